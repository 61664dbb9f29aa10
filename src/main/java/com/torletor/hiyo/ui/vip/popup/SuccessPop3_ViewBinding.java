/*
 * Binds SuccessPop3's image view and content container, and makes the whole container a debounced
 * tap target that calls doGetFreeGift. unbind nulls both fields and removes the listener from the
 * container; a second unbind throws.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuccessPop3_ViewBinding implements Unbinder {
  private SuccessPop3 target;

  private View clickView;

  @UiThread
  public SuccessPop3_ViewBinding(final SuccessPop3 target, View source) {
    this.target = target;

    View view;
    target.tvPopSuccess3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_3, "field 'tvPopSuccess3'", ImageView.class);
    // The container, not a button, is the click target, so a tap anywhere on the content dismisses
    // the popup.
    view = Utils.findRequiredView(source, R.id.ctl_pop_success_3_content, "field 'ctlPopSuccess3Content' and method 'doGetFreeGift'");
    target.ctlPopSuccess3Content = Utils.castView(view, R.id.ctl_pop_success_3_content, "field 'ctlPopSuccess3Content'", ConstraintLayout.class);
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
    SuccessPop3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess3 = null;
    target.ctlPopSuccess3Content = null;

    // Removes the listener, which holds the target, before dropping the container reference.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
