/*
 * Serializable retain content with a title, text, button name and a list of CouponsBean entries,
 * each reached only through plain getters and setters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VisitiedRetainBean implements Serializable{
    private String text ;
    private String title;
    private String btnName;
    /**
     * The coupons list reference is stored and returned without copying, and a null list stays
     * null.
     */
    private List<CouponsBean> coupons;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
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
