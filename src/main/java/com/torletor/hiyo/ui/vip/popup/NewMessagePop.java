/*
 * Shows a transparent popup that previews an incoming chat message. bindMessage stores the
 * message, loads the sender's avatar by session id and picks the text to show.
 * playSlideInAnimation slides the content row in from the right and hides it a few seconds later,
 * and tapping the content opens that session's chat and closes the popup. onCreateContentView must
 * inflate and bind the views before bindMessage or the animation touch them, and bindMessage must
 * run before any tap, since the tap handler reads the stored message.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.nimkit.extension.GiftAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;

import app.chat.ChatIntentBuilder;
import text.TextBuilder;

import razerdp.basepopup.BasePopupWindow;

public class NewMessagePop extends BasePopupWindow {

    @BindView(R.id.tv_pop_new_message_content)
    public TextView tvContent;

    @BindView(R.id.rl_pop_new_message_content)
    public RelativeLayout rlContent;

    @BindView(R.id.ctl_pop_new_message_content)
    public ConstraintLayout ctlContent;

    @BindView(R.id.iv_pop_new_message_top)
    public HeadImageView ivHead;

    @BindView(R.id.iv_pop_new_message_unread)
    public ImageView ivUnread;

    /**
     * Kept for resolving string resources and for launching the chat screen.
     */
    private Context context;

    /**
     * Set by bindMessage; read when the content is tapped.
     */
    private IMMessage message;


    public NewMessagePop(Context context) {
        super(context);
        this.context = context;
        setAlignBackground(true);
        // Outside touches are let through to what lies beneath, but they do not close the popup,
        // so it stays up until the content is tapped or dismiss is called.
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        // "#00000000" has zero alpha, so only the layout's own views are visible.
        setBackgroundColor(Color.parseColor("#00000000"));

    }

    @Override
    public void dismiss(boolean tryPopBackStack) {
        super.dismiss(tryPopBackStack);
    }

    @OnClick(R.id.ctl_pop_new_message_content)
    public void doGetFreeGift(View v) {
        // Relies on bindMessage having stored a message; the session id picks which conversation
        // ChatIntentBuilder opens, tagged with the source "msgDetail".
        String sessionId = message.getSessionId();
        new ChatIntentBuilder(context, sessionId).withFrom("msgDetail").open();
        dismiss();
    }

    public void playSlideInAnimation() {

        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so each call runs the animation once instead of on
                // every later layout pass.
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Move the content off to the right almost instantly, then slide it back in
                int viewWidth = rlContent.getWidth();
                // With a width of 300 px, the row jumps to translationX 300 in 10 ms, then slides
                // back from 300 to 0 over 2000 ms.
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(rlContent, "translationX", 0, viewWidth);
                mAnimator.setDuration(10);
                mAnimator.start();
                mAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Shown only after the row has been moved to the right edge, so it first
                        // appears off to the side instead of in its final place.
                        rlContent.setVisibility(View.VISIBLE);
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(rlContent, "translationX", viewWidth, 0);
                        mAnimator.setDuration(2000);
                        mAnimator.start();

                        // Posted when the 10 ms move ends, so the 4000 ms also counts from the
                        // start of the slide: about 2 s of sliding and 2 s at rest, then INVISIBLE
                        // hides the row but keeps its layout space.
                        rlContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlContent.setVisibility(View.INVISIBLE);
                            }
                        }, 4000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


            }
        });


    }


    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_new_message_layout);
        // Fills the @BindView fields and hooks up the @OnClick handler on the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    public void bindMessage(IMMessage iMMessage) {
        this.message = iMMessage;
        ivHead.loadBuddyAvatar(iMMessage.getSessionId());
        MsgAttachment attachment = iMMessage.getAttachment();
        if (attachment instanceof ShockAttachment) {
            ShockAttachment shockAttachment = (ShockAttachment) attachment;
            // A sex value of 1 gives the "he" text and any other value gives the "she" text,
            // wrapped as "[" + text + "]".
            if (shockAttachment.getSex() == 1) {
                tvContent.setText(TextBuilder.start("[").append(context.getString(R.string.he_send_a_shock)).append("]").toString());
            } else {
                tvContent.setText(TextBuilder.start("[").append(context.getString(R.string.she_send_a_shock)).append("]").toString());
            }
        } else if (attachment instanceof GiftAttachment) {
            // The gift wording depends on an app-wide flag, not on anything in the attachment.
            if (MyApplication.isSexFirst()) {
                tvContent.setText(R.string.she_send_a_gift);
            } else {
                tvContent.setText(R.string.he_send_a_gift);
            }
        } else {
            // Any other attachment type, or no attachment, shows the message's plain content.
            tvContent.setText(iMMessage.getContent());
        }
    }

}
