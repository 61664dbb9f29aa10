/*
 * Pairs a barrage text with a URL string in a serializable holder. Both values go to the only
 * constructor and can be replaced later through the setters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class BarrageBean implements Serializable {
    private String barrageInfo;
    private String barrageUrl;

    /**
     * No no-arg constructor is declared, so every instance must supply both values up front.
     * Either value may be null.
     */
    public BarrageBean(String barrageInfo, String barrageUrl) {
        this.barrageInfo = barrageInfo;
        this.barrageUrl = barrageUrl;
    }

    public String getBarrageInfo() {
        return this.barrageInfo;
    }

    public String getBarrageUrl() {
        return this.barrageUrl;
    }

    public void setBarrageInfo(String barrageInfo) {
        this.barrageInfo = barrageInfo;
    }

    public void setBarrageUrl(String barrageUrl) {
        this.barrageUrl = barrageUrl;
    }
}
