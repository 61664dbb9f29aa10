/*
 * Serializable holder for a purchase offer. It has a banner, title, text and main button label,
 * plus a secondary button's label, sub-label and target address. A single nested ProductBean gives
 * the product id, sale price and a times count. The outer object holds the ProductBean by
 * reference, so changes made through getProduct() show up in this object.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class BuyBoomBean implements Serializable {
    private String bannerUrl;
    private String buttonName;
    private String content;
    /**
     * Null until setProduct is called. getProduct then returns that same instance, not a copy.
     */
    private ProductBean product;
    private String subButtonGotoUrl;
    private String subButtonName;
    private String subButtonSubName;
    private String title;

    /**
     * Static nested and Serializable, so it can be created without an outer BuyBoomBean. It is
     * written along with the outer object when that object is serialized.
     */
    public static class ProductBean implements Serializable {
        private String productId;
        /**
         * The sale price stays a String, and no arithmetic or currency handling happens here.
         */
        private String salePrice;
        /**
         * times defaults to 0 when never set.
         */
        private int times;

        public String getProductId() {
            return this.productId;
        }

        public String getSalePrice() {
            return this.salePrice;
        }

        public int getTimes() {
            return this.times;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getContent() {
        return this.content;
    }

    public ProductBean getProduct() {
        return this.product;
    }

    public String getSubButtonGotoUrl() {
        return this.subButtonGotoUrl;
    }

    public String getSubButtonName() {
        return this.subButtonName;
    }

    public String getSubButtonSubName() {
        return this.subButtonSubName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProduct(ProductBean productBean) {
        this.product = productBean;
    }

    public void setSubButtonGotoUrl(String subButtonGotoUrl) {
        this.subButtonGotoUrl = subButtonGotoUrl;
    }

    public void setSubButtonName(String subButtonName) {
        this.subButtonName = subButtonName;
    }

    public void setSubButtonSubName(String subButtonSubName) {
        this.subButtonSubName = subButtonSubName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
