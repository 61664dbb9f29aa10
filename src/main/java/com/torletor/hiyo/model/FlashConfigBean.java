/*
 * Carries audio and video switch values as Strings rather than booleans, so readers compare text,
 * and a setting that was never given reads null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class FlashConfigBean implements Serializable {

    private String audioSwitch;
    private String videoSwitch;

    public String getAudioSwitch() {
        return audioSwitch;
    }

    public void setAudioSwitch(String audioSwitch) {
        this.audioSwitch = audioSwitch;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
