// Stand-in for the NetEase IM SDK (NIM): builds outgoing messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Each message is a plain MessageImpl filled in memory and sent from
 * NIMClient.getCurrentAccount(). An image's size comes from decoding only the file's bounds.
 */
public class MessageBuilder {
    private MessageBuilder() {
    }

    private static MessageImpl create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        MessageImpl message = new MessageImpl();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.msgType = type;
        message.fromAccount = NIMClient.getCurrentAccount();
        return message;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MessageImpl message = create(sessionId, sessionType, MsgTypeEnum.text);
        message.content = text;
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        MessageImpl message = create(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // If the bounds decode fails, it leaves -1, and Math.max turns that into 0.
        attachment.setWidth(Math.max(options.outWidth, 0));
        attachment.setHeight(Math.max(options.outHeight, 0));
        message.attachment = attachment;
        return message;
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude, double longitude, String address) {
        MessageImpl message = create(sessionId, sessionType, MsgTypeEnum.location);
        LocationAttachment attachment = new LocationAttachment();
        attachment.setLatitude(latitude);
        attachment.setLongitude(longitude);
        attachment.setAddress(address);
        message.attachment = attachment;
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment, CustomMessageConfig config) {
        MessageImpl message = create(sessionId, sessionType, MsgTypeEnum.custom);
        message.content = content;
        message.attachment = attachment;
        message.config = config;
        return message;
    }

    /** A message that is only an anchor for history queries: nothing in it but session and time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl message = create(sessionId, sessionType, MsgTypeEnum.undef);
        message.time = time;
        message.status = MsgStatusEnum.draft;
        return message;
    }
}
