/*
 * Fills the four view fields of a SuccessPop1 from its layout by id and clears them again on
 * unbind. It registers no click listeners, because SuccessPop1 wires its buttons itself in
 * bindData.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class SuccessPop1_ViewBinding implements Unbinder {
  private SuccessPop1 target;

  @UiThread
  public SuccessPop1_ViewBinding(SuccessPop1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_title, "field 'tvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_1, "field 'imageView'", ImageView.class);
    target.tvSubBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_sub_btn, "field 'tvSubBtn'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPop1 target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView = null;
    target.tvSubBtn = null;
    target.tvBtn = null;
  }
}
