/*
 * Binds AuditActivity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each view by id under the given root, checks its type and assigns it to the
 * activity. unbind nulls the same six fields and can run only once per binding object.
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

import butterknife.internal.Utils;

public class AuditActivity_ViewBinding implements Unbinder {
  private AuditActivity target;

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error that findRequiredViewAsType raises when the
    // id is missing or the view has the wrong type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar,
        "field 'navigationBar'", EasyNavigationBar.class);
    target.tvMsgCountShow = Utils.findRequiredViewAsType(source, R.id.tv_act_audit_msg_count_show,
        "field 'tvMsgCountShow'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_act_audit_msg_red, "field 'tvRed'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_audit_like_red, "field 'tvLikeNum'", TextView.class);
    target.tvActMainMineRed = Utils.findRequiredViewAsType(source, R.id.tv_act_audit_mine_red,
        "field 'tvActMainMineRed'", TextView.class);
    target.ctContianer = Utils.findRequiredViewAsType(source, R.id.ct_act_audit_cantianer, "field 'ctContianer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvMsgCountShow = null;
    target.tvRed = null;
    target.tvLikeNum = null;
    target.tvActMainMineRed = null;
    target.ctContianer = null;
  }
}
