/*
 * Posted 500 ms after a chat unlock. It adds the alert, moment and text messages held by
 * ChatLockSendCallback to the fragment's message list and sends each through the NIM MsgService.
 * Each message is listed, passed to clearInputIfText and checkVideoVerify, and then sent.
 */
package com.torletor.hiyo.nimkit.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class SendMessagesRunnable implements Runnable {
    public final ChatLockSendCallback parent;

    public SendMessagesRunnable(ChatLockSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The order matches code 100 in SendCheckObserver, so the reference alert appears before
        // the moment card and the text.
        parent.parent.owner.messageListPanel.addMessage(parent.alertMessage);
        parent.parent.owner.clearInputIfText(parent.alertMessage);
        parent.parent.owner.checkVideoVerify();
        NIMClient.getService(MsgService.class).sendMessage(parent.alertMessage, false);

        parent.parent.owner.messageListPanel.addMessage(parent.momentMessage);
        parent.parent.owner.clearInputIfText(parent.momentMessage);
        parent.parent.owner.checkVideoVerify();
        NIMClient.getService(MsgService.class).sendMessage(parent.momentMessage, false);

        parent.parent.owner.messageListPanel.addMessage(parent.textMessage);
        parent.parent.owner.clearInputIfText(parent.textMessage);
        parent.parent.owner.checkVideoVerify();
        NIMClient.getService(MsgService.class).sendMessage(parent.textMessage, false);
    }
}
