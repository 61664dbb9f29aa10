/*
 * Holds one int count and several display strings, all through plain get/set pairs with no checks
 * or derived values. The int starts at 0 and the strings start as null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class CheckWechatBean implements Serializable {

    /**
     * nums and numDesc are set separately and nothing here keeps them in step, so setting nums to
     * 3 leaves numDesc unchanged.
     */
    private int nums;
    private String numDesc;
    private String useButtonName;
    private String useButtonSub;
    private String cancelButtonName;
    private String popTitle;
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCancelButtonName() {
        return cancelButtonName;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public int getNums() {
        return nums;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getUseButtonName() {
        return useButtonName;
    }

    public String getUseButtonSub() {
        return useButtonSub;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setUseButtonName(String useButtonName) {
        this.useButtonName = useButtonName;
    }

    public void setUseButtonSub(String useButtonSub) {
        this.useButtonSub = useButtonSub;
    }
}
