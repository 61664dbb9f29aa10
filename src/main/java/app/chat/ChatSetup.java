package app.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.torletor.hiyo.nimkit.extension.CustomAttachParser;

/**
 * Sets up the app's own chat messages: the IM SDK reads custom messages into the app's
 * attachments through {@link CustomAttachParser}.
 */
public class ChatSetup {

    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }
}
