/*
 * Holds two avatar links, a remark, a wxNumber and an integer type, each read and written directly
 * through its own getter and setter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class UseCheckWechatBean implements Serializable {

    /**
     * toAvatarGif : string
     * fromAvatarGif : string
     * remark : string
     * wxNumber : string
     */

    private String toAvatarGif;
    private String fromAvatarGif;
    private String remark;
    /**
     * Stored as text, so whatever characters are set are kept unchanged.
     */
    private String wxNumber;
    /**
     * An int that defaults to 0, so an unset bean reads as type 0; the other beans shown keep
     * their type as a String.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToAvatarGif() {
        return toAvatarGif;
    }

    public void setToAvatarGif(String toAvatarGif) {
        this.toAvatarGif = toAvatarGif;
    }

    public String getFromAvatarGif() {
        return fromAvatarGif;
    }

    public void setFromAvatarGif(String fromAvatarGif) {
        this.fromAvatarGif = fromAvatarGif;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }
}
