/*
 * Serializable model of a visit pop-up. It holds a product list, pay methods, banners, an avatar
 * GIF address, banner text, and close, carousel and retain flags. ProductsBean describes one
 * product, including its own coupon, and BannersBean describes one banner; the outer class only
 * stores lists of them. Each member is a plain getter and setter pair with no validation.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are the nested ProductsBean and BannersBean held in products and banners.
 */
public class VisitPopBean implements Serializable{
    /**
     * The lists are stored and returned by reference, so changes a caller makes after a setter
     * call show through the getters. A null list stays null.
     */
    private List<ProductsBean> products;
    private List<PayMethodBean> payMethods;
    /**
     * close, autoCarousel and showRetain are booleans that default to false. VipPopDtoBean stores
     * its close as a String instead.
     */
    private boolean close;
    private boolean autoCarousel;
    private String avatarGif;
    /**
     * bannerText here is separate from BannersBean.bannerText. Setting one never changes the
     * other.
     */
    private String bannerText;
    private List<BannersBean> banners;
    private boolean showRetain;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBannerText() {
        return bannerText;
    }

    public boolean isShowRetain() {
        return showRetain;
    }

    public void setShowRetain(boolean showRetain) {
        this.showRetain = showRetain;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * The accessor pair is named payMethodBeans while the field is payMethods. JavaBeans
     * introspection therefore reports a property called payMethodBeans, while tools that read
     * fields directly see payMethods. Renaming either side changes which name a mapper uses.
     */
    public List<PayMethodBean> getPayMethodBeans() {
        return payMethods;
    }

    public void setPayMethodBeans(List<PayMethodBean> payMethods){
        this.payMethods = payMethods;
    }

    /**
     * Holds one product with an int id and a boolean checked, and carries its own coupon id,
     * amount and text. VipPopDtoBean, by contrast, keeps coupon fields at the pop-up level.
     */
    public static class ProductsBean implements Serializable {

        /**
         * id and validDays are 0 when never set, so a 0 cannot be told apart from an absent value.
         */
        private int id;
        private int validDays;
        /**
         * Both prices are Strings and must be parsed before any arithmetic. A null is kept as
         * given.
         */
        private String salePrice;
        private String showSinglePrice;
        private String buttonName;
        private String buttonDesc;
        /**
         * checked defaults to false when never set.
         */
        private boolean checked;
        private String checkUrl;
        private String normalUrl;
        /**
         * All three coupon fields are Strings and stay null when a product was given no coupon
         * data.
         */
        private String couponId;
        private String couponAmount;
        private String couponText;
        private String discountDesc;

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getShowSinglePrice() {
            return showSinglePrice;
        }

        public void setShowSinglePrice(String showSinglePrice) {
            this.showSinglePrice = showSinglePrice;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCheckUrl() {
            return checkUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }
    }

    /**
     * All four banner fields are Strings. authorityType is compared as text, not as a number or
     * enum.
     */
    public static class BannersBean implements Serializable {
        private String authorityType;
        private String bannerText;
        private String bannerUrl;
        private String bannerName;

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getBannerText() {
            return bannerText;
        }

        public void setBannerText(String bannerText) {
            this.bannerText = bannerText;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }


}
