/*
 * Describes one medal: an image URL, a tag type, a list of tag strings and a lock mask.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MedalBean implements Serializable {
    /**
     * imageUrl : https://google.com/logo.png
     * tags : [1,2,3]
     */
    private String imageUrl;
    private String tagType;
    /**
     * Elements are strings, so numeric-looking tags must be parsed by the reader before use as
     * numbers.
     */
    private List<String> tags;
    //            maskLock    int    0:解锁，1：锁定
    private int maskLock;


    public String getImageUrl() {
        return imageUrl;
    }

    public int getMaskLock() {
        return maskLock;
    }

    public String getTagType() {
        return tagType;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaskLock(int maskLock) {
        this.maskLock = maskLock;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
