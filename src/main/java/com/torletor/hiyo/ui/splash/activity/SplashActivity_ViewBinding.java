/*
 * Attaches SplashActivity's six annotated view fields to views found by id under a root view,
 * using the window's decor view when no root is given. Each lookup is required and typed, so a
 * missing view or a wrong view type fails while binding rather than on first use. unbind nulls
 * every field and may run only once per binding.
 */
package com.torletor.hiyo.ui.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.ivSplashAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'ivSplashAd'", ImageView.class);
    target.ctl_item_card_container = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'ctl_item_card_container'", CardView.class);
    target.iv_item_card_error_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'iv_item_card_error_icon'", ImageView.class);
    target.tv_item_card_error_desc = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tv_item_card_error_desc'", TextView.class);
    target.tv_item_card_error_sub_desc = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_sub_desc, "field 'tv_item_card_error_sub_desc'", TextView.class);
    target.tv_item_card_error_btn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tv_item_card_error_btn'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivSplashAd = null;
    target.ctl_item_card_container = null;
    target.iv_item_card_error_icon = null;
    target.tv_item_card_error_desc = null;
    target.tv_item_card_error_sub_desc = null;
    target.tv_item_card_error_btn = null;
  }
}
