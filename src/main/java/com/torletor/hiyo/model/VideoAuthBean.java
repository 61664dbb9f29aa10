/*
 * Holds five String settings for video authentication as one Serializable object. Every field is
 * plain text, so callers parse or compare the values themselves.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class VideoAuthBean implements Serializable {

    /**
     * This is a String despite the is- prefix, so its accessor is getIsGirlGiveVip rather than a
     * boolean isX method, and callers must compare its text.
     */
    private String isGirlGiveVip;
    private String sex;
    private String videoSwitch;
    private String sexName;
    private String videoAuthStatus;

    public String getIsGirlGiveVip() {
        return isGirlGiveVip;
    }

    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public String getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setIsGirlGiveVip(String isGirlGiveVip) {
        this.isGirlGiveVip = isGirlGiveVip;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public void setVideoAuthStatus(String videoAuthStatus) {
        this.videoAuthStatus = videoAuthStatus;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
