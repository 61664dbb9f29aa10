/*
 * Three String fields describing one payment option, with plain getters and setters. All start
 * null and none is checked.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class PayMethodBean implements Serializable {

    /**
     * A free-form String; nothing here restricts it to a fixed set of values.
     */
    private String payType;
    private String payTypeDesc;
    private String payTypeIcon;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public void setPayTypeIcon(String payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }
}
