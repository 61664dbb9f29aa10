/*
 * Carries a lock status string and a list of MedalBean entries, both stored as given and returned
 * unchanged.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class CheckLockResBean implements Serializable {

    /**
     * The list is kept by reference, not copied, so changes a caller makes through getLockMedals
     * show up in this bean.
     */
    private List<MedalBean> lockMedals;
    private String lockStatus;

    public List<MedalBean> getLockMedals() {
        return lockMedals;
    }

    public void setLockMedals(List<MedalBean> lockMedals) {
        this.lockMedals = lockMedals;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }
}
