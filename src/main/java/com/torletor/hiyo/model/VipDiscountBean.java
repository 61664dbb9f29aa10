/*
 * Describes a VIP discount offer: prices, a product id, button text, a remaining-time value, a
 * list of payment options and a pop-up shown on success. The pop-up and the payment options are
 * nested static classes, so each can be built and held on its own. Every class here is
 * Serializable, because Java serialization of the outer object also needs its non-transient fields
 * to be serializable. All of the values are plain stored data and nothing is calculated from them.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VipDiscountBean implements Serializable {

    /**
     * Both prices are Strings, so any comparison or discount math needs parsing first; for "30"
     * and "18" the caller must turn them into numbers itself.
     */
    private String originalPrice;
    private String salePrice;
    private String productId;
    private String buttonName;
    /**
     * A plain snapshot that defaults to 0; nothing in this class counts it down.
     */
    private int leftSeconds;
    private SuccessPop1Bean successPop1;
    private List<PayMethodsBean> payMethods;

    /**
     * The outer list is separate from the authorities list inside SuccessPop1Bean; setting one
     * does not affect the other.
     */
    private List<String> authorities;

    public List<String> getAuthorities() {
        return authorities;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public List<PayMethodsBean> getPayMethods() {
        return payMethods;
    }

    public String getProductId() {
        return productId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public SuccessPop1Bean getSuccessPop1() {
        return successPop1;
    }

    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayMethods(List<PayMethodsBean> payMethods) {
        this.payMethods = payMethods;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSuccessPop1(SuccessPop1Bean successPop1) {
        this.successPop1 = successPop1;
    }

    /**
     * Holds the fields for a success pop-up; btnName pairs with gotoUrl and subBtnName pairs with
     * subGotoUrl as two text/link pairs.
     */
    public static class SuccessPop1Bean implements Serializable{

        private String title;
        private String imageUrl;
        private String btnName;
        private String gotoUrl;
        private String subBtnName;
        private String subGotoUrl;
        private List<String> authorities;

        public List<String> getAuthorities() {
            return authorities;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubBtnName() {
            return subBtnName;
        }

        public String getSubGotoUrl() {
            return subGotoUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAuthorities(List<String> authorities) {
            this.authorities = authorities;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubBtnName(String subBtnName) {
            this.subBtnName = subBtnName;
        }

        public void setSubGotoUrl(String subGotoUrl) {
            this.subGotoUrl = subGotoUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Each entry pairs a numeric payType with a description and an icon; payType defaults to 0
     * when it is not set.
     */
    public static class PayMethodsBean implements Serializable {

        private int payType;
        private String payTypeDesc;
        private String payTypeIcon;

        public int getPayType() {
            return payType;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public String getPayTypeIcon() {
            return payTypeIcon;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPayTypeDesc(String payTypeDesc) {
            this.payTypeDesc = payTypeDesc;
        }

        public void setPayTypeIcon(String payTypeIcon) {
            this.payTypeIcon = payTypeIcon;
        }
    }
}
