/*
 * Holds three amounts, a guide text and an id, all as strings with no parsing, plus one boolean
 * selection flag.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class CoinBCBean implements Serializable {

    /**
     * The amounts are strings, so a caller must parse them before any arithmetic or comparison;
     * their format is not checked here.
     */
    private String coinAmount;
    private String realAmount;
    private String giveCoinAmount;
    private String guideDesc;
    private String id;

    /**
     * The field is named isChecked, but its accessors are isChecked() and setChecked, so
     * bean-property tools see a property named checked while field-based mapping sees isChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getGiveCoinAmount() {
        return giveCoinAmount;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public String getId() {
        return id;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setGiveCoinAmount(String giveCoinAmount) {
        this.giveCoinAmount = giveCoinAmount;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }
}
