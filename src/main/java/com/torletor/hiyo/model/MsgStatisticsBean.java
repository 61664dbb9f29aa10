/*
 * Serializable holder for message statistics: a total visit count, an int bomb status and a bomb
 * target string, each read and written only through plain accessors.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class MsgStatisticsBean implements Serializable {

    private int allVisitedCount;
    /**
     * bombStatus and bombGotoUrl are set separately; nothing here ties the target to any
     * particular status value.
     */
    private int bombStatus;
    private String bombGotoUrl;

    public int getAllVisitedCount() {
        return allVisitedCount;
    }

    public int getBombStatus() {
        return bombStatus;
    }

    public void setAllVisitedCount(int allVisitedCount) {
        this.allVisitedCount = allVisitedCount;
    }

    public void setBombStatus(int bombStatus) {
        this.bombStatus = bombStatus;
    }

    public String getBombGotoUrl() {
        return bombGotoUrl;
    }

    public void setBombGotoUrl(String bombGotoUrl) {
        this.bombGotoUrl = bombGotoUrl;
    }
}
