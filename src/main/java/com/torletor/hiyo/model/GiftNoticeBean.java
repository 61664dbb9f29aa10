/*
 * Serializable data holder with four strings: accountId, avatarGif, content and normalUrl. Each
 * has a plain getter and setter with no validation, so any of them may be null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class GiftNoticeBean implements Serializable {

    /**
     * accountId is held as a String, so the id is kept exactly as received and is never parsed as
     * a number.
     */
    private String accountId;
    private String avatarGif;
    private String content;
    private String normalUrl;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }
}
