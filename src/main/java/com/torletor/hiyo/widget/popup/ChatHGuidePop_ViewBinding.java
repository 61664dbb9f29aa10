/*
 * Copies the views of a ChatHGuidePop layout into the popup's fields and later clears them again.
 * The constructor looks up each id under source and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType throws if a view is absent or has another type, so the layout must
 * contain every id listed here. unbind may run only once: it resets the shared target reference
 * first, so a second call finds it null and throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CircleMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ChatHGuidePop_ViewBinding implements Unbinder {
    /**
     * The popup whose fields are filled. It is non-null from construction until unbind, so null
     * means the bindings were released.
     */
    private ChatHGuidePop target;

    /**
     * Must run on the UI thread with source already inflated, because every lookup searches that
     * tree.
     */
    @UiThread
    public ChatHGuidePop_ViewBinding(ChatHGuidePop target, View source) {
        this.target = target;

        // The quoted text names the field and is used only in the exception message when the
        // lookup fails.
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_chat_h_tips, "field 'ivTips'", ImageView.class);
        target.ivMatchTips = Utils.findRequiredViewAsType(source, R.id.iv_match_tips, "field 'ivMatchTips'", ImageView.class);
        target.ivFailTips = Utils.findRequiredViewAsType(source, R.id.iv_match_fail_tips, "field 'ivFailTips'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_match_close, "field 'ivClose'", ImageView.class);
        target.ivFailClose = Utils.findRequiredViewAsType(source, R.id.iv_match_fail_close, "field 'ivFailClose'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_match_sucess_text, "field 'tvContent'", TextView.class);
        target.tvPreTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_h_pre_title, "field 'tvPreTitle'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_match_btn, "field 'tvBtn'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_sub_tiele, "field 'tvSubTitle'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_match_sub_tiele_sub, "field 'tvSub'", TextView.class);
        target.rlSub = Utils.findRequiredViewAsType(source, R.id.rl_match_sub, "field 'rlSub'", RelativeLayout.class);

        // These are the avatar, link and circle-menu views. cmContainer must be this project's
        // CircleMenuLayout or the cast fails.
        target.ivHeadMe = Utils.findRequiredViewAsType(source, R.id.iv_chat_h_pre_head_me, "field 'ivHeadMe'", CircleImageView.class);
        target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_match_me, "field 'ivMe'", CircleImageView.class);
        target.ivShe = Utils.findRequiredViewAsType(source, R.id.iv_match_she, "field 'ivShe'", CircleImageView.class);
        target.ivPreLink = Utils.findRequiredViewAsType(source, R.id.iv_chat_h_pre_link, "field 'ivPreLink'", ImageView.class);
        target.cmContainer = Utils.findRequiredViewAsType(source, R.id.cm_chat_h_pre_conatiner, "field 'cmContainer'", CircleMenuLayout.class);
        target.tvPreBottom = Utils.findRequiredViewAsType(source, R.id.tv_chat_h_pre_bottom, "field 'tvPreBottom'", TextView.class);

        // These are the containers for the matching, success and failure states. The id type does
        // not decide the class: rl_pop_match_sucess_container must still be a ConstraintLayout to
        // fill ctSucess.
        target.ctMatching = Utils.findRequiredViewAsType(source, R.id.ct_chat_h_matching, "field 'ctMatching'", ConstraintLayout.class);
        target.ctSucess = Utils.findRequiredViewAsType(source, R.id.rl_pop_match_sucess_container, "field 'ctSucess'", ConstraintLayout.class);
        target.ctFail = Utils.findRequiredViewAsType(source, R.id.rl_pop_match_fail_container, "field 'ctFail'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read into a local so the fields can still be cleared after the member
        // is reset.
        ChatHGuidePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Resetting target before clearing makes any later unbind throw at the check above instead
        // of touching the popup again.
        this.target = null;

        // Nulling each field drops the popup's references to the views. The popup must not use
        // these fields after unbind.
        target.ivTips = null;
        target.ivMatchTips = null;
        target.ivFailTips = null;
        target.ivClose = null;
        target.ivFailClose = null;
        target.tvContent = null;
        target.tvPreTitle = null;
        target.tvBtn = null;
        target.tvSubTitle = null;
        target.tvSub = null;
        target.rlSub = null;

        target.ivHeadMe = null;
        target.ivMe = null;
        target.ivShe = null;
        target.ivPreLink = null;
        target.cmContainer = null;
        target.tvPreBottom = null;

        target.ctMatching = null;
        target.ctSucess = null;
        target.ctFail = null;
    }
}
