/*
 * Binds a BoostSelectPopup's views to its fields and routes their clicks, then undoes this in
 * unbind. The constructor looks up each required view by id, checks its type and assigns it to the
 * target. Each of the ten reason slots gets a debounced listener that calls doSelectRecReason with
 * the tapped view, and the submit text gets one that calls doQuickRecommend. Every clickable view
 * is also kept in a private field, so unbind can remove its listener after nulling the target's
 * fields. unbind may run only once.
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

public class BoostSelectPopup_ViewBinding implements Unbinder {
  private BoostSelectPopup target;

  /**
   * Holds the same views as the target's reason fields, so unbind can still reach them after those
   * fields are nulled.
   */
  private View reasonCenterView;

  private View reason002View;

  private View reason003View;

  private View reason004View;

  private View reason005View;

  private View reason006View;

  private View reason007View;

  private View reason008View;

  private View reason009View;

  private View reason0010View;

  private View btnView;

  /**
   * Must run on the UI thread, and source must be the inflated content view that holds every id
   * bound below.
   */
  @UiThread
  public BoostSelectPopup_ViewBinding(final BoostSelectPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every bound id with the expected type.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_select_des, "field 'tvDes'", TextView.class);
    target.ctlWords = Utils.findRequiredViewAsType(source, R.id.ctl_pop_boost_select_words, "field 'ctlWords'", ConstraintLayout.class);
    // Views with click handlers are fetched untyped first, so one reference can be cast into the
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_center, "field 'tvReasonCenter' and method 'doSelectRecReason'");
    target.tvReasonCenter = Utils.castView(view, R.id.tv_rec_reason_center, "field 'tvReasonCenter'", TextView.class);
    reasonCenterView = view;
    // Every reason slot shares doSelectRecReason, which tells the slots apart by the View passed
    // in, since its tag holds the reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_002, "field 'tvReason002' and method 'doSelectRecReason'");
    target.tvReason002 = Utils.castView(view, R.id.tv_rec_reason_002, "field 'tvReason002'", TextView.class);
    reason002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_003, "field 'tvReason003' and method 'doSelectRecReason'");
    target.tvReason003 = Utils.castView(view, R.id.tv_rec_reason_003, "field 'tvReason003'", TextView.class);
    reason003View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_004, "field 'tvReason004' and method 'doSelectRecReason'");
    target.tvReason004 = Utils.castView(view, R.id.tv_rec_reason_004, "field 'tvReason004'", TextView.class);
    reason004View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_005, "field 'tvReason005' and method 'doSelectRecReason'");
    target.tvReason005 = Utils.castView(view, R.id.tv_rec_reason_005, "field 'tvReason005'", TextView.class);
    reason005View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_006, "field 'tvReason006' and method 'doSelectRecReason'");
    target.tvReason006 = Utils.castView(view, R.id.tv_rec_reason_006, "field 'tvReason006'", TextView.class);
    reason006View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_007, "field 'tvReason007' and method 'doSelectRecReason'");
    target.tvReason007 = Utils.castView(view, R.id.tv_rec_reason_007, "field 'tvReason007'", TextView.class);
    reason007View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_008, "field 'tvReason008' and method 'doSelectRecReason'");
    target.tvReason008 = Utils.castView(view, R.id.tv_rec_reason_008, "field 'tvReason008'", TextView.class);
    reason008View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_009, "field 'tvReason009' and method 'doSelectRecReason'");
    target.tvReason009 = Utils.castView(view, R.id.tv_rec_reason_009, "field 'tvReason009'", TextView.class);
    reason009View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_0010, "field 'tvReason0010' and method 'doSelectRecReason'");
    target.tvReason0010 = Utils.castView(view, R.id.tv_rec_reason_0010, "field 'tvReason0010'", TextView.class);
    reason0010View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_boost_select_btn, "field 'tvBtn' and method 'doQuickRecommend'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_boost_select_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // doQuickRecommend receives the tapped view and takes the context for its empty-selection
    // toast from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doQuickRecommend(p0);
      }
    });
    // The cancel text gets no listener here, because the popup attaches its own in bindReasons.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_select_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostSelectPopup target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, popup methods that touch these views must not run.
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
    target.tvCancle = null;

    // Listeners are removed so the views no longer point back to the popup through the anonymous
    // listeners, which capture the target.
    reasonCenterView.setOnClickListener(null);
    reasonCenterView = null;
    reason002View.setOnClickListener(null);
    reason002View = null;
    reason003View.setOnClickListener(null);
    reason003View = null;
    reason004View.setOnClickListener(null);
    reason004View = null;
    reason005View.setOnClickListener(null);
    reason005View = null;
    reason006View.setOnClickListener(null);
    reason006View = null;
    reason007View.setOnClickListener(null);
    reason007View = null;
    reason008View.setOnClickListener(null);
    reason008View = null;
    reason009View.setOnClickListener(null);
    reason009View = null;
    reason0010View.setOnClickListener(null);
    reason0010View = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
