/*
 * Holds a contact type and a number, both as strings. Because number is text, leading zeros or a
 * plus sign are kept as given.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ContactInfosBean implements Serializable {

    private String contactType;
    private String number;

    public String getContactType() {
        return contactType;
    }

    public String getNumber() {
        return number;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
