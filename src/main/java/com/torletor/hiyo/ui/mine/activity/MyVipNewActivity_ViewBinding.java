/*
 * Connects MyVipNewActivity's fifteen annotated fields to views found by id, and later releases
 * them. The constructor writes straight into the activity's public fields and keeps the activity
 * in target. unbind reads target back, nulls it, then nulls every field. So construction must come
 * first, and unbind may be called only once.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout;

import butterknife.internal.Utils;

public class MyVipNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null after that marks the bindings as
   * cleared.
   */
  private MyVipNewActivity target;

  @UiThread
  public MyVipNewActivity_ViewBinding(MyVipNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipNewActivity_ViewBinding(MyVipNewActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted field name goes into that error message. The AsType variants also cast to the given
    // class and fail if the view has another type, for example if st_act_myvip_new were not a
    // SlidingTabLayout.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'",ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'",FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'",TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'",TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'",TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'",ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'",ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'",FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'",TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'",ConstraintLayout.class);
    target.flActMyvipNewTop = Utils.findRequiredViewAsType(source, R.id.fl_act_myvip_new_top, "field 'flActMyvipNewTop'",FrameLayout.class);
    target.stActMyvipNew = Utils.findRequiredViewAsType(source, R.id.st_act_myvip_new, "field 'stActMyvipNew'",SlidingTabLayout.class);
    target.vpActMyvipNewContent = Utils.findRequiredViewAsType(source, R.id.vp_act_myvip_new_content, "field 'vpActMyvipNewContent'",ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipNewActivity target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be collected even while the activity object is
    // still reachable.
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
    target.flActMyvipNewTop = null;
    target.stActMyvipNew = null;
    target.vpActMyvipNewContent = null;
  }
}
