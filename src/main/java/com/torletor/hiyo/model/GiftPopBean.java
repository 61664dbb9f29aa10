/*
 * Serializable gift panel data: a label for the charge button, the gifts as GiftVoBean items, and
 * leftCoins.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class GiftPopBean implements Serializable {

    private String chargeBtnName;
    private List<GiftVoBean> gifts;
    /**
     * leftCoins is held as a String, so it must be parsed before it can be used in arithmetic.
     */
    private String leftCoins;

    public String getChargeBtnName() {
        return chargeBtnName;
    }

    public void setChargeBtnName(String chargeBtnName) {
        this.chargeBtnName = chargeBtnName;
    }

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }

    public String getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(String leftCoins) {
        this.leftCoins = leftCoins;
    }
}
