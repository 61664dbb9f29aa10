/*
 * Holds the content of one pop-up: a title and subtitle, an image URL, a main button name, a
 * secondary button name with its link, and a list of authority strings. There is no logic, so each
 * getter returns what its setter stored, or null if it was never set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class SuccessPop1Bean implements Serializable {

    private String title;
    private String subTitle;
    private String imageUrl;
    private String btnName;
    private String subBtnName;
    private String subGotoUrl;
    /**
     * The list is kept by reference: the setter stores the caller's list and the getter hands that
     * same list back. Changes made on either side are therefore shared.
     */
    private List<String> authorities;

    public List<String> getAuthorities() {
        return authorities;
    }

    public String getBtnName() {
        return btnName;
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

    public String getSubTitle() {
        return subTitle;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubBtnName(String subBtnName) {
        this.subBtnName = subBtnName;
    }

    public void setSubGotoUrl(String subGotoUrl) {
        this.subGotoUrl = subGotoUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
