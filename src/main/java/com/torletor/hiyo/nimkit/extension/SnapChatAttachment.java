/*
 * Reuses the SDK's file attachment fields but sends them inside the custom type and data wrapper.
 * The package-private constructor builds the attachment from the data object, and toJson wraps the
 * SDK's own JSON as that data.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * A picture to be seen once ("snap chat"): a file attachment sent as a custom message, its file
 * fields as the data of type TYPE_SNAP_CHAT.
 */
public class SnapChatAttachment extends FileAttachment {
    public SnapChatAttachment() {
    }

    SnapChatAttachment(JSONObject data) {
        super(data.toJSONString());
    }

    @Override
    public String toJson(boolean send) {
        // The SDK's JSON is parsed back to an object so it nests under data as an object, not as a
        // quoted string.
        return CustomAttachParser.packData(CustomAttachment.TYPE_SNAP_CHAT, JSONObject.parseObject(super.toJson(send)));
    }
}
