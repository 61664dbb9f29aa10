/*
 * Serializable product-option holder with six String fields: button name, two URLs, a checked
 * marker, an id and a sale price, each with a plain getter and setter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class VisitPBean implements Serializable {
    private String buttonName;
    private String checkUrl;
    /**
     * checked is text, so callers compare strings instead of testing a boolean. The same holds for
     * id, which stays a String, as in VipProductBean.
     */
    private String checked;
    private String id;
    private String normalUrl;
    private String salePrice;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
