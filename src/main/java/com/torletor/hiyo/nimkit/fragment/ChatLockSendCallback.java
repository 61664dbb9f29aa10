/*
 * Handles the chat lock popup for the three-message batch (reference alert, moment card, text)
 * built by SendCheckObserver. On unlock, SendMessagesRunnable shows and sends all three after 500
 * ms. On cancel, a gift popup opens, and closing it sends the same three through
 * GiftSendMessagesCallback.
 */
package com.torletor.hiyo.nimkit.fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.widget.popup.ChatLockPopup;
import com.torletor.hiyo.widget.popup.SendGiftPopup;

public class ChatLockSendCallback implements ChatLockPopup.LockPopupListener {
    public final SendCheckObserver parent;
    public final IMMessage alertMessage;
    public final IMMessage momentMessage;
    public final IMMessage textMessage;

    public ChatLockSendCallback(SendCheckObserver parent, IMMessage alertMessage, IMMessage momentMessage, IMMessage textMessage) {
        this.parent = parent;
        this.alertMessage = alertMessage;
        this.momentMessage = momentMessage;
        this.textMessage = textMessage;
    }

    @Override
    public void onUnlockSuccess() {
        // A 500 ms delay posted on the message list view, the same as the single-message lock
        // callback.
        parent.owner.rlvMsgList.postDelayed(new SendMessagesRunnable(this), 500);
    }

    @Override
    public void onCancel() {
        // The gift popup targets the fragment's current chat account; only its close listener
        // leads to the batch being sent.
        SendGiftPopup giftPop = new SendGiftPopup(parent.owner.getActivity(), parent.owner.targetAccount);
        giftPop.showPopupWindow();
        giftPop.setCloseListener(new GiftSendMessagesCallback(this));
    }
}
