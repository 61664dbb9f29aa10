/*
 * Holds the text, status and link values for a user's verification screen as one Serializable
 * object, with a getter and a setter for each field and no other logic. Values go in only through
 * the setters and come out unchanged through the getters. Nothing checks or converts them, so any
 * String may be null or empty. The two int fields read 0 and all the others read null until they
 * are set. The header and certify fields form matching groups, so a change to one group usually
 * needs the same change in the other.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class UserVideoVerifyBean implements Serializable {

    /**
     * Kept as a String, so no numeric format is enforced.
     */
    private String accountId;
    /**
     * No constants are defined here, so the meaning of each number is decided by whoever sets it;
     * 0 means either unset or an explicit 0, and this class cannot tell the two apart.
     */
    private int actionType;
    /**
     * Stored as text rather than booleans or enums, so callers must compare exact strings and
     * handle null.
     */
    private String realStatus;
    private String avatarStatus;
    private String sex;
    /**
     * These are plain text values; only cancleType beside them is numeric, and it defaults to 0.
     */
    private String btnName;
    private String cancleName;
    private int cancleType;
    /**
     * The six header fields form three title/content pairs (Real, Avatar, Goddess), and the
     * certify fields below repeat the same three pairs.
     */
    private String headerRealTitle;
    private String headerRealContent;
    private String realUrl;
    /**
     * userLevel sits beside two link fields, userLevelUrl and unRealUserLevelUrl, that are stored
     * separately; neither one is derived from the other.
     */
    private String userLevel;
    private String userLevelUrl;
    private String headerAvatarTitle;
    private String headerAvatarContent;
    private String headerGoddessTitle;
    private String headerGoddessContent;
    private String certifyRealTitle;
    private String certifyRealContent;
    private String certifyAvatarTitle;
    private String certifyAvatarContent;
    private String certifyGoddessTitle;
    private String certifyGoddessContent;
    private String unRealUserLevelUrl;

    public String getAccountId() {
        return accountId;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAvatarStatus() {
        return avatarStatus;
    }

    /**
     * Reads avatarUrl, which is declared at the bottom of the class; Java allows a method to
     * reference a field declared later in the class.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getCancleName() {
        return cancleName;
    }

    public int getCancleType() {
        return cancleType;
    }

    public String getCertifyAvatarContent() {
        return certifyAvatarContent;
    }

    public String getCertifyAvatarTitle() {
        return certifyAvatarTitle;
    }

    public String getCertifyGoddessContent() {
        return certifyGoddessContent;
    }

    public String getCertifyGoddessTitle() {
        return certifyGoddessTitle;
    }

    public String getCertifyRealContent() {
        return certifyRealContent;
    }

    public String getCertifyRealTitle() {
        return certifyRealTitle;
    }

    public String getHeaderAvatarContent() {
        return headerAvatarContent;
    }

    public String getHeaderAvatarTitle() {
        return headerAvatarTitle;
    }

    public String getHeaderGoddessContent() {
        return headerGoddessContent;
    }

    public String getHeaderGoddessTitle() {
        return headerGoddessTitle;
    }

    public String getHeaderRealContent() {
        return headerRealContent;
    }

    public String getHeaderRealTitle() {
        return headerRealTitle;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getUnRealUserLevelUrl() {
        return unRealUserLevelUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserLevelUrl() {
        return userLevelUrl;
    }

    /**
     * Each setter stores its argument as given, with no trimming or null check, so the last call
     * wins.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setCancleName(String cancleName) {
        this.cancleName = cancleName;
    }

    public void setCancleType(int cancleType) {
        this.cancleType = cancleType;
    }

    public void setCertifyAvatarContent(String certifyAvatarContent) {
        this.certifyAvatarContent = certifyAvatarContent;
    }

    public void setCertifyAvatarTitle(String certifyAvatarTitle) {
        this.certifyAvatarTitle = certifyAvatarTitle;
    }

    public void setCertifyGoddessContent(String certifyGoddessContent) {
        this.certifyGoddessContent = certifyGoddessContent;
    }

    public void setCertifyGoddessTitle(String certifyGoddessTitle) {
        this.certifyGoddessTitle = certifyGoddessTitle;
    }

    public void setCertifyRealContent(String certifyRealContent) {
        this.certifyRealContent = certifyRealContent;
    }

    public void setCertifyRealTitle(String certifyRealTitle) {
        this.certifyRealTitle = certifyRealTitle;
    }

    public void setHeaderAvatarContent(String headerAvatarContent) {
        this.headerAvatarContent = headerAvatarContent;
    }

    public void setHeaderAvatarTitle(String headerAvatarTitle) {
        this.headerAvatarTitle = headerAvatarTitle;
    }

    public void setHeaderGoddessContent(String headerGoddessContent) {
        this.headerGoddessContent = headerGoddessContent;
    }

    public void setHeaderGoddessTitle(String headerGoddessTitle) {
        this.headerGoddessTitle = headerGoddessTitle;
    }

    public void setHeaderRealContent(String headerRealContent) {
        this.headerRealContent = headerRealContent;
    }

    public void setHeaderRealTitle(String headerRealTitle) {
        this.headerRealTitle = headerRealTitle;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnRealUserLevelUrl(String unRealUserLevelUrl) {
        this.unRealUserLevelUrl = unRealUserLevelUrl;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelUrl(String userLevelUrl) {
        this.userLevelUrl = userLevelUrl;
    }

    /**
     * Its position after the methods changes nothing: like the other fields it starts as null and
     * is reached through getAvatarUrl and setAvatarUrl.
     */
    private String avatarUrl;
}
