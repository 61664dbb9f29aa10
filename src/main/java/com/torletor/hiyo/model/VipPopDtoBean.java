/*
 * Serializable holder for a VIP purchase pop-up: balance and coupon amounts, coupon details, pay
 * methods, authority entries, a product list, timing and display flags, an optional notice message
 * and four success-pop objects. Every member is a plain field with a getter and setter, with no
 * validation and no derived value, except setShowRetain, which is noted at its declaration.
 * Callers fill it through setters or a reflective mapper and read it back through getters, and no
 * order of calls is required.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VipPopDtoBean implements Serializable{
    /**
     * Each list field here is stored and returned by reference, with no copy: if a caller changes
     * a list after passing it to a setter, the getter shows that change. A null list stays null.
     */
    private List<AuthorityBean> authorities;

    /**
     * balanceAmount and couponAmount are Strings, so any sum or comparison must parse them first.
     * A null or non-numeric value is kept exactly as given.
     */
    private String balanceAmount;
    /**
     * close is a String here, while VisitPopBean keeps close as a boolean, so a value copied
     * between the two needs converting.
     */
    private String close;
    private String couponAmount;
    private String couponId;
    private String couponText;
    private String retainUrl;
    private List<PayMethodBean> payMethods;
    private String preferentialIcon;

    public String getPreferentialText() {
        return preferentialText;
    }

    private String preferentialText;

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    public List<AuthorityBean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<AuthorityBean> authorities) {
        this.authorities = authorities;
    }

    /**
     * These three type fields are ints that default to 0 when never set, so a reader cannot tell
     * an unset value from an explicit 0. No range check is made on any value.
     */
    private int topMsgType;
    private int showTotalPriceType;
    private int showSinglePriceType;
    private NotifyMsgBean messageDto;
    /**
     * autoCarousel and showNotices default to false when never set.
     */
    private boolean autoCarousel;
    private boolean showNotices;
    private boolean showRetain;
    /**
     * preferentialLeftSeconds is held as a String, while VipRetainBean.leftSeconds is an int, so
     * moving a value between them needs parsing or formatting. A null here stays null.
     */
    private String preferentialLeftSeconds;
    /**
     * VipProductBean implements Serializable, so serializing this bean also writes vipProducts.
     */
    private List<VipProductBean> vipProducts;
    /**
     * The four success-pop fields are independent, and any mix of them can be null. Nothing in
     * this class picks which of them applies.
     */
    private SuccessPop1Bean successPop1;
    private SuccessPop2Bean successPop2;
    private SuccessPop3Bean successPop3;
    private SuccessPop4Bean successPop4;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponText() {
        return couponText;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public String getRetainUrl() {
        return retainUrl;
    }

    public void setRetainUrl(String retainUrl) {
        this.retainUrl = retainUrl;
    }


    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public String getPreferentialIcon() {
        return preferentialIcon;
    }

    public void setPreferentialIcon(String preferentialIcon) {
        this.preferentialIcon = preferentialIcon;
    }

    public int getTopMsgType() {
        return topMsgType;
    }

    public void setTopMsgType(int topMsgType) {
        this.topMsgType = topMsgType;
    }

    public int getShowTotalPriceType() {
        return showTotalPriceType;
    }

    public void setShowTotalPriceType(int showTotalPriceType) {
        this.showTotalPriceType = showTotalPriceType;
    }

    public int getShowSinglePriceType() {
        return showSinglePriceType;
    }

    public void setShowSinglePriceType(int showSinglePriceType) {
        this.showSinglePriceType = showSinglePriceType;
    }

    /**
     * messageDto is returned as the stored reference and may be null.
     */
    public NotifyMsgBean getMessageDto() {
        return messageDto;
    }

    public void setMessageDto(NotifyMsgBean messageDto) {
        this.messageDto = messageDto;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public boolean isShowNotices() {
        return showNotices;
    }

    public void setShowNotices(boolean showNotices) {
        this.showNotices = showNotices;
    }

    /**
     * No code in this class assigns showRetain, and the setter drops its argument, so this returns
     * false on every instance.
     */
    public boolean isShowRetain() {
        return showRetain;
    }

    // The value is ignored; showRetain keeps its default.
    public void setShowRetain(boolean showRetain) {
    }

    public String getPreferentialLeftSeconds() {
        return preferentialLeftSeconds;
    }

    public void setPreferentialLeftSeconds(String preferentialLeftSeconds) {
        this.preferentialLeftSeconds = preferentialLeftSeconds;
    }

    public List<VipProductBean> getVipProducts() {
        return vipProducts;
    }

    public void setVipProducts(List<VipProductBean> vipProducts) {
        this.vipProducts = vipProducts;
    }


    public SuccessPop1Bean getSuccessPop1() {
        return successPop1;
    }

    public void setSuccessPop1(SuccessPop1Bean successPop1) {
        this.successPop1 = successPop1;
    }

    public SuccessPop2Bean getSuccessPop2() {
        return successPop2;
    }

    public void setSuccessPop2(SuccessPop2Bean successPop2) {
        this.successPop2 = successPop2;
    }

    public SuccessPop3Bean getSuccessPop3() {
        return successPop3;
    }

    public void setSuccessPop3(SuccessPop3Bean successPop3) {
        this.successPop3 = successPop3;
    }

    public SuccessPop4Bean getSuccessPop4() {
        return successPop4;
    }

    public void setSuccessPop4(SuccessPop4Bean successPop4) {
        this.successPop4 = successPop4;
    }

}
