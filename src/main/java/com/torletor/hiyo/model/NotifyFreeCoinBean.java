/*
 * Five independent String fields, each with a getter and setter that store and return the value
 * unchanged. Nothing validates them, so any field may be null or empty.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class NotifyFreeCoinBean implements Serializable {

    private String btnName;
    /**
     * Named image, unlike the imageUrl field of SuccessPop2Bean, which otherwise has the same four
     * other String fields, so the two classes are not interchangeable by property name.
     */
    private String image;
    private String subTitle;
    private String text;
    private String title;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
