/*
 * Binds thirty-two views into fields of the target MessageBoomMalePop, each found by resource id
 * and cast to the field's type, and nulls all of them again in unbind. The lookups cover age and
 * distance rows, an interest radio group with three buttons, content and send controls, a check
 * box row and a set of avatar and image views. Only fields are bound and no click listeners are
 * attached, so unbind has nothing to detach.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class MessageBoomMalePop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it before touching the views.
   */
  private MessageBoomMalePop target;

  /**
   * The source is the root of the already inflated layout, and every id below must exist somewhere
   * under it with a matching view class.
   */
  @UiThread
  public MessageBoomMalePop_ViewBinding(MessageBoomMalePop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException carrying the quoted field description
    // when the id is missing or the view has another class, so the first missing view aborts the
    // constructor with the earlier fields already assigned.
    target.tvAgeNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_age_num, "field 'tvAgeNum'", TextView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_message_boom_age, "field 'rlAge'", RelativeLayout.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_distance_num, "field 'tvDistanceNum'", TextView.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rl_message_boom_distance, "field 'rlDistance'", RelativeLayout.class);
    target.llInterest = Utils.findRequiredViewAsType(source, R.id.ll_message_boom_interest, "field 'llInterest'", LinearLayout.class);
    // The group and its three buttons are separate lookups from source, so the buttons only need
    // to be somewhere in the tree, not looked up through the group.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_message_boom, "field 'radioGroup'", RadioGroup.class);
    target.rbHookUp = Utils.findRequiredViewAsType(source, R.id.rb_message_hook_up, "field 'rbHookUp'", RadioButton.class);
    target.rbHangOut = Utils.findRequiredViewAsType(source, R.id.rb_message_hang_out, "field 'rbHangOut'", RadioButton.class);
    target.rbDating = Utils.findRequiredViewAsType(source, R.id.rb_message_dating, "field 'rbDating'", RadioButton.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_message_boom_content, "field 'rlContent'", RelativeLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_change, "field 'tvChange'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_messag_boom_content, "field 'tvContent'", TextView.class);
    // CircleImageView is an ImageView subclass from a third-party library; the layout must declare
    // that class or a subclass of it, or the cast check fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head, "field 'ivHead'", CircleImageView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_help, "field 'ivHelp'", ImageView.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom, "field 'tvBtnSend'", TextView.class);
    target.ctOutside = Utils.findRequiredViewAsType(source, R.id.ct_message_boom_outside, "field 'ctOutside'", ConstraintLayout.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_message_boom_container, "field 'ctContainer'", ConstraintLayout.class);
    target.rlCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_cb, "field 'rlCheckBox'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom_photo, "field 'checkBox'", CheckBox.class);
    target.ctHeadContainer = Utils.findRequiredViewAsType(source, R.id.ct_message_boom_head_container, "field 'ctHeadContainer'", ConstraintLayout.class);
    // The six numbered heads, ivHeadBig and ivEnd are distinct ids, each needing its own entry in
    // the layout; ivHeadBig is a plain ImageView while the numbered heads and ivEnd are
    // CircleImageView.
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_1, "field 'ivHead1'", CircleImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_2, "field 'ivHead2'", CircleImageView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_3, "field 'ivHead3'", CircleImageView.class);
    target.ivHead4 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_4, "field 'ivHead4'", CircleImageView.class);
    target.ivHead5 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_5, "field 'ivHead5'", CircleImageView.class);
    target.ivHead6 = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_6, "field 'ivHead6'", CircleImageView.class);
    target.ivMessageBig = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_big, "field 'ivMessageBig'", ImageView.class);
    target.ivSmallCircle = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_small_cirle, "field 'ivSmallCircle'", ImageView.class);
    target.ivBigCircle = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_big_circle, "field 'ivBigCircle'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_icon, "field 'ivIcon'", ImageView.class);
    target.ivHeadBig = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_head_big, "field 'ivHeadBig'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_message_boom_end, "field 'ivEnd'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled first, so a second unbind throws instead of
    // repeating the work.
    MessageBoomMalePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references into the view tree; the target must not
    // use these fields after unbind.
    target.tvAgeNum = null;
    target.rlAge = null;
    target.tvDistanceNum = null;
    target.rlDistance = null;
    target.llInterest = null;
    target.radioGroup = null;
    target.rbHookUp = null;
    target.rbHangOut = null;
    target.rbDating = null;
    target.rlContent = null;
    target.tvChange = null;
    target.tvContent = null;
    target.ivHead = null;
    target.ivHelp = null;
    target.tvBtnSend = null;
    target.ctOutside = null;
    target.ctContainer = null;
    target.rlCheckBox = null;
    target.checkBox = null;
    target.ctHeadContainer = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.ivHead4 = null;
    target.ivHead5 = null;
    target.ivHead6 = null;
    target.ivMessageBig = null;
    target.ivSmallCircle = null;
    target.ivBigCircle = null;
    target.ivIcon = null;
    target.ivHeadBig = null;
    target.ivEnd = null;
  }
}
