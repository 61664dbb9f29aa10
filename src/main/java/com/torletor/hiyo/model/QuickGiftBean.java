/*
 * Pairs a list of GiftVoBean entries with a showBagLabel flag; the list is stored and returned by
 * reference and is null until set, while the flag reads false until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class QuickGiftBean implements Serializable {
    private List<GiftVoBean> gifts;
    private boolean showBagLabel;

    public List<GiftVoBean> getGifts() {
        return this.gifts;
    }

    public boolean isShowBagLabel() {
        return this.showBagLabel;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }

    public void setShowBagLabel(boolean showBagLabel) {
        this.showBagLabel = showBagLabel;
    }
}
