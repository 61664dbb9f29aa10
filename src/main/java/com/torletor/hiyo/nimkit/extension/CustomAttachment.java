/*
 * Fixes each attachment's numeric type at construction and routes both directions through it.
 * toJson wraps the subclass's packData result with that type, and fromJson hands the data object
 * to parseData. Subclasses only map their own fields.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's own IM attachments. An attachment is sent as {"type": TYPE_..., "data": {its
 * fields}}; CustomAttachParser reads that back into the attachment of that type.
 */
public abstract class CustomAttachment implements MsgAttachment {
    /**
     * These numbers are the values written under the type key, and the parser's switch matches on
     * them. Changing one stops existing messages with the old value from parsing, and each value
     * needs a case in CustomAttachParser.
     */
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_MOMENT = 3;
    public static final int TYPE_MY_CARD = 4;
    public static final int TYPE_REQUEST_WX = 5;
    public static final int TYPE_SEND_WECHAT = 6;
    public static final int TYPE_SHOCK = 7;
    public static final int TYPE_SNAP_CHAT = 8;
    public static final int TYPE_TIPS = 9;
    public static final int TYPE_WALLET = 10;
    public static final int TYPE_WX_ALERT = 11;

    protected final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * A null data object is ignored, so parseData can assume a non-null argument and the fields
     * keep their defaults.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * Gives the type plus the packed fields under data. For example, a WalletAttachment with
     * amount "5" gives type 10 with data {"amount":"5"}.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    /**
     * The returned object is placed under data. A null result leaves data out of the message
     * entirely.
     */
    protected abstract JSONObject packData();
}
