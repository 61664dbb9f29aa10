/*
 * A Serializable holder for a typed item: an int type, text, an image list, an optional boost
 * filter, counters kept as strings, a checkStrong flag and a list of recommended profiles.
 * BoostFilterBean groups the boost fields, and SuperRecMsgsBean describes one recommended profile.
 * Both are static and Serializable, so they are written along with a SemBean and can also be
 * created on their own. Every accessor stores or returns the value as given, with no checks.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class SemBean implements Serializable {
    private int type;
    private String text;
    private List<String> images;
    /**
     * Null until set, so callers need to check it before reading any boost field.
     */
    private BoostFilterBean boostFilter;
    /**
     * allNum and balanceAmount are strings, so any numeric use needs the reader to parse them.
     */
    private String allNum;
    private String balanceAmount;
    private boolean checkStrong;
    private List<SuperRecMsgsBean> superRecMsgs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public BoostFilterBean getBoostFilter() {
        return boostFilter;
    }

    public void setBoostFilter(BoostFilterBean boostFilter) {
        this.boostFilter = boostFilter;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public List<SuperRecMsgsBean> getSuperRecMsgs() {
        return superRecMsgs;
    }

    public void setSuperRecMsgs(List<SuperRecMsgsBean> superRecMsgs) {
        this.superRecMsgs = superRecMsgs;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    /**
     * Boost settings: boostPercentNum and boostGotoUrl are text, while showFilter, boostStatus and
     * totalSeconds are ints whose values this class neither limits nor interprets.
     */
    public static class BoostFilterBean implements Serializable{
        private String boostPercentNum;
        private int showFilter;
        private int boostStatus;
        private int totalSeconds;
        private String boostGotoUrl;

        public String getBoostPercentNum() {
            return boostPercentNum;
        }

        public void setBoostPercentNum(String boostPercentNum) {
            this.boostPercentNum = boostPercentNum;
        }

        public int getShowFilter() {
            return showFilter;
        }

        public void setShowFilter(int showFilter) {
            this.showFilter = showFilter;
        }

        public int getBoostStatus() {
            return boostStatus;
        }

        public void setBoostStatus(int boostStatus) {
            this.boostStatus = boostStatus;
        }

        public int getTotalSeconds() {
            return totalSeconds;
        }

        public void setTotalSeconds(int totalSeconds) {
            this.totalSeconds = totalSeconds;
        }

        public String getBoostGotoUrl() {
            return boostGotoUrl;
        }

        public void setBoostGotoUrl(String boostGotoUrl) {
            this.boostGotoUrl = boostGotoUrl;
        }
    }

    /**
     * One recommended profile: identity, body and income fields, a single reason and a reasons
     * list, tags, button text, realPersonAuth as a string and goddessFlag as a boolean.
     */
    public static class SuperRecMsgsBean implements Serializable{

        private String avatarGif;
        private String nickName;
        private int age;
        private String constellation;
        private String sex;
        /**
         * weight is an int while height and income are strings, so an unset weight reads as 0 and
         * an unset height as null.
         */
        private int weight;
        private String height;
        private String income;
        private int type;
        /**
         * reason and reasons are stored separately, and setting one leaves the other unchanged.
         */
        private String reason;
        private List<String> reasons;
        private List<String> tags;
        private String accountId;
        private String headImg;
        private String buttonName;
        private String realPersonAuth;
        /**
         * Primitive, so it reads false when never set, while realPersonAuth reads null.
         */
        private boolean goddessFlag;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<String> getReasons() {
            return reasons;
        }

        public void setReasons(List<String> reasons) {
            this.reasons = reasons;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public boolean isGoddessFlag() {
            return goddessFlag;
        }

        public void setGoddessFlag(boolean goddessFlag) {
            this.goddessFlag = goddessFlag;
        }

        public String getRealPersonAuth() {
            return realPersonAuth;
        }

        public void setRealPersonAuth(String realPersonAuth) {
            this.realPersonAuth = realPersonAuth;
        }
    }
}
