/*
 * Holds five strings describing one authority entry: its authorityType, a banner, explanation
 * text, a name and a switchName, each behind a getter and setter with no validation.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class AuthorityBean implements Serializable {


    /**
     * authorityType is free text that nothing here limits to a fixed set, and it is null until
     * set.
     */
    private String authorityType;
    private String banner;
    private String explainText;
    private String name;
    private String switchName;

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }
}
