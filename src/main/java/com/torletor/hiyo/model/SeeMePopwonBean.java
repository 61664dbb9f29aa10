/*
 * A Serializable set of display values for one pop-up: title, subtitle, a times count, button text
 * and an image URL, each with a plain getter and setter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class SeeMePopwonBean implements Serializable {


    private String title;
    private String subTitle;
    /**
     * Reads 0 when never set, and the setter enforces no range.
     */
    private int times;
    private String buttonName;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
