/*
 * Describes one product offer as a serializable bean of Strings: id, original price, sale price,
 * activity text and unit-price text. Prices stay as text, so nothing here compares salePrice with
 * originPrice or checks that it is lower. A caller doing arithmetic must parse both and handle
 * null or malformed values.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ForceProductBean implements Serializable {

    private String id; // ID
    private String originPrice; // 原价
    private String salePrice;
    private String activityDesc;
    private String singlePriceDesc; // 单价单位

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getSinglePriceDesc() {
        return singlePriceDesc;
    }

    public void setSinglePriceDesc(String singlePriceDesc) {
        this.singlePriceDesc = singlePriceDesc;
    }
}
