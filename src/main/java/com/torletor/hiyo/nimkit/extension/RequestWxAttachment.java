/*
 * Carries the request's three display strings between the attachment and its message data, with
 * the same key names both ways. There are no setters, so an instance gets its texts only by
 * parsing.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A request for the receiver's WeChat id.
 */
public class RequestWxAttachment extends CustomAttachment {
    private String text;
    private String fromText;
    private String popText;

    public RequestWxAttachment() {
        super(TYPE_REQUEST_WX);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its text null.
        text = data.getString("text");
        fromText = data.getString("fromText");
        popText = data.getString("popText");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("text", text);
        data.put("fromText", fromText);
        data.put("popText", popText);
        return data;
    }

    public String getText() {
        return text;
    }

    public String getFromText() {
        return fromText;
    }

    public String getPopText() {
        return popText;
    }
}
