/*
 * Records a list of contact ids together with the date on which the record was created. The
 * constructor fills in that date, and the setters can overwrite it.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

public class VideoChatTip implements Serializable {
    /**
     * Starts as an empty ArrayList, so it is never null unless setContactIdList(null) is called.
     * The getter returns this same list, so callers who add ids change the bean itself.
     */
    private List<String> contactIdList = new ArrayList<>();
    /**
     * Both fields are needed to identify a day, because a dayOfYear value alone repeats every
     * year.
     */
    private int year ;
    private int dayOfYear;

    public List<String> getContactIdList() {
        return contactIdList;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    public int getYear() {
        return year;
    }

    public void setContactIdList(List<String> contactIdList) {
        this.contactIdList = contactIdList;
    }

    public void setDayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public void setYear(int year) {
        this.year = year;
    }

    // A new tip is stamped with the current date
    public VideoChatTip() {
        this.year = DateUtils.getYear();
        this.dayOfYear = DateUtils.getDayOfYear();
    }
}
