/*
 * Fills fields of a MessagePopup with views looked up under a source view, and clears them again
 * on unbind. Both steps touch the same fourteen fields, so a field added to one list must be added
 * to the other.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class MessagePopup_ViewBinding implements Unbinder {
  private MessagePopup target;

  @UiThread
  public MessagePopup_ViewBinding(MessagePopup target, View source) {
    this.target = target;

    // The three head views use different classes: CircleImageView for the first and HeadImageView
    // for the other two. Each layout element must match its class.
    target.ivPopMessageHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head1, "field 'ivPopMessageHead'", CircleImageView.class);
    target.ivPopMessageHead2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head2, "field 'ivPopMessageHead2'", HeadImageView.class);
    target.ivPopMessageHead3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head3, "field 'ivPopMessageHead3'", HeadImageView.class);
    target.tvPopMessageNickname = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_nickname, "field 'tvPopMessageNickname'", TextView.class);
    // The message text is cast as an EmojiTextView rather than a plain TextView, so the layout
    // element must be of that class.
    target.tvPopMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_content, "field 'tvPopMessageContent'", EmojiTextView.class);
    target.tvPopNewMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_newmessage_content, "field 'tvPopNewMessageContent'", TextView.class);
    target.vfPopMessageContent = Utils.findRequiredViewAsType(source, R.id.vf_pop_message_content, "field 'vfPopMessageContent'", ViewFlipper.class);
    target.ivPopMessageNew = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_new, "field 'ivPopMessageNew'", ImageView.class);
    target.ctlPopMessageContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_message_content, "field 'ctlPopMessageContent'", ConstraintLayout.class);
    // The field ctlPopMessage is bound to the id cl_pop_message, so the field name and the id
    // don't share a stem.
    target.ctlPopMessage = Utils.findRequiredViewAsType(source, R.id.cl_pop_message, "field 'ctlPopMessage'", ConstraintLayout.class);
    target.ivLike1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_like1, "field 'ivLike1'", ImageView.class);
    target.ivLike3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_like3, "field 'ivLike3'", ImageView.class);
    target.ivNickNameNew = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_nickname_new, "field 'ivNickNameNew'", ImageView.class);
    target.ivBarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_other_photo, "field 'ivBarPhoto'", RoundAngleImageFourView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are released, so a second unbind
    // throws instead of clearing again.
    MessagePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopMessageHead = null;
    target.ivPopMessageHead2 = null;
    target.ivPopMessageHead3 = null;
    target.tvPopMessageNickname = null;
    target.tvPopMessageContent = null;
    target.tvPopNewMessageContent = null;
    target.vfPopMessageContent = null;
    target.ivPopMessageNew = null;
    target.ctlPopMessageContent = null;
    target.ctlPopMessage = null;
    target.ivLike1 = null;
    target.ivLike3 = null;
    target.ivNickNameNew = null;
    target.ivBarPhoto = null;
  }
}
