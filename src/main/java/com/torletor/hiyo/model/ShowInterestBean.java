/*
 * Wraps one boolean, checkShow, which reads false until setCheckShow(true) is called.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ShowInterestBean implements Serializable {
    private boolean checkShow;

    public boolean isCheckShow() {
        return checkShow;
    }

    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }
}
