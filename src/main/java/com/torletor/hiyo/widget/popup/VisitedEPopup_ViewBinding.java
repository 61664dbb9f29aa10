/*
 * Connects VisitedEPopup to its inflated layout. The constructor looks up three text views by id,
 * stores them in the target's fields and attaches click listeners: the button and the content area
 * call doResponse, and the close icon calls closeThis. Each listener is a
 * DebouncingOnClickListener, which drops clicks that arrive in rapid succession. The quoted
 * descriptions name the field or method in the error raised when a required view is missing.
 * unbind undoes all of this and may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VisitedEPopup_ViewBinding implements Unbinder {
  private VisitedEPopup target;

  /**
   * The clicked views are kept here so that unbind can detach their listeners; the close and
   * content views have no target field to reach them through.
   */
  private View tvBtnView;

  private View closeView;

  private View contentView;

  @UiThread
  public VisitedEPopup_ViewBinding(VisitedEPopup target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_e_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_e_desc, "field 'tvDesc'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_pop_visited_e_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_e_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_visited_e_close, "method 'closeThis'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeThis(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_visited_e_content, "method 'doResponse'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitedEPopup target = this.target;
    // Because target is cleared before anything else, a second call stops at this check and throws
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvDesc = null;
    target.tvBtn = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
