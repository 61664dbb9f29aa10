/*
 * Connects a ChatLeftTimesOutPopup to its layout. The constructor fills the popup's nine view
 * fields by id and routes clicks on the cancel text to doClose and on the main button to
 * doBuyVisitP. unbind undoes both steps. The two clicked views are held here so their listeners
 * can be removed, and unbind may run only once per binder.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatLeftTimesOutPopup_ViewBinding implements Unbinder {
  private ChatLeftTimesOutPopup target;

  private View cancelView;

  private View buyView;

  @UiThread
  public ChatLeftTimesOutPopup_ViewBinding(final ChatLeftTimesOutPopup target, View source) {
    this.target = target;

    View view;
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_left_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_left_times_head, "field 'banner'", ImageView.class);
    target.llCheckContainer = Utils.findRequiredViewAsType(source, R.id.ll_left_times_container, "field 'llCheckContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_title, "field 'tvTitle'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_left_times_img, "field 'ivChecked'", ImageView.class);
    target.tvCheckedDes = Utils.findRequiredViewAsType(source, R.id.tv_left_times_desc, "field 'tvCheckedDes'", TextView.class);
    target.tvUseNow = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now, "field 'tvUseNow'", TextView.class);
    target.tvUseNowDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now_des, "field 'tvUseNowDes'", TextView.class);
    // tvCancleBtn is both a field and a click target, so the view is found once, cast for the
    // field and also kept as cancelView.
    view = Utils.findRequiredView(source, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn' and method 'doClose'");
    target.tvCancleBtn = Utils.castView(view, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
    // The main button has no field on the popup; it is looked up only to receive the debounced
    // handler that starts the purchase request.
    view = Utils.findRequiredView(source, R.id.ct_pop_left_times_btn, "method 'doBuyVisitP'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLeftTimesOutPopup target = this.target;
    // Guards against a second unbind; target is cleared before the popup's fields are nulled,
    // which marks this binder as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.llCheckContainer = null;
    target.tvTitle = null;
    target.ivChecked = null;
    target.tvCheckedDes = null;
    target.tvUseNow = null;
    target.tvUseNowDes = null;
    target.tvCancleBtn = null;

    // Detaching the listeners releases the anonymous handlers, each of which holds target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
