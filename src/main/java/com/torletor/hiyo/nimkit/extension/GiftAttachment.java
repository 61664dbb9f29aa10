/*
 * Maps a gift message's five display strings to and from its data object. parseData and packData
 * use the same key names, so a key renamed in one must be renamed in the other.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A gift sent in the chat, with the texts each side sees.
 */
public class GiftAttachment extends CustomAttachment {
    private String giftName;
    private String giftImgUrl;
    private String fromText;
    private String toText;
    /**
     * fromCoinText is a string, so any coin figure is shown as given and not computed here.
     */
    private String fromCoinText;

    public GiftAttachment() {
        super(TYPE_GIFT);
    }

    /**
     * getString returns null for a missing key, so a partial message leaves that text null, and
     * display code must allow for it.
     */
    @Override
    protected void parseData(JSONObject data) {
        giftName = data.getString("giftName");
        giftImgUrl = data.getString("giftImgUrl");
        fromText = data.getString("fromText");
        toText = data.getString("toText");
        fromCoinText = data.getString("fromCoinText");
    }

    @Override
    protected JSONObject packData() {
        // fastjson drops null fields when writing by default, so they read back as null again.
        JSONObject data = new JSONObject();
        data.put("giftName", giftName);
        data.put("giftImgUrl", giftImgUrl);
        data.put("fromText", fromText);
        data.put("toText", toText);
        data.put("fromCoinText", fromCoinText);
        return data;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public String getFromText() {
        return fromText;
    }

    public String getToText() {
        return toText;
    }

    public String getFromCoinText() {
        return fromCoinText;
    }
}
