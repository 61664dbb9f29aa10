/*
 * Read-only holder: each field has only a getter and nothing in this class assigns it, so an
 * instance built with the default constructor returns null from all three getters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to unlocking a contact card: the card's contact entries, or on code 103 the type and
 * source that the VIP purchase popup opens with.
 */
public class MyCardBean implements Serializable {

    private List<ContactInfosBean> contactInfos;
    private String type;
    private String from;

    public List<ContactInfosBean> getContactInfos() {
        return contactInfos;
    }

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }
}
