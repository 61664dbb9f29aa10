/*
 * Binds the views of MessageBoomEndPop. The constructor finds each annotated field's view by
 * resource id in the source view and assigns it to the target. unbind clears all ten fields along
 * with its own target reference. ButterKnife.bind, called in MessageBoomEndPop's
 * onCreateContentView, is what creates this binding.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class MessageBoomEndPop_ViewBinding implements Unbinder {
  private MessageBoomEndPop target;

  @UiThread
  public MessageBoomEndPop_ViewBinding(MessageBoomEndPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type. A layout change therefore fails at bind time instead of leaving a null
    // field.
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_message_boom_end, "field 'ctContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_end_title, "field 'tvTitle'", TextView.class);
    target.ivHeader1 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_end_header1, "field 'ivHeader1'", CircleImageView.class);
    target.ivHeader2 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_end_header2, "field 'ivHeader2'", CircleImageView.class);
    target.ivHeader3 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_end_header3, "field 'ivHeader3'", CircleImageView.class);
    target.ivHeader4 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_end_header4, "field 'ivHeader4'", CircleImageView.class);
    target.ivHeader5 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_end_header5, "field 'ivHeader5'", CircleImageView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_end_btn, "field 'tvBtn'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_end_content, "field 'tvContent'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_end_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoomEndPop target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so it no longer holds the popup once unbind
    // has started.
    this.target = null;

    target.ctContainer = null;
    target.tvTitle = null;
    target.ivHeader1 = null;
    target.ivHeader2 = null;
    target.ivHeader3 = null;
    target.ivHeader4 = null;
    target.ivHeader5 = null;
    target.tvBtn = null;
    target.tvContent = null;
    target.tvCancle = null;
  }
}
