/*
 * Serializable data holder for one entry, carrying a type, a gift id, a name, a normalUrl string
 * and a coin amount through plain getters and setters. It does no checks, so unset ints read as 0
 * and unset strings read as null.
 */
package com.torletor.hiyo.widget.popup;

import java.io.Serializable;

public class QuickRepalyBean implements Serializable {
    private int type;
    private int giftId;
    private String name;
    private String normalUrl;
    private int coinAmount;

    public int getCoinAmount() {
        return coinAmount;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public int getType() {
        return type;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
