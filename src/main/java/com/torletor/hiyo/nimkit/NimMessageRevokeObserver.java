/*
 * Receives message-revoke notifications from the NIM SDK. Real recalls are forwarded, with the
 * message and the revoking account, to the shared MessageRevokeHandler. Null notifications,
 * notifications without a message, and one-way deletes in P2P or team chats are dropped.
 */
package com.torletor.hiyo.nimkit;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import kg.MessageRevokeHandler;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {

    @Override
    public void onEvent(RevokeMsgNotification revokeMsgNotification) {
        if (revokeMsgNotification == null
                || revokeMsgNotification.getMessage() == null
                || revokeMsgNotification.getRevokeType() == RevokeType.P2P_ONE_WAY_DELETE_MSG
                || revokeMsgNotification.getRevokeType() == RevokeType.TEAM_ONE_WAY_DELETE_MSG) {
            return;
        }

        //该消息被撤回了
        MessageRevokeHandler.getInstance().onMessageRevoked(revokeMsgNotification.getMessage(),revokeMsgNotification.getRevokeAccount());

    }
}
