/*
 * Binder that fills BottomSelect4Pop's four option TextViews and three divider Views from a root
 * view, and clears them again on unbind.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class BottomSelect4Pop_ViewBinding implements Unbinder {
  private BottomSelect4Pop target;

  @UiThread
  public BottomSelect4Pop_ViewBinding(BottomSelect4Pop target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the source layout, with the field name in the
    // message, so a layout change that drops an ID fails at bind time.
    target.tvSelect4_1 = Utils.findRequiredViewAsType(source, R.id.tv_pop_select4_1, "field 'tvSelect4_1'", TextView.class);
    target.tvSelect4_2 = Utils.findRequiredViewAsType(source, R.id.tv_pop_select4_2, "field 'tvSelect4_2'", TextView.class);
    target.tvSelect4_3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_select4_3, "field 'tvSelect4_3'", TextView.class);
    target.tvSelect4_4 = Utils.findRequiredViewAsType(source, R.id.tv_pop_select4_4, "field 'tvSelect4_4'", TextView.class);
    // The dividers are fetched as plain Views without a class check, because the fields are
    // declared as View.
    target.line1 = Utils.findRequiredView(source, R.id.view_pop_line, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.view_pop_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.view_pop_line3, "field 'line3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSelect4Pop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect4_1 = null;
    target.tvSelect4_2 = null;
    target.tvSelect4_3 = null;
    target.tvSelect4_4 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
