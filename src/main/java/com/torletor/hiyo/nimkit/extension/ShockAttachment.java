/*
 * Moves nine popup and sender fields between the attachment and its message data. The int and the
 * boolean use getIntValue and getBooleanValue, so missing keys read as 0 and false. Missing
 * strings read as null.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A "shock" (vibration) sent to the receiver, with what its popup shows.
 */
public class ShockAttachment extends CustomAttachment {
    /**
     * A missing sex reads as 0. No meaning is given to the numbers here.
     */
    private int sex;
    private String accountId;
    private String avatarGif;
    private String popText;
    private String popBtnName;
    private String realPersonAuthStatus;
    private String msgTopUserFrom;
    /**
     * vipLevel, msgTopUserFrom and realPersonAuthStatus are strings, so any numeric comparison
     * must parse them first.
     */
    private String vipLevel;
    private boolean goddessFlag;

    public ShockAttachment() {
        super(TYPE_SHOCK);
    }

    @Override
    protected void parseData(JSONObject data) {
        sex = data.getIntValue("sex");
        accountId = data.getString("accountId");
        avatarGif = data.getString("avatarGif");
        popText = data.getString("popText");
        popBtnName = data.getString("popBtnName");
        realPersonAuthStatus = data.getString("realPersonAuthStatus");
        msgTopUserFrom = data.getString("msgTopUserFrom");
        vipLevel = data.getString("vipLevel");
        // A missing or null key gives false.
        goddessFlag = data.getBooleanValue("goddessFlag");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Every field is put. The primitive fields are always present in the output, and null
        // strings are left out by fastjson's default.
        data.put("sex", sex);
        data.put("accountId", accountId);
        data.put("avatarGif", avatarGif);
        data.put("popText", popText);
        data.put("popBtnName", popBtnName);
        data.put("realPersonAuthStatus", realPersonAuthStatus);
        data.put("msgTopUserFrom", msgTopUserFrom);
        data.put("vipLevel", vipLevel);
        data.put("goddessFlag", goddessFlag);
        return data;
    }

    public int getSex() {
        return sex;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getPopText() {
        return popText;
    }

    public String getPopBtnName() {
        return popBtnName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getMsgTopUserFrom() {
        return msgTopUserFrom;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }
}
