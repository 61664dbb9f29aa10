/*
 * Holds four text values (a description, a link, a progress value and a button label) in a
 * serializable object that is built through one constructor and can be read or replaced through
 * getters and setters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class AccelerateRecmBean implements Serializable {
    private String desc;
    private String progress;
    private String buttonText;
    private String linkUrl;

    /**
     * Parameters run desc, linkUrl, progress, buttonText, which is not the field order, so
     * swapping two of the strings at a call site still compiles. As the only constructor, this is
     * the sole way to create an instance.
     */
    public AccelerateRecmBean(String desc,String linkUrl,String progress, String buttonText) {
        this.desc = desc;
        this.linkUrl = linkUrl;
        this.progress = progress;
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDesc() {
        return desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProgress() {
        return progress;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
