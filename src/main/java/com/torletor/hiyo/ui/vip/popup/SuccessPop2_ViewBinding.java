/*
 * Binds SuccessPop2's title, subtitle, image, button and text views from its layout by id, and
 * routes taps on the button to doGetFreeGift. unbind nulls the fields and removes the listener. It
 * can be called only once.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuccessPop2_ViewBinding implements Unbinder {
  private SuccessPop2 target;

  /**
   * Kept so unbind can detach the listener from the same button it was set on.
   */
  private View clickView;

  @UiThread
  public SuccessPop2_ViewBinding(final SuccessPop2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_2, "field 'ivContent'", ImageView.class);
    // Fetched as a plain View so it can be cast into the tvBtn field and also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_success_2_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_2_btn, "field 'tvBtn'", TextView.class);
    clickView = view;
    // Debounced, so a fast double tap calls doGetFreeGift only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPop2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivContent = null;
    target.tvBtn = null;
    target.tvText = null;

    // Without this the button would keep a listener that still references the target after
    // unbinding.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
