/*
 * Serializable holder for retain pop-up content: a title, content text, a button name, a gift
 * image URL, a marketing image and target URL, and a seconds count. It has only getters and
 * setters. Some fields are declared after their accessors, which makes no difference in Java.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class VipRetainBean implements Serializable {
    private String buttonName;
    private String content;
    private String giftImageUrl;

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    /**
     * leftSeconds is an int that is 0 when never set. Nothing here counts it down or rejects
     * negative values.
     */
    private int leftSeconds;

    public String getMarketingGotoUrl() {
        return marketingGotoUrl;
    }

    public void setMarketingGotoUrl(String marketingGotoUrl) {
        this.marketingGotoUrl = marketingGotoUrl;
    }

    public String getMarketingImageUrl() {
        return marketingImageUrl;
    }

    public void setMarketingImageUrl(String marketingImageUrl) {
        this.marketingImageUrl = marketingImageUrl;
    }

    private String marketingGotoUrl;
    private String marketingImageUrl;
    private String title;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
