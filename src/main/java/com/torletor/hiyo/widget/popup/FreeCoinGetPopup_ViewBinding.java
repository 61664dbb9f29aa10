/*
 * Binds seven view fields of a FreeCoinGetPopup and routes clicks on its button and its content
 * container to doGetFreeCoins. The constructor finds each view by id and assigns it to the popup's
 * public field. It also keeps its own references to the two clickable views, so unbind can detach
 * their listeners after nulling the popup's fields. unbind may run only once; a second call
 * throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeCoinGetPopup_ViewBinding implements Unbinder {
  private FreeCoinGetPopup target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these two
   * views to remove their click listeners.
   */
  private View tvBtnView;
  private View ctContentView;

  @UiThread
  public FreeCoinGetPopup_ViewBinding(FreeCoinGetPopup target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_free_coin_get_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_desc, "field 'tvDesc'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_subtitle, "field 'tvSubTitle'", TextView.class);
    View view;
    // The view is looked up untyped first so the same instance can be cast into the field and also
    // receive the listener; the description names both field and method for the error thrown if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_pop_free_coin_get_btn, "field 'tvBtn' and method 'doGetFreeCoins'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_free_coin_get_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap calls doGetFreeCoins once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeCoins(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_free_coin_get_content, "field 'ctContent' and method 'doGetFreeCoins'");
    target.ctContent = Utils.castView(view, R.id.ct_pop_free_coin_get_content, "field 'ctContent'", ConstraintLayout.class);
    ctContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeCoins(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_free_get_coin, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCoinGetPopup target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvSubTitle = null;
    target.tvBtn = null;
    target.ctContent = null;
    target.progressBar = null;

    // Clearing the listeners stops a late click on a still-attached view from calling into a popup
    // whose fields are already null.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ctContentView.setOnClickListener(null);
    ctContentView = null;
  }
}
