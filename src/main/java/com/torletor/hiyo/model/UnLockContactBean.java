/*
 * Holds four text fields (type, number, from and contactType) with plain getters and setters. All
 * start null and nothing checks or parses them, so number stays a string and keeps any leading
 * zeros or symbols.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class UnLockContactBean implements Serializable {

    private String type;
    private String number;
    private String from;
    private String contactType;

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
