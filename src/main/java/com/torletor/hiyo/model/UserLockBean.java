/*
 * Two independent booleans, each false until set. Setting one never changes the other, so a caller
 * must read both to know the full state.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class UserLockBean implements Serializable {

    private boolean unLocked;
    private boolean userUnLocked;

    public boolean isUnLocked() {
        return unLocked;
    }

    public void setUnLocked(boolean unLocked) {
        this.unLocked = unLocked;
    }

    public boolean isUserUnLocked() {
        return userUnLocked;
    }

    public void setUserUnLocked(boolean userUnLocked) {
        this.userUnLocked = userUnLocked;
    }
}
