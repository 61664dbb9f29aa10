/*
 * Holds one shareable item: a title, body text, an image URL and a target URL, each a String that
 * is null until set. Its fields match the per-target blocks in ShareConfigBean, but no conversion
 * between them appears here.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ShareOutBean implements Serializable {

    private String title;
    private String content;
    private String imageUrl;
    private String gotoUrl;

    public String getContent() {
        return content;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
