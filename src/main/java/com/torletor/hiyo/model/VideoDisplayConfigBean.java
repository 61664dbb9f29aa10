/*
 * Groups three video display settings into one Serializable object; the values are stored raw,
 * with no parsing or defaults.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VideoDisplayConfigBean implements Serializable {

    /**
     * Holds seconds as a String, so a caller must parse it, for example "5" becomes 5, and must
     * handle null or text that is not a number.
     */
    private String afterPlaySecond;
    private String videoSwitch;
    private List<String> homePopNos;

    public String getAfterPlaySecond() {
        return afterPlaySecond;
    }

    public List<String> getHomePopNos() {
        return homePopNos;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setAfterPlaySecond(String afterPlaySecond) {
        this.afterPlaySecond = afterPlaySecond;
    }

    public void setHomePopNos(List<String> homePopNos) {
        this.homePopNos = homePopNos;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
