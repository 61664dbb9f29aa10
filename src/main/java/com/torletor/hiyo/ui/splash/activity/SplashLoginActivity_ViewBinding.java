/*
 * Binds SplashLoginActivity's six view fields by id and wires the login button to doAccountLogin.
 * The button view is kept in its own field so unbind can detach the listener as well as null the
 * activity's fields. All lookups are required, so a missing or wrongly typed view fails during
 * binding.
 */
package com.torletor.hiyo.ui.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

public class SplashLoginActivity_ViewBinding implements Unbinder {
  private SplashLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View btnLoginView;

  @UiThread
  public SplashLoginActivity_ViewBinding(SplashLoginActivity target) {
    // The window's decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashLoginActivity_ViewBinding(final SplashLoginActivity target, View source) {
    this.target = target;

    target.ctlRoot = Utils.findRequiredViewAsType(source, R.id.ctl_act_splash_page_login, "field 'ctlRoot'", ConstraintLayout.class);
    target.ivSplashTopImg = Utils.findRequiredViewAsType(source, R.id.iv_act_splash_page_icon, "field 'ivSplashTopImg'", RoundAngleImageFourView.class);
    // Found untyped first because the same view serves both the btnLogin field and the click
    // binding; castView then checks it is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.btn_splash_page_regist, "field 'btnLogin' and method 'doAccountLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_splash_page_regist, "field 'btnLogin'", RelativeLayout.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so doAccountLogin is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doAccountLogin();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_act_splash_page, "field 'recyclerView'", RecyclerView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rv_act_splash_rv_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivPhoneUsed = Utils.findRequiredViewAsType(source, R.id.iv_act_splash_phone_used, "field 'ivPhoneUsed'", ImageView.class);
  }

  /**
   * Throws IllegalStateException if called again after the first unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    SplashLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ctlRoot = null;
    target.ivSplashTopImg = null;
    target.btnLogin = null;
    target.recyclerView = null;
    target.rlContainer = null;
    target.ivPhoneUsed = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
