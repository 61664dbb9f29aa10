/*
 * Five String fields with plain getters and setters. Nothing checks or derives any value, and each
 * stays null until its setter is called.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class NotifyMsgBean implements Serializable {

    private String avatarGif;
    /**
     * Held as a String rather than a number, so it is returned exactly as stored and no arithmetic
     * or unit conversion happens here.
     */
    private String distance;
    private String nickName;
    /**
     * Free text: no set of allowed values is enforced, so code comparing it must allow for null.
     */
    private String realPersonAuthStatus;
    private String text;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
