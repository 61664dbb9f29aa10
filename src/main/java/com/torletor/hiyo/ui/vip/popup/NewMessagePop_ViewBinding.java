/*
 * Connects NewMessagePop's annotated fields to views in the inflated layout and routes taps on the
 * content container to doGetFreeGift, while unbind reverses all of this. Each lookup is required,
 * so a missing id or a view of the wrong type throws during binding instead of leaving a null
 * field.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewMessagePop_ViewBinding implements Unbinder {
  private NewMessagePop target;

  private View ctlContentView;

  @UiThread
  public NewMessagePop_ViewBinding(final NewMessagePop target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_new_message_content, "field 'tvContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_pop_new_message_content, "field 'rlContent'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_new_message_top, "field 'ivHead'", HeadImageView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_pop_new_message_unread, "field 'ivUnread'", ImageView.class);
    // One lookup serves both the ctlContent field and the click handler; the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ctl_pop_new_message_content, "field 'ctlContent' and method 'doGetFreeGift'");
    target.ctlContent = Utils.castView(view, R.id.ctl_pop_new_message_content, "field 'ctlContent'", ConstraintLayout.class);
    ctlContentView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap opens the chat only once.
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
    NewMessagePop target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rlContent = null;
    target.ivHead = null;
    target.ivUnread = null;
    target.ctlContent = null;

    // Clearing the listener drops its reference to the popup held through the click callback.
    ctlContentView.setOnClickListener(null);
    ctlContentView = null;
  }
}
