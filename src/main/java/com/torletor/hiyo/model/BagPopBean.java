/*
 * Wraps a single list of GiftVoBean gifts so the list can be passed around as one serializable
 * object.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class BagPopBean implements Serializable {


    /**
     * The same list reference is stored and returned, and it is null until setGifts is called.
     */
    private List<GiftVoBean> gifts;

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }

}
