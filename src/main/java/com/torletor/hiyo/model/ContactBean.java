/*
 * Pairs a showContact flag with a list of ContactInfosBean entries. The two are set independently,
 * so the flag can be true while the list is null or empty.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ContactBean implements Serializable {

    private boolean showContact;
    /**
     * Stored and returned as the same reference, not copied.
     */
    private List<ContactInfosBean> contactInfos;

    public List<ContactInfosBean> getContactInfos() {
        return contactInfos;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public void setContactInfos(List<ContactInfosBean> contactInfos) {
        this.contactInfos = contactInfos;
    }

    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }
}
