/*
 * Wires a ChatGuideLPopup to its inflated layout. The constructor looks up each required view by
 * id, casts it into the popup's public fields, and attaches click listeners: the close icon calls
 * doClose, and both the button and the content card call doGetFreeGift. The three clickable views
 * are kept so unbind can detach their listeners; unbind then clears the popup's fields and may run
 * only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatGuideLPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private ChatGuideLPopup target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View closeView;

  private View btnView;

  private View contentView;

  @UiThread
  public ChatGuideLPopup_ViewBinding(ChatGuideLPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pop_chat_l_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_chat_l_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores taps that follow too quickly after an accepted one, so a
    // burst of taps does not run doClose repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_l_head, "field 'ivHead'", CircleImageView.class);
    target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_l_verify_state, "field 'ivVerifyState'", ImageView.class);
    target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_chat_l_head, "field 'waveHead'", WaveView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_chat_l_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_chat_l_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_age, "field 'tvAge'", TextView.class);
    target.tvOnlineState = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_onlinestate, "field 'tvOnlineState'", ImageView.class);
    // The card shares the button's handler, so tapping anywhere on the card also opens the chat
    // and dismisses.
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_l_content, "field 'ctlContent' and method 'doGetFreeGift'");
    target.ctlContent = Utils.castView(view, R.id.ctl_pop_chat_l_content, "field 'ctlContent'", ConstraintLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call. Otherwise it nulls the target first, then the popup's nine view
    // fields, then detaches and drops the three listener views.
    ChatGuideLPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.ivVerifyState = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvAge = null;
    target.tvOnlineState = null;
    target.ctlContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
