/*
 * Holds one String, imageUrl, with a getter and setter. It starts null and is never validated.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class SuccessPop3Bean implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
