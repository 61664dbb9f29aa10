/*
 * Carries a banner's text, title and URL, a plain button label, a VIP button label with a
 * sub-label, an avatar GIF reference and a list of product entries, each behind a getter/setter
 * pair. The nested ProductsBean describes one entry with its count, discount text, price,
 * identifier and checked flag. The outer bean only holds the list of these entries and never
 * orders, filters or validates it.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class AccostChatBean implements Serializable {


    private String bannerText;
    private String bannerTitle;
    private String bannerUrl;
    private String btnName;
    private String vipBtnName;
    private String vipBtnSubName;
    /**
     * The setter stores and the getter returns this same list reference, so changes made through
     * either are seen by every holder. The list stays null until it is set.
     */
    private List<ProductsBean> products;
    private String otherAvatarGif;

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getVipBtnName() {
        return vipBtnName;
    }

    public void setVipBtnName(String vipBtnName) {
        this.vipBtnName = vipBtnName;
    }

    public String getVipBtnSubName() {
        return vipBtnSubName;
    }

    public void setVipBtnSubName(String vipBtnSubName) {
        this.vipBtnSubName = vipBtnSubName;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Declared static, so it can be serialized and created without an outer instance.
     * ActivatePopBean has its own ProductsBean with different fields, so imports must name the
     * intended one.
     */
    public static class ProductsBean implements Serializable {

        /**
         * times is an int and reads as 0 when never set, while the string fields read as null.
         */
        private int times;
        private String discountDesc;
        /**
         * The price is kept as text, so no arithmetic or rounding happens here.
         */
        private String salePrice;
        private String productId;
        /**
         * A plain mutable selection flag, false by default. Nothing here keeps only one entry of
         * the list checked.
         */
        private boolean checked;

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }


        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
