/*
 * Picks the attachment class from the integer type in a custom message's JSON and fills it from
 * the data object. packData does the reverse step, and every attachment's toJson goes through it.
 * Parsing and packing share the keys type and data, so the two must stay in step.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads the JSON of a custom message ({"type": ..., "data": {...}}) back into its attachment.
 * An unknown type, or text that is not such JSON, gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        JSONObject object;
        // fastjson reports malformed text with a runtime exception. It is caught here so the
        // caller gets null instead of an exception.
        try {
            object = JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
        // A null parse result is treated the same as a parse failure.
        if (object == null) {
            return null;
        }
        // data may be missing. getJSONObject then returns null, and fromJson skips parsing, so the
        // attachment keeps its default field values.
        JSONObject data = object.getJSONObject(KEY_DATA);
        CustomAttachment attachment;
        // getIntValue reads a missing type as 0, which matches no constant and falls to the
        // default case.
        switch (object.getIntValue(KEY_TYPE)) {
            case CustomAttachment.TYPE_CONTACT:
                attachment = new ContactAttachment();
                break;
            case CustomAttachment.TYPE_GIFT:
                attachment = new GiftAttachment();
                break;
            case CustomAttachment.TYPE_MOMENT:
                attachment = new MessageMomentAttachment();
                break;
            case CustomAttachment.TYPE_MY_CARD:
                attachment = new MyCardAttachment();
                break;
            case CustomAttachment.TYPE_REQUEST_WX:
                attachment = new RequestWxAttachment();
                break;
            case CustomAttachment.TYPE_SEND_WECHAT:
                attachment = new SendWeChatAttachment();
                break;
            case CustomAttachment.TYPE_SHOCK:
                attachment = new ShockAttachment();
                break;
            case CustomAttachment.TYPE_SNAP_CHAT:
                // The snap chat type builds its file attachment from the data object through its
                // constructor and skips fromJson. It therefore needs data, and without data the
                // result is null rather than an empty attachment.
                return data == null ? null : new SnapChatAttachment(data);
            case CustomAttachment.TYPE_TIPS:
                attachment = new TipsAttachment();
                break;
            case CustomAttachment.TYPE_WALLET:
                attachment = new WalletAttachment();
                break;
            case CustomAttachment.TYPE_WX_ALERT:
                attachment = new WxAlertAttachment();
                break;
            // An unknown type gives null. This includes a type added to CustomAttachment but not
            // listed here, so every new type needs its own case.
            default:
                return null;
        }
        attachment.fromJson(data);
        return attachment;
    }

    /**
     * Writes the type always and the data only when it is non-null. For example, packData(7, null)
     * gives {"type":7}, which parse reads back as a ShockAttachment with default fields.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
