/*
 * Connects RestrainChatPopup's public view fields and its two click handlers to the views of an
 * inflated layout, and undoes the connection in unbind. Each findRequired call throws
 * IllegalStateException, with the given description in the message, when the id is absent or has
 * the wrong type. So the layout must contain all seven ids. The send and cancel views are kept so
 * unbind can remove their listeners.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RestrainChatPopup_ViewBinding implements Unbinder {
  private RestrainChatPopup target;

  private View sendView;

  private View cancelView;

  @UiThread
  public RestrainChatPopup_ViewBinding(RestrainChatPopup target, View source) {
    this.target = target;

    View view;
    target.ctlContentContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_restrain_chat_content, "field 'ctlContentContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_restrain_chat_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_restrain_chat_hint, "field 'tvHint'", TextView.class);
    target.rlvGifts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_restrain_chat_gifts, "field 'rlvGifts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_restrain_chat_send, "field 'tvSendBtn' and method 'sendGift'");
    target.tvSendBtn = Utils.castView(view, R.id.tv_pop_restrain_chat_send, "field 'tvSendBtn'", TextView.class);
    sendView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is
    // processed, so a double tap calls sendGift once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_restrain_chat_cancel, "field 'tvCancelBtn' and method 'closePopThis'");
    target.tvCancelBtn = Utils.castView(view, R.id.tv_pop_restrain_chat_cancel, "field 'tvCancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePopThis(p0);
      }
    });
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_pop_restrain_chat_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrainChatPopup target = this.target;
    // A second unbind fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContentContainer = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.rlvGifts = null;
    target.tvSendBtn = null;
    target.tvCancelBtn = null;
    target.flLoading = null;

    // Clearing the listeners releases the anonymous classes, which hold the popup as target.
    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
