/*
 * Binds SuccessPop4's title, subtitle, coupon list and button from its layout by id, and routes
 * debounced taps on the button to doGetFreeGift. unbind clears all four fields and the listener,
 * and throws if called again.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuccessPop4_ViewBinding implements Unbinder {
  private SuccessPop4 target;

  /**
   * Holds the button that received the listener so unbind can remove it.
   */
  private View clickView;

  @UiThread
  public SuccessPop4_ViewBinding(final SuccessPop4 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_4_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_4_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_pop_success_4, "field 'rvContent'", RecyclerView.class);
    // Taken as a plain View first so it can be cast into tvBtn and also receive the click
    // listener. A missing id throws here.
    view = Utils.findRequiredView(source, R.id.tv_pop_success_4_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_4_btn, "field 'tvBtn'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPop4 target = this.target;
    // target is set to null right after this check, which is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.rvContent = null;
    target.tvBtn = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
