/*
 * Pairs a media URL with an integer audit status.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ImageAudioType implements Serializable {

    private String url;
    private int auditStatus;

    public ImageAudioType(String url, int auditStatus) {
        this.url = url;
        this.auditStatus = auditStatus;
    }

    /**
     * Leaves auditStatus at its default 0, so an object built here looks the same as one given
     * status 0 explicitly.
     */
    public ImageAudioType(String url) {
        this.url = url;
    }

    public int getAuditStatus() {
        return auditStatus;
    }


    public String getUrl() {
        return url;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }


    public void setUrl(String url) {
        this.url = url;
    }
}
