/*
 * Holds a pop-up with a title, a subtitle, a button name and a list of CouponsBean entries, all
 * null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class SuccessPop4Bean implements Serializable {

    private String title;
    private String subTitle;
    private String btnName;
    /**
     * Stored and returned by reference without copying, so edits to the returned list change this
     * bean.
     */
    private List<CouponsBean> coupons;

    public String getBtnName() {
        return btnName;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
