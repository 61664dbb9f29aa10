/*
 * Serializable payload for a guide message. It carries text fields for titles, content and
 * buttons, details about one account and a second account, and an optional list of UserBean
 * entries for several users. Every accessor is a direct field read or write with no defaults or
 * validation, so the object and list fields stay null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class GuideMsgBean implements Serializable {

    private String accountId;
    /**
     * actionType is the only primitive at this level and reads 0 when unset; every other field
     * reads null.
     */
    private int actionType;
    private String activeTime;
    /**
     * age is a String here but an int in the nested UserBean, so the two need converting before
     * they can be compared.
     */
    private String age;
    private String avatarGif;
    /**
     * btnFrom and closeFrom are free-form strings stored next to btnName; nothing in this class
     * links them to each other.
     */
    private String btnFrom;
    private String btnName;
    private String closeFrom;
    private String content;
    /**
     * distanceMile is kept as text both here and in UserBean, and nothing in this class parses it.
     */
    private String distanceMile;
    /**
     * medals and recReasons return the same list object that was set, so changes made through a
     * getter show up in the bean.
     */
    private List<String> medals;
    private String nickName;
    /**
     * otherAccountId and otherAvatarGif mirror accountId and avatarGif for a second account in the
     * same message.
     */
    private String otherAccountId;
    private String otherAvatarGif;
    /**
     * realPersonAuthStatus is held as a String rather than a boolean or enum, so any status value
     * is kept exactly as received.
     */
    private String realPersonAuthStatus;
    private String reason;
    private List<String> recReasons;
    private String sex;
    private String subContent;
    private String subTitle;
    private String title;
    /**
     * users holds several accounts, each with its own id, age, avatar, distance and nickname. It
     * is null when absent, not empty.
     */
    private List<UserBean> users;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBtnFrom() {
        return btnFrom;
    }

    public void setBtnFrom(String btnFrom) {
        this.btnFrom = btnFrom;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getCloseFrom() {
        return closeFrom;
    }

    public void setCloseFrom(String closeFrom) {
        this.closeFrom = closeFrom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDistanceMile() {
        return distanceMile;
    }

    public void setDistanceMile(String distanceMile) {
        this.distanceMile = distanceMile;
    }

    public List<String> getMedals() {
        return medals;
    }

    public void setMedals(List<String> medals) {
        this.medals = medals;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getRecReasons() {
        return recReasons;
    }

    public void setRecReasons(List<String> recReasons) {
        this.recReasons = recReasons;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    /**
     * Entry type for users. Unlike the outer class, its age is an int and reads 0 when unset.
     */
    public static class UserBean implements Serializable {

        private String accountId;
        private int age;
        private String avatarGif;
        private String distanceMile;
        private String nickName;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getDistanceMile() {
            return distanceMile;
        }

        public void setDistanceMile(String distanceMile) {
            this.distanceMile = distanceMile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
