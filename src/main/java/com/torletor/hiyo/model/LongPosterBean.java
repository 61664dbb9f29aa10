/*
 * Holds one QR code URL; the field is public, so callers may bypass the accessors.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class LongPosterBean implements Serializable {
    public String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
