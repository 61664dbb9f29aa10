/*
 * Serializable record of one received gift: its name, a count and two image strings, blackUrl and
 * normalUrl, with plain accessors.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class GiftReceivedBean implements Serializable {

    private String blackUrl;
    private String name;
    private String normalUrl;
    /**
     * receivedCount is a String, not a number; it is stored and returned exactly as given.
     */
    private String receivedCount;

    public String getBlackUrl() {
        return blackUrl;
    }

    public void setBlackUrl(String blackUrl) {
        this.blackUrl = blackUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }
}
