package com.torletor.hiyo.nimkit.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Runs after the unlock delay and sends the alert, moment and text messages in that order, with
 * the same steps as the send-allowed path in SendCheckObserver. Each message is added to the list
 * panel before sendMessage.
 */
public class SendMessagesRunnable implements Runnable {
    public final ChatLockSendCallback parent;

    public SendMessagesRunnable(ChatLockSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.owner.messageListPanel.addMessage(parent.alertMessage);
        NimMessageFragment.clearInputForMessage(parent.parent.owner, parent.alertMessage);
        NimMessageFragment.checkVideoVerifyStatic(parent.parent.owner);
        NIMClient.getService(MsgService.class).sendMessage(parent.alertMessage, false);

        parent.parent.owner.messageListPanel.addMessage(parent.momentMessage);
        NimMessageFragment.clearInputForMessage(parent.parent.owner, parent.momentMessage);
        NimMessageFragment.checkVideoVerifyStatic(parent.parent.owner);
        NIMClient.getService(MsgService.class).sendMessage(parent.momentMessage, false);

        parent.parent.owner.messageListPanel.addMessage(parent.textMessage);
        NimMessageFragment.clearInputForMessage(parent.parent.owner, parent.textMessage);
        NimMessageFragment.checkVideoVerifyStatic(parent.parent.owner);
        NIMClient.getService(MsgService.class).sendMessage(parent.textMessage, false);
    }
}
