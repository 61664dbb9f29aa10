/*
 * Pairs an image link with a link to open, both plain strings that start null and are stored and
 * returned unchanged.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class UserBannerBean implements Serializable {

    /**
     * gotoUrl : string
     * imgUrl : string
     */

    private String gotoUrl;
    private String imgUrl;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
