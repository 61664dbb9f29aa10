/*
 * Binder that assigns BoxSendPop's ten view fields from a root view and releases them on unbind.
 * The constructor must run before the popup reads any of these fields. unbind drops its own target
 * reference first and then nulls each field, and a second call throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class BoxSendPop_ViewBinding implements Unbinder {
  private BoxSendPop target;

  @UiThread
  public BoxSendPop_ViewBinding(BoxSendPop target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing ID or a view of a different class fails here
    // with a message naming the field. An ID changed in the layout must therefore also change in
    // BoxSendPop's @BindView annotations.
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_pop_box_chat_question, "field 'ivQuestion'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_box_title, "field 'tvTitle'", TextView.class);
    target.tvChatCount = Utils.findRequiredViewAsType(source, R.id.tv_pop_box_chat_count, "field 'tvChatCount'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_box_remain, "field 'tvRemain'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_pop_box_deposit, "field 'tvRecharge'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_box_content, "field 'tvContent'", TextView.class);
    target.ctCount = Utils.findRequiredViewAsType(source, R.id.ct_pop_box_count, "field 'ctCount'", ConstraintLayout.class);
    target.tvBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_pop_box_count, "field 'tvBoxCount'", TextView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_pop_box_send, "field 'ivSend'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_pop_box, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxSendPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.ivQuestion = null;
    target.tvTitle = null;
    target.tvChatCount = null;
    target.tvRemain = null;
    target.tvRecharge = null;
    target.tvContent = null;
    target.ctCount = null;
    target.tvBoxCount = null;
    target.ivSend = null;
    target.recyclerView = null;
  }
}
