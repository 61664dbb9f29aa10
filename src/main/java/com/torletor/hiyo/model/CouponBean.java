/*
 * Holds a text and a list of its own nested CouponsBean. Inside this file, the simple name
 * CouponsBean means the nested class, not the top-level class with the same name, so the list
 * holds CouponBean.CouponsBean entries.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

    private String text;
    /**
     * The element type is the nested class, so a List of the top-level CouponsBean does not
     * compile as an argument to setCoupons. The list is kept by reference, not copied.
     */
    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public String getText() {
        return text;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * This nested class is static and Serializable. It adds type and tag, which the top-level
     * CouponsBean lacks, so the two classes are not interchangeable.
     */
    public static class CouponsBean implements Serializable {

        /**
         * type is an int that starts at 0, so an unset type reads the same as type 0.
         */
        private int type;
        /**
         * amount is a string, with no parsing or range check here.
         */
        private String amount;
        /**
         * checkStrong starts as false, so an unset value reads as false.
         */
        private boolean checkStrong;
        private String couponId;
        private String text;
        private String expText;
        private String tag;

        public String getAmount() {
            return amount;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getExpText() {
            return expText;
        }

        public String getTag() {
            return tag;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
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

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
