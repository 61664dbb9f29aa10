/*
 * Connects a QuickSelectPopup to its inflated view tree for ButterKnife: the constructor looks up
 * each annotated id in source, casts it into the matching public field, and attaches click
 * listeners that send the ten keyword slots to doSelectRecReason and the button to
 * doQuickRecommend. It keeps its own references to the clicked views so that unbind can detach
 * those listeners after the popup's fields are cleared. unbind can succeed only once.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickSelectPopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private QuickSelectPopup target;

  /**
   * Each view* field holds a view that got a listener, kept apart from the popup's fields because
   * unbind nulls those before it removes listeners.
   */
  private View viewReasonCenter;

  private View viewReason002;

  private View viewReason003;

  private View viewReason004;

  private View viewReason005;

  private View viewReason006;

  private View viewReason007;

  private View viewReason008;

  private View viewReason009;

  private View viewReason0010;

  private View viewBtn;

  /**
   * Runs on the UI thread. findRequiredView throws if source lacks an id, and castView throws if
   * the found view is not of the field's type, so a layout mismatch fails here rather than as a
   * later null. The description strings appear only in those error messages.
   */
  @UiThread
  public QuickSelectPopup_ViewBinding(QuickSelectPopup target, View source) {
    this.target = target;

    // Reused for each clickable id in turn.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_select_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_select_des, "field 'tvDes'", TextView.class);
    target.ctlWords = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_select_words, "field 'ctlWords'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_center, "field 'tvReasonCenter' and method 'doSelectRecReason'");
    target.tvReasonCenter = Utils.castView(view, R.id.tv_rec_reason_center, "field 'tvReasonCenter'", TextView.class);
    viewReasonCenter = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // debounced, so rapid repeat taps do not all reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    // Same pattern for each remaining slot; all call doSelectRecReason, which tells slots apart by
    // their tag, not by id.
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_002, "field 'tvReason002' and method 'doSelectRecReason'");
    target.tvReason002 = Utils.castView(view, R.id.tv_rec_reason_002, "field 'tvReason002'", TextView.class);
    viewReason002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_003, "field 'tvReason003' and method 'doSelectRecReason'");
    target.tvReason003 = Utils.castView(view, R.id.tv_rec_reason_003, "field 'tvReason003'", TextView.class);
    viewReason003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_004, "field 'tvReason004' and method 'doSelectRecReason'");
    target.tvReason004 = Utils.castView(view, R.id.tv_rec_reason_004, "field 'tvReason004'", TextView.class);
    viewReason004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_005, "field 'tvReason005' and method 'doSelectRecReason'");
    target.tvReason005 = Utils.castView(view, R.id.tv_rec_reason_005, "field 'tvReason005'", TextView.class);
    viewReason005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_006, "field 'tvReason006' and method 'doSelectRecReason'");
    target.tvReason006 = Utils.castView(view, R.id.tv_rec_reason_006, "field 'tvReason006'", TextView.class);
    viewReason006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_007, "field 'tvReason007' and method 'doSelectRecReason'");
    target.tvReason007 = Utils.castView(view, R.id.tv_rec_reason_007, "field 'tvReason007'", TextView.class);
    viewReason007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_008, "field 'tvReason008' and method 'doSelectRecReason'");
    target.tvReason008 = Utils.castView(view, R.id.tv_rec_reason_008, "field 'tvReason008'", TextView.class);
    viewReason008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_009, "field 'tvReason009' and method 'doSelectRecReason'");
    target.tvReason009 = Utils.castView(view, R.id.tv_rec_reason_009, "field 'tvReason009'", TextView.class);
    viewReason009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_0010, "field 'tvReason0010' and method 'doSelectRecReason'");
    target.tvReason0010 = Utils.castView(view, R.id.tv_rec_reason_0010, "field 'tvReason0010'", TextView.class);
    viewReason0010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRecReason(v);
      }
    });
    // The submit button is wired to doQuickRecommend instead.
    view = Utils.findRequiredView(source, R.id.tv_pop_quick_select_btn, "field 'tvBtn' and method 'doQuickRecommend'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_quick_select_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doQuickRecommend(v);
      }
    });
  }

  /**
   * Releases the view references. target is read into a local and set to null first, so a second
   * call throws IllegalStateException. The popup's fields are nulled, then each stored view drops
   * its listener, so clicks after unbinding no longer reach the popup.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuickSelectPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.ctlWords = null;
    target.tvReasonCenter = null;
    target.tvReason002 = null;
    target.tvReason003 = null;
    target.tvReason004 = null;
    target.tvReason005 = null;
    target.tvReason006 = null;
    target.tvReason007 = null;
    target.tvReason008 = null;
    target.tvReason009 = null;
    target.tvReason0010 = null;
    target.tvBtn = null;

    // Detaching goes through the stored views, since the popup's fields were just nulled.
    viewReasonCenter.setOnClickListener(null);
    viewReasonCenter = null;
    viewReason002.setOnClickListener(null);
    viewReason002 = null;
    viewReason003.setOnClickListener(null);
    viewReason003 = null;
    viewReason004.setOnClickListener(null);
    viewReason004 = null;
    viewReason005.setOnClickListener(null);
    viewReason005 = null;
    viewReason006.setOnClickListener(null);
    viewReason006 = null;
    viewReason007.setOnClickListener(null);
    viewReason007 = null;
    viewReason008.setOnClickListener(null);
    viewReason008 = null;
    viewReason009.setOnClickListener(null);
    viewReason009 = null;
    viewReason0010.setOnClickListener(null);
    viewReason0010 = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
