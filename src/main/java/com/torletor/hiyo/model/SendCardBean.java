/*
 * Holds the data for one card: a type and an image, a display status, sender and recipient account
 * ids, a photo count, optional pop-up tip text and a list of contact entries. All of it sits in
 * plain fields behind getters and setters. There is no validation and no derived value, so the
 * object holds whatever the last setter calls stored.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every object this class references is Serializable too: PopTipsBean, ContactInfosBean and the
 * Strings. The whole graph serializes as long as the List held in contactInfos is a serializable
 * implementation.
 */
public class SendCardBean implements Serializable {

    private String type;
    private String img;
    /**
     * Unset ints read as 0, so showStatus and photoNum cannot tell a value that was never provided
     * from a zero that was.
     */
    private int showStatus;
    private String from;
    private String fromAccountId;
    private String toAccountId;
    private int photoNum;
    /**
     * Null unless setPopTips was called, so callers reading its title, content or button names
     * need a null check first.
     */
    private PopTipsBean popTips;
    private List<ContactInfosBean> contactInfos;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean. It is null if never set.
     */
    public List<ContactInfosBean> getContactInfos() {
        return contactInfos;
    }

    public String getFrom() {
        return from;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getImg() {
        return img;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public PopTipsBean getPopTips() {
        return popTips;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference as given, so later edits the caller makes to that list
     * also show up here.
     */
    public void setContactInfos(List<ContactInfosBean> contactInfos) {
        this.contactInfos = contactInfos;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setPopTips(PopTipsBean popTips) {
        this.popTips = popTips;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Four independent text fields with no link between them, and any of them may be null.
     */
    public static class PopTipsBean implements Serializable {

        private String title;
        private String subBtnName;
        private String btnName;
        private String content;

        public String getBtnName() {
            return btnName;
        }

        public String getContent() {
            return content;
        }

        public String getSubBtnName() {
            return subBtnName;
        }

        public String getTitle() {
            return title;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSubBtnName(String subBtnName) {
            this.subBtnName = subBtnName;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A pair of Strings. The number is kept as text, so leading zeros, spaces or symbols stay
     * exactly as they were set.
     */
    public static class ContactInfosBean implements Serializable {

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
}
