/*
 * A Serializable wrapper around one list of GiftVoBean gifts, read and replaced through a plain
 * getter and setter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class RestrainPopBean implements Serializable {

    private List<GiftVoBean> gifts;

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }
}
