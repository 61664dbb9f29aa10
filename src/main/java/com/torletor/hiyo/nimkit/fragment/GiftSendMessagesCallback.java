/*
 * When the gift popup closes, adds the reference alert, moment card and text messages to the
 * fragment's message list and sends each through the NIM MsgService, in that order. Each message
 * goes through the same four steps as code 100 in SendCheckObserver: add to the list,
 * clearInputIfText, checkVideoVerify, then sendMessage with false as the second argument.
 */
package com.torletor.hiyo.nimkit.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.torletor.hiyo.widget.popup.SendGiftPopup;

public class GiftSendMessagesCallback implements SendGiftPopup.OnCloseListener {
    public final ChatLockSendCallback parent;

    public GiftSendMessagesCallback(ChatLockSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        // The order matters: the reference alert is listed and sent before the moment card, and
        // the moment card before the text.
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
