/*
 * Binds MainActivity's annotated view fields to views in its layout and clears them again. The
 * constructor finds each view by id under the root, checks its type where a class is given, and
 * assigns it to the activity. This covers eight fields, including a plain View line and a
 * CircleImageView head image. unbind nulls all of them once, after which the binding is unusable.
 */
package com.torletor.hiyo.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.easynavigation.view.EasyNavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the decor view is searched, so the layout must be inflated before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", EasyNavigationBar.class);
    // findRequiredView does no type check because the field holds a plain View; the other lookups
    // also check that the view is of the stated class.
    target.viewLine = Utils.findRequiredView(source, R.id.view_act_main_line, "field 'viewLine'");
    target.tvMsgCountShow = Utils.findRequiredViewAsType(source, R.id.tv_act_main_msg_count_show, "field 'tvMsgCountShow'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_act_main_msg_head, "field 'ivHead'", CircleImageView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_act_main_msg_red, "field 'tvRed'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_main_like_red, "field 'tvLikeNum'", TextView.class);
    target.tvActMainMineRed = Utils.findRequiredViewAsType(source, R.id.tv_act_main_mine_red, "field 'tvActMainMineRed'", TextView.class);
    target.ctContianer = Utils.findRequiredViewAsType(source, R.id.ct_act_main_cantianer, "field 'ctContianer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity stops pointing at views
    // that belong to a released layout.
    target.navigationBar = null;
    target.viewLine = null;
    target.tvMsgCountShow = null;
    target.ivHead = null;
    target.tvRed = null;
    target.tvLikeNum = null;
    target.tvActMainMineRed = null;
    target.ctContianer = null;
  }
}
