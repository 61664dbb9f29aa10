/*
 * No setter or constructor assigns images, so for an instance made in plain code getImages returns
 * null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's private photos: the images' URLs.
 */
public class PrivatePhotoListBean implements Serializable {

    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
