/*
 * Carries two Strings, targetAvatarGif and vmessage, as one Serializable value; both stay null
 * until set and are returned exactly as stored.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class VMsgResBean implements Serializable {
    private String targetAvatarGif;
    private String vmessage;

    public String getTargetAvatarGif() {
        return targetAvatarGif;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setTargetAvatarGif(String targetAvatarGif) {
        this.targetAvatarGif = targetAvatarGif;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }
}
