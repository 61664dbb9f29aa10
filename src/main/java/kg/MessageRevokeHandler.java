/*
 * A process-wide singleton turns a revoked message into a notice. It names the revoker, replaces
 * the content, drops the attachment and saves the message back through the IM message service.
 */
package kg;

import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Keeps a trace of a recalled message in the chat: the message stays in its place with a note of
 * who recalled it instead of its content, and the chat is told it changed.
 */
public final class MessageRevokeHandler {

    private static final MessageRevokeHandler INSTANCE = new MessageRevokeHandler();

    private MessageRevokeHandler() {
    }

    public static MessageRevokeHandler getInstance() {
        return INSTANCE;
    }

    public void onMessageRevoked(IMMessage message, String revokeAccount) {
        // A null revokeAccount falls back to naming the message's sender.
        String who = UserInfoHelper.getUserName(revokeAccount != null ? revokeAccount : message.getFromAccount());
        message.setContent(who + " recalled a message");
        message.setAttachment(null);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
