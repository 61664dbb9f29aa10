/*
 * Describes one coin option with string fields: an amount, an id, a button label and two URLs.
 * checked is also a String, unlike the boolean flag in CoinBCBean, so callers compare its text
 * instead of testing a boolean.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class CoinPGBean implements Serializable {

    private String coinAmount;
    /**
     * Because it is a String, any true or false meaning depends on how callers compare the text,
     * and it is null until set.
     */
    private String checked;
    private String id;
    private String buttonName;
    private String checkUrl;
    private String normalUrl;

    public String getButtonName() {
        return buttonName;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getChecked() {
        return checked;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getId() {
        return id;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }
}
