/*
 * Pairs an authority type with its explanation text as two Serializable String fields, both null
 * until set and returned exactly as stored.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class VipExplainBean implements Serializable {

    private String authorityType;
    private String explainText;

    public String getAuthorityType() {
        return authorityType;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }
}
