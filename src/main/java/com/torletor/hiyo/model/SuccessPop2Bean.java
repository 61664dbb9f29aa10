/*
 * Five String fields, each with a getter and setter that store and return the value unchanged.
 * Nothing validates them, and each reads null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class SuccessPop2Bean implements Serializable {

    private String btnName;
    /**
     * Uses the same name as the only field of SuccessPop3Bean, where NotifyFreeCoinBean uses image
     * instead.
     */
    private String imageUrl;
    private String subTitle;
    private String text;
    private String title;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
