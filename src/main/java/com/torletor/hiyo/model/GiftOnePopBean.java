/*
 * Serializable data for a popup with a single gift: display strings, one nested GiftBean, a
 * countdown value in leftSeconds and a list of title strings. All accessors are plain field reads
 * and writes with no checks.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class GiftOnePopBean implements Serializable {

    private String avatarGif;
    private String buttonName;
    private String content;
    private GiftBean gift;
    /**
     * leftSeconds is a primitive int, so it reads 0 when never set, not null.
     */
    private int leftSeconds;
    /**
     * title is a list of strings here, unlike the single title string in GiftSomePopBean.
     */
    private List<String> title;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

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

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    /**
     * Minimal gift reference nested in the popup. coinAmount is a String, so any arithmetic on it
     * needs the caller to parse it.
     */
    public static class GiftBean implements Serializable {

        private String coinAmount;
        private String id;

        public String getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(String coinAmount) {
            this.coinAmount = coinAmount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
