/*
 * Coupon record with an amount string, a checkStrong flag, an id and two texts, all through plain
 * get/set pairs.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

/**
 * This is separate from CouponBean.CouponsBean. It lacks type and tag; both are Serializable.
 */
public class CouponsBean implements Serializable {

    /**
     * Elsewhere in this package, the unqualified name CouponsBean means this class, except inside
     * CouponBean, where the nested class takes precedence.
     */
    private String amount;
    private boolean checkStrong;
    private String couponId;
    private String text;
    private String expText;

    public String getAmount() {
        return amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getExpText() {
        return expText;
    }

    public String getText() {
        return text;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setExpText(String expText) {
        this.expText = expText;
    }

    public void setText(String text) {
        this.text = text;
    }
}
