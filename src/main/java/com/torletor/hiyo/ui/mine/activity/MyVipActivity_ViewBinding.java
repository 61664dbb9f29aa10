/*
 * Binds MyVipActivity's annotated view fields to views found under a root view and wires the more
 * button's click to doGetMoreVip. Lookups throw if an id is missing or the view has the wrong
 * type, and the quoted field description appears in the error message. unbind clears every field
 * and the click listener, and a second call throws.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * This field becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MyVipActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's tvMoreBtn field has been
   * cleared.
   */
  private View moreBtnView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // The window's decor view is the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_vip_content, "field 'recyclerView'", RecyclerView.class);
    target.flMoreBtnContainer = Utils.findRequiredViewAsType(source, R.id.fl_act_vip_btn_container, "field 'flMoreBtnContainer'", FrameLayout.class);
    // The view is fetched untyped first because it serves both the tvMoreBtn field and the
    // doGetMoreVip handler, and it is cast to TextView afterwards.
    view = Utils.findRequiredView(source, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn' and method 'doGetMoreVip'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn'", TextView.class);
    moreBtnView = view;
    // The debouncing listener stops rapid repeat taps from calling doGetMoreVip several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doGetMoreVip(clickedView);
      }
    });
    // positionView and viewActVipTopBack are bound as plain View, so no type check is made for
    // them.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.viewActVipTopBack = Utils.findRequiredView(source, R.id.view_act_vip_top_back, "field 'viewActVipTopBack'");
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_act_vip_photo, "field 'civPhoto'", CircleImageView.class);
    target.ivPhotoLayer = Utils.findRequiredViewAsType(source, R.id.iv_act_vip_vip_layer, "field 'ivPhotoLayer'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_name, "field 'tvName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_act_vip, "field 'progressBar'", ProgressBar.class);
    target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_des, "field 'tvVipDes'", TextView.class);
    target.tvisVipData = Utils.findRequiredViewAsType(source, R.id.tv_act_isvip_data, "field 'tvisVipData'", TextView.class);
    target.tvNoVipData = Utils.findRequiredViewAsType(source, R.id.tv_act_novip_data, "field 'tvNoVipData'", QMUIRoundButton.class);
    target.ctTop = Utils.findRequiredViewAsType(source, R.id.ct_act_vip_top, "field 'ctTop'", ConstraintLayout.class);
    target.rlGodness = Utils.findRequiredViewAsType(source, R.id.rl_act_vip_godness, "field 'rlGodness'", RelativeLayout.class);
    target.tvGodness = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_godness, "field 'tvGodness'", TextView.class);
    target.tvGodnessBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_godness_btn, "field 'tvGodnessBtn'", QMUIRoundButton.class);
  }

  /**
   * Clears the target reference first, then nulls each field so the activity holds no views after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flMoreBtnContainer = null;
    target.tvMoreBtn = null;
    target.positionView = null;
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.viewHeaderviewLeftTxtUnderLine = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.viewActVipTopBack = null;
    target.civPhoto = null;
    target.ivPhotoLayer = null;
    target.tvName = null;
    target.progressBar = null;
    target.tvVipDes = null;
    target.tvisVipData = null;
    target.tvNoVipData = null;
    target.ctTop = null;
    target.rlGodness = null;
    target.tvGodness = null;
    target.tvGodnessBtn = null;

    // Removing the listener drops the button's reference to the activity through the handler.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
