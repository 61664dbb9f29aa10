/*
 * Maps four display fields, a text and an icon for each side, to and from the message data under
 * matching key names. The instance is read-only after parsing.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A tip line in the chat, with the text and icon each side sees.
 */
public class TipsAttachment extends CustomAttachment {
    private String fromText;
    private String fromIcon;
    private String toText;
    private String toIcon;

    public TipsAttachment() {
        super(TYPE_TIPS);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null, so either side's text or icon may be absent.
        fromText = data.getString("fromText");
        fromIcon = data.getString("fromIcon");
        toText = data.getString("toText");
        toIcon = data.getString("toIcon");
    }

    @Override
    protected JSONObject packData() {
        // Null fields are left out when written, so they read back as null.
        JSONObject data = new JSONObject();
        data.put("fromText", fromText);
        data.put("fromIcon", fromIcon);
        data.put("toText", toText);
        data.put("toIcon", toIcon);
        return data;
    }

    public String getFromText() {
        return fromText;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public String getToText() {
        return toText;
    }

    public String getToIcon() {
        return toIcon;
    }
}
