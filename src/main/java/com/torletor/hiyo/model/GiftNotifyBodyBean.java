/*
 * Serializable pair of strings, imgUrl and messageBody, with plain accessors. Both stay null until
 * set or filled from data.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class GiftNotifyBodyBean implements Serializable {

    private String imgUrl;
    private String messageBody;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }
}
