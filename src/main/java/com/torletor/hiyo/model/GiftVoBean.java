/*
 * Serializable description of one gift item as listed in the gift popups: its id and name, an
 * image string, price fields, a label, a countdown and several flags. The accessors read and write
 * fields directly, with no checks or defaults.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class GiftVoBean implements Serializable {

    /**
     * The boolean flags checkBag and moreButtonBean read false when never set.
     */
    private boolean checkBag;
    /**
     * checkStrong and checked are strings, not booleans, and are returned exactly as stored.
     */
    private String checkStrong;
    private String checked;
    /**
     * coinAmount is a String while originalCoinAmount is an int, so comparing the two needs a
     * parse.
     */
    private String coinAmount;
    private String id;
    private String label;
    /**
     * leftSeconds is a primitive int and reads 0 when never set.
     */
    private int leftSeconds;
    private boolean moreButtonBean;
    private String name;
    private String normalUrl;
    /**
     * originalCoinAmount reads 0 when never set, which cannot be told apart from a real zero.
     */
    private int originalCoinAmount;

    public boolean isCheckBag() {
        return checkBag;
    }

    public void setCheckBag(boolean checkBag) {
        this.checkBag = checkBag;
    }

    public String getCheckStrong() {
        return checkStrong;
    }

    public void setCheckStrong(String checkStrong) {
        this.checkStrong = checkStrong;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public boolean isMoreButtonBean() {
        return moreButtonBean;
    }

    public void setMoreButtonBean(boolean moreButtonBean) {
        this.moreButtonBean = moreButtonBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public int getOriginalCoinAmount() {
        return originalCoinAmount;
    }

    public void setOriginalCoinAmount(int originalCoinAmount) {
        this.originalCoinAmount = originalCoinAmount;
    }
}
