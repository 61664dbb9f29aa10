/*
 * Connects VideoVerifyPopup's annotated fields and its click handler to views in the inflated
 * layout, for ButterKnife's bind call. The constructor looks up each id in source, checks its type
 * and stores it on the target. It also gives the join button a debouncing listener that calls
 * doNextStep. unbind reverses all of this and may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoVerifyPopup_ViewBinding implements Unbinder {
  private VideoVerifyPopup target;

  /**
   * Keeps the join button so unbind can remove the click listener from the same view it was set
   * on.
   */
  private View joinView;

  @UiThread
  public VideoVerifyPopup_ViewBinding(final VideoVerifyPopup target, View source) {
    this.target = target;

    View view;
    target.tvVideoVerifyType10Title = Utils.findRequiredViewAsType(source, R.id.tv_video_verify_type10_title, "field 'tvVideoVerifyType10Title'", TextView.class);
    target.tvVideoVerifyDes = Utils.findRequiredViewAsType(source, R.id.tv_video_verify_des, "field 'tvVideoVerifyDes'", TextView.class);
    target.llVideoVerifyIcon = Utils.findRequiredViewAsType(source, R.id.ll_video_verify_icon, "field 'llVideoVerifyIcon'", LinearLayout.class);
    // The join view is both a field and a click target, so it is found once and then cast. If it
    // is missing, the error message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_pop_video_verify_join, "field 'btnPopVideoVerifyJoin' and method 'doNextStep'");
    target.btnPopVideoVerifyJoin = Utils.castView(view, R.id.btn_pop_video_verify_join, "field 'btnPopVideoVerifyJoin'", TextView.class);
    joinView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run doNextStep
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.ctlPopVideoVerifyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_video_verify_container, "field 'ctlPopVideoVerifyContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVerifyPopup target = this.target;
    // The first unbind clears target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoVerifyType10Title = null;
    target.tvVideoVerifyDes = null;
    target.llVideoVerifyIcon = null;
    target.btnPopVideoVerifyJoin = null;
    target.ctlPopVideoVerifyContainer = null;

    // Removing the listener drops the reference that the anonymous class holds to the target.
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
