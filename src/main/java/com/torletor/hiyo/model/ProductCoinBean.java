/*
 * Groups an int leftCoins, an agreement URL and two lists: payMethods of PayMethodBean and
 * productCoins of the nested ProductCoinsBean. Accessors store and return references directly, so
 * both lists are shared with callers and stay null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ProductCoinBean implements Serializable {
    private String agreementUrl;
    /**
     * Primitive, so an unset value reads as 0, the same as a real zero.
     */
    private int leftCoins;
    private List<PayMethodBean> payMethods;
    private List<ProductCoinsBean> productCoins;

    /**
     * coinAmount and realAmount are Strings while giveCoinAmount and id are ints, so combining
     * amounts needs parsing first. With coinAmount "100" and giveCoinAmount 20, Integer.parseInt
     * gives 100 + 20 = 120, but string concatenation would give "10020".
     */
    public static class ProductCoinsBean implements Serializable {
        private String coinAmount;
        private String currencyLabel;
        private int giveCoinAmount;
        private String guideDesc;
        private int id;
        private String realAmount;

        public String getCoinAmount() {
            return this.coinAmount;
        }

        public String getCurrencyLabel() {
            return this.currencyLabel;
        }

        public int getGiveCoinAmount() {
            return this.giveCoinAmount;
        }

        public String getGuideDesc() {
            return this.guideDesc;
        }

        public int getId() {
            return this.id;
        }

        public String getRealAmount() {
            return this.realAmount;
        }

        public void setCoinAmount(String coinAmount) {
            this.coinAmount = coinAmount;
        }

        public void setCurrencyLabel(String currencyLabel) {
            this.currencyLabel = currencyLabel;
        }

        public void setGiveCoinAmount(int giveCoinAmount) {
            this.giveCoinAmount = giveCoinAmount;
        }

        public void setGuideDesc(String guideDesc) {
            this.guideDesc = guideDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }
    }

    public String getAgreementUrl() {
        return this.agreementUrl;
    }

    public int getLeftCoins() {
        return this.leftCoins;
    }

    public List<PayMethodBean> getPayMethods() {
        return this.payMethods;
    }

    public List<ProductCoinsBean> getProductCoins() {
        return this.productCoins;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setLeftCoins(int leftCoins) {
        this.leftCoins = leftCoins;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public void setProductCoins(List<ProductCoinsBean> productCoins) {
        this.productCoins = productCoins;
    }
}
