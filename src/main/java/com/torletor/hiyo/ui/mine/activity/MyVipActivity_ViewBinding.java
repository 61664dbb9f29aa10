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

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the activity's view fields by id, wires the more button's click, and clears both again in
 * unbind.
 */
public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  private View moreBtnView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.rlv_act_vip_content, "field 'recyclerView'", RecyclerView.class);
    target.flMoreBtnContainer = ViewFinder.findViewAsType(source, R.id.fl_act_vip_btn_container, "field 'flMoreBtnContainer'", FrameLayout.class);
    // The same view backs the tvMoreBtn field and the doGetMoreVip click handler.
    view = ViewFinder.findView(source, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn' and method 'doGetMoreVip'");
    target.tvMoreBtn = ViewFinder.castView(view, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn'", TextView.class);
    // Kept here so unbind can still remove the listener after target.tvMoreBtn has been set to
    // null.
    moreBtnView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.doGetMoreVip(clickedView);
      }
    });
    target.positionView = ViewFinder.findView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderviewLeftLogo = ViewFinder.findViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = ViewFinder.findViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = ViewFinder.findViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = ViewFinder.findViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = ViewFinder.findView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = ViewFinder.findViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = ViewFinder.findViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = ViewFinder.findViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = ViewFinder.findViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = ViewFinder.findViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = ViewFinder.findViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.viewActVipTopBack = ViewFinder.findView(source, R.id.view_act_vip_top_back, "field 'viewActVipTopBack'");
    target.civPhoto = ViewFinder.findViewAsType(source, R.id.civ_act_vip_photo, "field 'civPhoto'", CircleImageView.class);
    target.ivPhotoLayer = ViewFinder.findViewAsType(source, R.id.iv_act_vip_vip_layer, "field 'ivPhotoLayer'", ImageView.class);
    target.tvName = ViewFinder.findViewAsType(source, R.id.tv_act_vip_name, "field 'tvName'", TextView.class);
    target.progressBar = ViewFinder.findViewAsType(source, R.id.pb_act_vip, "field 'progressBar'", ProgressBar.class);
    target.tvVipDes = ViewFinder.findViewAsType(source, R.id.tv_act_vip_des, "field 'tvVipDes'", TextView.class);
    target.tvisVipData = ViewFinder.findViewAsType(source, R.id.tv_act_isvip_data, "field 'tvisVipData'", TextView.class);
    target.tvNoVipData = ViewFinder.findViewAsType(source, R.id.tv_act_novip_data, "field 'tvNoVipData'", QMUIRoundButton.class);
    target.ctTop = ViewFinder.findViewAsType(source, R.id.ct_act_vip_top, "field 'ctTop'", ConstraintLayout.class);
    target.rlGodness = ViewFinder.findViewAsType(source, R.id.rl_act_vip_godness, "field 'rlGodness'", RelativeLayout.class);
    target.tvGodness = ViewFinder.findViewAsType(source, R.id.tv_act_vip_godness, "field 'tvGodness'", TextView.class);
    target.tvGodnessBtn = ViewFinder.findViewAsType(source, R.id.tv_act_vip_godness_btn, "field 'tvGodnessBtn'", QMUIRoundButton.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared first and checked on
   * entry.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references so they are not used after
    // unbinding.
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

    // Removing the listener breaks the view's reference back to the activity through the click
    // handler.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
