/*
 * Serializable holder for an account id, an avatar image address and an audit status, all kept as
 * strings. The fields start null, and each setter replaces its value with no checks.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class BasicDataBean implements Serializable {
    private String accountId;
    private String avatarGif;
    private String userAuditStatus;

    public String getAccountId() {
        return this.accountId;
    }

    public String getAvatarGif() {
        return this.avatarGif;
    }

    public String getUserAuditStatus() {
        return this.userAuditStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setUserAuditStatus(String userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }
}
