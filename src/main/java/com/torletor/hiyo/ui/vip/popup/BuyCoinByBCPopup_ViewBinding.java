/*
 * Binds the coin popup's title, balance text, close icon, product list and description fields from
 * the inflated layout. It attaches debouncing click listeners that forward taps on the balance
 * text to doViewMyCoins and on the close icon to doClose. unbind clears the fields and both
 * listeners and drops the target, so it can only run once.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyCoinByBCPopup_ViewBinding implements Unbinder {
  private BuyCoinByBCPopup target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target fields
   * are nulled.
   */
  private View remainCoinView;

  private View dismissView;

  @UiThread
  public BuyCoinByBCPopup_ViewBinding(BuyCoinByBCPopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_coin_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_pop_buy_coin_remain, "field 'tvRemainCoin' and method 'doViewMyCoins'");
    target.tvRemainCoin = Utils.castView(view, R.id.tv_pop_buy_coin_remain, "field 'tvRemainCoin'", TextView.class);
    remainCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyCoins(p0);
      }
    });
    // The local view is reused for the second clickable view; the first one is already held in
    // remainCoinView.
    view = Utils.findRequiredView(source, R.id.iv_pop_buy_coin_dismiss, "field 'ivDismiss' and method 'doClose'");
    target.ivDismiss = Utils.castView(view, R.id.iv_pop_buy_coin_dismiss, "field 'ivDismiss'", ImageView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose(p0);
      }
    });
    target.rlvCoins = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_coin, "field 'rlvCoins'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_coin_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinByBCPopup target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemainCoin = null;
    target.ivDismiss = null;
    target.rlvCoins = null;
    target.tvDesc = null;

    remainCoinView.setOnClickListener(null);
    remainCoinView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
