/*
 * Wires a MessageBoomReplayPopup to its content view: six views are stored in the popup's fields,
 * and the button and the content area both get click listeners that call doResponse. The two
 * clicked views are kept here so unbind can remove their listeners as well as null the fields.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageBoomReplayPopup_ViewBinding implements Unbinder {
  private MessageBoomReplayPopup target;

  private View tvBtnView;

  private View contentView;

  @UiThread
  public MessageBoomReplayPopup_ViewBinding(final MessageBoomReplayPopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg_boom_replay_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg_boom_replay_content, "field 'tvContent'", QMUIRoundButton.class);
    // The button is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_pop_msg_boom_replay_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_msg_boom_replay_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next posted task
    // runs, so a fast double tap reaches doResponse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_msg_boom_replay_title, "field 'ivImg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_msg_boom_close, "field 'ivClose'", ImageView.class);
    target.clBoom = Utils.findRequiredViewAsType(source, R.id.cl_pop_msg_boom_replay, "field 'clBoom'", QMUIConstraintLayout.class);
    // The content area has no field; it is looked up only for its listener, and its description
    // names just the method for the not-found error.
    view = Utils.findRequiredView(source, R.id.ct_pop_msg_boom_replay_content, "method 'doResponse'");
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
    MessageBoomReplayPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ivImg = null;
    target.ivClose = null;
    target.clBoom = null;

    // Detaching matters because each listener holds the final target; otherwise the views would
    // keep the popup reachable after unbind.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
