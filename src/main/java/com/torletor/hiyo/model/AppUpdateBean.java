/*
 * Holds update details as strings with getters and setters: a minimum version code, a version
 * name, a full URL, a version code and a description.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {


    /**
     * Both version codes are Strings, so ordering them numerically requires the caller to parse
     * them first. Compared as text, "9" sorts after "10".
     */
    private String minVersionCode;
    private String version;
    private String fullUrl;
    private String versionCode;
    private String desc;

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(String minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
