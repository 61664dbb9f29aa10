/*
 * Holds one alert entry with separate text, title, icon, link and custom-alert strings for the
 * sending side (the from fields) and the receiving side (the to fields), plus a background flag.
 * parseData fills every field from the JSON payload, and packData writes the same eleven keys
 * back, so a round trip keeps all values. The key strings in the two methods must stay identical,
 * or a value written by one is lost to the other.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * An alert line in the chat, with the text, title, icon and link each side sees.
 */
public class WxAlertAttachment extends CustomAttachment {
    private String fromText;
    private String fromTitle;
    private String fromIcon;
    private String fromGotoUrl;
    private String fromCustomAlert;
    private String toText;
    private String toTitle;
    private String toIcon;
    private String toGotoUrl;
    private String toCustomAlert;
    /**
     * A primitive, so a payload without this key reads as false rather than null.
     */
    private boolean showBackGround;

    public WxAlertAttachment() {
        // Passing TYPE_WX_ALERT ties this class to that attachment type code in the superclass.
        super(TYPE_WX_ALERT);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null for an absent key, so a missing field simply stays null; nothing
        // here rejects an incomplete payload.
        fromText = data.getString("fromText");
        fromTitle = data.getString("fromTitle");
        fromIcon = data.getString("fromIcon");
        fromGotoUrl = data.getString("fromGotoUrl");
        fromCustomAlert = data.getString("fromCustomAlert");
        toText = data.getString("toText");
        toTitle = data.getString("toTitle");
        toIcon = data.getString("toIcon");
        toGotoUrl = data.getString("toGotoUrl");
        toCustomAlert = data.getString("toCustomAlert");
        // getBooleanValue gives false when the key is missing or null, where getBoolean would give
        // null.
        showBackGround = data.getBooleanValue("showBackGround");
    }

    @Override
    protected JSONObject packData() {
        // Null fields are put too; parseData reads an absent key and a null value alike as null,
        // so both round trip the same.
        JSONObject data = new JSONObject();
        data.put("fromText", fromText);
        data.put("fromTitle", fromTitle);
        data.put("fromIcon", fromIcon);
        data.put("fromGotoUrl", fromGotoUrl);
        data.put("fromCustomAlert", fromCustomAlert);
        data.put("toText", toText);
        data.put("toTitle", toTitle);
        data.put("toIcon", toIcon);
        data.put("toGotoUrl", toGotoUrl);
        data.put("toCustomAlert", toCustomAlert);
        // Written as a real boolean so that getBooleanValue in parseData reads it back unchanged.
        data.put("showBackGround", showBackGround);
        return data;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    /**
     * fromIcon, fromGotoUrl, fromCustomAlert, toIcon and toCustomAlert have no setters, so
     * parseData is the only way to fill them.
     */
    public String getFromIcon() {
        return fromIcon;
    }

    public String getFromGotoUrl() {
        return fromGotoUrl;
    }

    public String getFromCustomAlert() {
        return fromCustomAlert;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getToTitle() {
        return toTitle;
    }

    public void setToTitle(String toTitle) {
        this.toTitle = toTitle;
    }

    public String getToIcon() {
        return toIcon;
    }

    public String getToGotoUrl() {
        return toGotoUrl;
    }

    public void setToGotoUrl(String toGotoUrl) {
        this.toGotoUrl = toGotoUrl;
    }

    public String getToCustomAlert() {
        return toCustomAlert;
    }

    public boolean isShowBackGround() {
        return showBackGround;
    }

    public void setShowBackGround(boolean showBackGround) {
        this.showBackGround = showBackGround;
    }
}
