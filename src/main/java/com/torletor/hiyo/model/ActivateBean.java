/*
 * Groups a list of NoticeBean notices, a type and a close string, a nested NotifyMsgBean message,
 * a list of ForceProductBean products, and countdown and coupon texts into one serializable
 * object. Every field has a getter/setter pair that stores and returns the value as given, with no
 * checks.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ActivateBean implements Serializable {

    private List<NoticeBean> noticesNew;
    private String type;
    /**
     * close is a String here, while ActivatePopBean stores close as a boolean, so the value cannot
     * be copied between them without conversion.
     */
    private String close;
    private NotifyMsgBean messageDto;
    private List<ForceProductBean> products;
    /**
     * The countdown is held as text, and nothing here parses it or counts it down.
     */
    private String countdown;
    private String couponExplainText;
    private String couponAmount;

    public List<NoticeBean> getNoticesNew() {
        return noticesNew;
    }
    public void setNoticesNew(List<NoticeBean> noticesNew) {
        this.noticesNew = noticesNew;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getClose() {
        return close;
    }
    public void setClose(String close) {
        this.close = close;
    }
    public NotifyMsgBean getMessageDto() {
        return messageDto;
    }

    public void setMessageDto(NotifyMsgBean messageDto) {
        this.messageDto = messageDto;
    }

    public List<ForceProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ForceProductBean> products) {
        this.products = products;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getCouponExplainText() {
        return couponExplainText;
    }

    public void setCouponExplainText(String couponExplainText) {
        this.couponExplainText = couponExplainText;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}
