/*
 * Carries the data for one pop-up about an account. This covers display texts, a button label, an
 * avatar image reference, a VIP level, an origin field, a real-person verification status, the
 * account id and a boolean flag. It is a plain holder with no logic, so values appear only through
 * its setters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ShockPopBean implements Serializable {

    private String text;
    private String popText;
    private String avatarGif;
    /**
     * vipLevel and realPersonAuthStatus are Strings. Comparing them needs equals rather than ==,
     * and ordering them as numbers needs parsing first.
     */
    private String vipLevel;
    private String msgTopUserFrom;
    private String realPersonAuthStatus;
    private String accountId;
    private String popBtnName;
    /**
     * The only primitive field here; it reads false when unset, so a missing value and an explicit
     * false look the same.
     */
    private boolean goddessFlag;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getMsgTopUserFrom() {
        return msgTopUserFrom;
    }

    public String getPopBtnName() {
        return popBtnName;
    }

    public String getPopText() {
        return popText;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getText() {
        return text;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public void setMsgTopUserFrom(String msgTopUserFrom) {
        this.msgTopUserFrom = msgTopUserFrom;
    }

    public void setPopBtnName(String popBtnName) {
        this.popBtnName = popBtnName;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
