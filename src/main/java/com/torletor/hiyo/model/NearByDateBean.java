/*
 * Mutable pair of String fields, gotoUrl and imageUrl, each with a getter and setter that pass the
 * value through unchanged. Both stay null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class NearByDateBean implements Serializable {

    private String gotoUrl;
    private String imageUrl;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
