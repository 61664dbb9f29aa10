/*
 * Moves six fields between the attachment and the data object of a custom IM message. parseData
 * fills them when CustomAttachParser reads a message, and packData writes them back when
 * CustomAttachment.toJson builds the text to send or store.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A contact the sender shares (phone, Instagram, ...), hidden from the receiver until unlocked.
 */
public class ContactAttachment extends CustomAttachment {
    private String fromAccountId;
    private String contactType;
    private String number;
    private String title;
    private String hideContext;
    /**
     * showStates is read with getIntValue, so a missing or null key gives 0.
     */
    private int showStates;

    public ContactAttachment() {
        super(TYPE_CONTACT);
    }

    @Override
    protected void parseData(JSONObject data) {
        fromAccountId = data.getString("fromAccountId");
        contactType = data.getString("contactType");
        number = data.getString("number");
        title = data.getString("title");
        hideContext = data.getString("hideContext");
        showStates = data.getIntValue("showStates");
    }

    @Override
    protected JSONObject packData() {
        // Every field is put, even a null one. fastjson leaves null values out of the written text
        // by default, so a null field reads back as null.
        JSONObject data = new JSONObject();
        data.put("fromAccountId", fromAccountId);
        data.put("contactType", contactType);
        data.put("number", number);
        data.put("title", title);
        data.put("hideContext", hideContext);
        data.put("showStates", showStates);
        return data;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getContactType() {
        return contactType;
    }

    public String getNumber() {
        return number;
    }

    /**
     * setNumber and setShowStates are the only setters, so number and showStates are the only
     * fields that can change after a message is parsed.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getHideContext() {
        return hideContext;
    }

    public int getShowStates() {
        return showStates;
    }

    public void setShowStates(int showStates) {
        this.showStates = showStates;
    }
}
