/*
 * Handles the chat lock popup for one checked message. On unlock, it runs the fragment's
 * sendMessageWithCheck again after 500 ms through DelayedSendRunnable. On cancel, it opens a gift
 * popup for the target account, and closing that popup also runs the checked send again through
 * GiftSentCallback.
 */
package com.torletor.hiyo.nimkit.fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.model.CheckMsgResBean;
import com.torletor.hiyo.widget.popup.ChatLockPopup;
import com.torletor.hiyo.widget.popup.SendGiftPopup;

public class ChatLockCallback implements ChatLockPopup.LockPopupListener {
    public final NimMessageFragment fragment;
    public final IMMessage message;
    public final CheckMsgResBean bean;

    public ChatLockCallback(NimMessageFragment fragment, IMMessage message, CheckMsgResBean bean) {
        this.fragment = fragment;
        this.message = message;
        this.bean = bean;
    }

    @Override
    public void onUnlockSuccess() {
        // The retry is posted with a 500 ms delay on the message list view's queue, so it runs on
        // that view's thread after the unlock returns.
        fragment.rlvMsgList.postDelayed(new DelayedSendRunnable(this), 500);
    }

    @Override
    public void onCancel() {
        SendGiftPopup giftPop = new SendGiftPopup(fragment.getActivity(), fragment.targetAccount);
        giftPop.showPopupWindow();
        giftPop.setCloseListener(new GiftSentCallback(this));
    }
}
