/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served; the served 3.x moved its
 * classes): one picked file, with its path, its Android Q copy path, its MIME type and, when
 * it was cropped or compressed, the path of that copy.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable here, while the library's LocalMedia is Parcelable.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String androidQToPath;
    private String mimeType;
    private String cutPath;
    private String compressPath;
    private String originalPath;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Whether the picked file was cropped. */
    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** Whether the picked file was compressed. */
    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The path of the original, kept when the user asked for it in the library's preview. */
    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * Always false in this stub and getOriginalPath always null, since nothing sets originalPath;
     * the library has setters for both.
     */
    public boolean isOriginal() {
        return originalPath != null;
    }

    /** Size in bytes, when the picker told it; 0 otherwise. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
