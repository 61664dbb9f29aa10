/*
 * Serializable holder for an offer with a banner, title, text and buy-button label, plus a second
 * button's label, sub-label and target address. It also holds a list of ProductsBean options. Each
 * option carries an id, sale price, times count, discount text and a checked flag that callers can
 * flip through setChecked. The list is stored and returned by reference, so edits through
 * getProducts() change this object.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class BuySuperRecBean implements Serializable {
    private String bannerUrl;
    private String buyButtonName;
    private String content;
    /**
     * For Java serialization to succeed, the list instance held here and its elements must be
     * serializable; ProductsBean itself is.
     */
    private List<ProductsBean> products;
    private String secondButtonGotoUrl;
    private String secondButtonName;
    private String secondButtonSubName;
    private String title;

    /**
     * Static nested, so options can be built independently of any outer instance.
     */
    public static class ProductsBean implements Serializable {
        /**
         * Nothing in this class limits how many options are checked at once. A caller wanting a
         * single choice must clear the others itself.
         */
        private boolean checked;
        private String discountDesc;
        /**
         * Id, price and discount text are Strings passed through unchanged. times is an int that
         * defaults to 0.
         */
        private String productId;
        private String salePrice;
        private int times;

        public String getDiscountDesc() {
            return this.discountDesc;
        }

        public String getProductId() {
            return this.productId;
        }

        public String getSalePrice() {
            return this.salePrice;
        }

        public int getTimes() {
            return this.times;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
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

    public String getBuyButtonName() {
        return this.buyButtonName;
    }

    public String getContent() {
        return this.content;
    }

    public List<ProductsBean> getProducts() {
        return this.products;
    }

    public String getSecondButtonGotoUrl() {
        return this.secondButtonGotoUrl;
    }

    public String getSecondButtonName() {
        return this.secondButtonName;
    }

    public String getSecondButtonSubName() {
        return this.secondButtonSubName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBuyButtonName(String buyButtonName) {
        this.buyButtonName = buyButtonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setSecondButtonGotoUrl(String secondButtonGotoUrl) {
        this.secondButtonGotoUrl = secondButtonGotoUrl;
    }

    public void setSecondButtonName(String secondButtonName) {
        this.secondButtonName = secondButtonName;
    }

    public void setSecondButtonSubName(String secondButtonSubName) {
        this.secondButtonSubName = secondButtonSubName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
