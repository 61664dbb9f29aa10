/*
 * Mutable record of ten fields: text Strings, an image address, a list of Strings, a boolean and
 * two ints. Each has a getter and setter that pass the value through unchanged, and no field is
 * validated or derived from another.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class RecReasonBean implements Serializable {

    /**
     * A primitive int: it reads 0 when unset, and the setter accepts any value.
     */
    private int buttonAction;
    private String buttonName;
    private String buttonSubName;
    /**
     * A boolean with an is-prefixed getter, so JavaBeans-style tools see the property as canClose.
     * It is false until set.
     */
    private boolean canClose;
    private String cancelButtonName;
    /**
     * setConfigs keeps the passed list itself and getConfigs returns that same list, so edits made
     * to it from outside change this bean.
     */
    private List<String> configs;
    private String imageUrl;
    private String subTitle;
    private String title;
    /**
     * An int here, unlike the String type fields of MyCardBean and QuickMatchBean; it reads 0 when
     * unset.
     */
    private int type;

    public int getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(int buttonAction) {
        this.buttonAction = buttonAction;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonSubName() {
        return buttonSubName;
    }

    public void setButtonSubName(String buttonSubName) {
        this.buttonSubName = buttonSubName;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public String getCancelButtonName() {
        return cancelButtonName;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public List<String> getConfigs() {
        return configs;
    }

    public void setConfigs(List<String> configs) {
        this.configs = configs;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
