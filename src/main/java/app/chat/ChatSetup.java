/*
 * Registers the app's chat message extensions with the IM SDK in one static call. The parser turns
 * custom message content into attachment objects, and each attachment class is then mapped to the
 * view holder that draws it. Recalled messages are sent to a revoke observer. init has to run
 * before custom messages are shown, because both the parsing and the view-holder lookup go through
 * what it registers.
 */
package app.chat;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.torletor.hiyo.nimkit.NimMessageRevokeObserver;
import com.torletor.hiyo.nimkit.extension.ContactAttachment;
import com.torletor.hiyo.nimkit.extension.CustomAttachParser;
import com.torletor.hiyo.nimkit.extension.GiftAttachment;
import com.torletor.hiyo.nimkit.extension.MessageMomentAttachment;
import com.torletor.hiyo.nimkit.extension.MyCardAttachment;
import com.torletor.hiyo.nimkit.extension.MyCardViewHolder;
import com.torletor.hiyo.nimkit.extension.RequestWxAttachment;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;
import com.torletor.hiyo.nimkit.extension.TipsAttachment;
import com.torletor.hiyo.nimkit.extension.WalletAttachment;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;

import app.wechatmsg.ContactViewHolder;
import app.wechatmsg.GiftViewHolder;
import app.wechatmsg.LocationViewHolder;
import app.wechatmsg.MomentViewHolder;
import app.wechatmsg.ShockViewHolder;
import app.wechatmsg.TipsMsgViewHolder;
import app.wechatmsg.WalletMsgViewHolder;
import app.wechatmsg.WechatMsgViewHolder;
import app.wechatmsg.WxAlertMsgViewHolder;
import app.wechatmsg.WxRequestViewHolder;

/**
 * Sets up the app's own chat messages: the IM SDK reads custom messages into the app's
 * attachments through {@link CustomAttachParser}, each attachment is shown by its view holder,
 * and recalled messages go to {@link NimMessageRevokeObserver}.
 */
public class ChatSetup {

    public static void init() {
        // The parser produces the attachment classes used as keys below. An attachment class it
        // never produces can never reach its view holder.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        NimUIKit.registerMsgItemViewHolder(ContactAttachment.class, ContactViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, GiftViewHolder.class);
        // LocationAttachment is the SDK's own location type, not a custom one. Registering it here
        // means location messages are also drawn by an app view holder.
        NimUIKit.registerMsgItemViewHolder(LocationAttachment.class, LocationViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MessageMomentAttachment.class, MomentViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ShockAttachment.class, ShockViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(TipsAttachment.class, TipsMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(WalletAttachment.class, WalletMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SendWeChatAttachment.class, WechatMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(WxAlertAttachment.class, WxAlertMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(RequestWxAttachment.class, WxRequestViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MyCardAttachment.class, MyCardViewHolder.class);

        // Passing true registers the observer; passing false would unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }
}
