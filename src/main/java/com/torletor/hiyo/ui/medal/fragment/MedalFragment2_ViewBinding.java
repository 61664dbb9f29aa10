/*
 * Wires a MedalFragment2 to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also attaches debounced click listeners to the
 * relocation root and the relocation button, which forward to the fragment's doFalseClick and
 * doRequestPermission. It keeps its own references to those two clickable views, so unbind can
 * detach their listeners after nulling every fragment field. The constructor must run on the UI
 * thread before the fragment touches any of these fields, and unbind may run only once.
 */
package com.torletor.hiyo.ui.medal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedalFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MedalFragment2 target;

  /**
   * Held only so unbind can remove the click listener; the fragment field flRelocRoot is nulled
   * separately.
   */
  private View relocRootView;

  private View relocBtnView;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * has a different type, so a layout change fails here instead of leaving a null field to fail
   * later.
   */
  @UiThread
  public MedalFragment2_ViewBinding(final MedalFragment2 target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener.
    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_fg_medal_reloc_root, "field 'flRelocRoot' and method 'doFalseClick'");
    target.flRelocRoot = view;
    relocRootView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so rapid
    // taps reach doFalseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFalseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvRelocBtn' and method 'doRequestPermission'");
    // The button is first found as a plain View and then cast to TextView, so the listener and the
    // typed field share one lookup.
    target.tvRelocBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvRelocBtn'", TextView.class);
    relocBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRequestPermission(v);
      }
    });
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.ivRelocaImg = Utils.findRequiredViewAsType(source, R.id.iv_reloca_img, "field 'ivRelocaImg'", ImageView.class);
    target.tvRelocaHint01 = Utils.findRequiredViewAsType(source, R.id.tv_reloca_hint_01, "field 'tvRelocaHint01'", TextView.class);
    target.ctlRequestLocationRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlRequestLocationRoot'", ConstraintLayout.class);
    // ctNetErrorView binds ctl_item_card_container and cvNetErrorView binds cv_empty; these ids do
    // not follow the field names, so search by id when editing the layout.
    target.ctNetErrorView = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctNetErrorView'", ConstraintLayout.class);
    target.cvNetErrorView = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'cvNetErrorView'", CardView.class);
    target.tvErrorBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvErrorBtn'", TextView.class);
    target.tvErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvErrorDes'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_fg_moving_top, "field 'rlTop'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_fg_moving_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_fg_moving_message, "field 'tvMessage'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_moving_btn, "field 'tvBtn'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_fg_moving_right_arrow, "field 'ivRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalFragment2 target = this.target;
    // A second unbind throws here rather than failing on the already-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state check above catches any later call.
    this.target = null;

    // From here on, the fragment must not use these fields; each reads null until a new binding
    // sets it again.
    target.refresh = null;
    target.rlvContent = null;
    target.flRelocRoot = null;
    target.tvRelocBtn = null;
    target.positionView = null;
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderviewLeftTxtUnderLine = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.viewHeaderCommentRoot = null;
    target.ivRelocaImg = null;
    target.tvRelocaHint01 = null;
    target.ctlRequestLocationRoot = null;
    target.ctNetErrorView = null;
    target.cvNetErrorView = null;
    target.tvErrorBtn = null;
    target.tvErrorDes = null;
    target.rlTop = null;
    target.ivLeftIcon = null;
    target.tvMessage = null;
    target.tvBtn = null;
    target.ivRightArrow = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // hold the fragment as their target.
    relocRootView.setOnClickListener(null);
    relocRootView = null;
    relocBtnView.setOnClickListener(null);
    relocBtnView = null;
  }
}
