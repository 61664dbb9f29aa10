/*
 * A Serializable page of data: action and bottom-button settings, counters, and two lists,
 * DatasBean entries and DetailsBean rows, each with plain accessors. DetailsBean holds one row's
 * profile fields, flags and times. Its msgId is a long that can be set through either an int or a
 * long setter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class SeeMeChatsBean implements Serializable {
    /**
     * Primitive fields like this one read 0 or false when never set, so a reader cannot tell an
     * unset value from a real zero or false.
     */
    private int actionType;
    private int bottomActionType;
    private String bottomBtnName;
    private boolean checkClearNum;
    /**
     * allNum and visitedTrialLeftTimes are plain ints with no bounds checks, so a negative value
     * is stored as given.
     */
    private int allNum;
    private int visitedTrialLeftTimes;
    /**
     * Both lists stay null until their setter runs, and neither list is built from the other.
     */
    private List<DatasBean> datasBeans;
    private List<DetailsBean> details;


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getBottomActionType() {
        return bottomActionType;
    }

    public void setBottomActionType(int bottomActionType) {
        this.bottomActionType = bottomActionType;
    }

    public String getBottomBtnName() {
        return bottomBtnName;
    }

    public void setBottomBtnName(String bottomBtnName) {
        this.bottomBtnName = bottomBtnName;
    }

    public boolean isCheckClearNum() {
        return checkClearNum;
    }

    public void setCheckClearNum(boolean checkClearNum) {
        this.checkClearNum = checkClearNum;
    }

    public List<DatasBean> getDatasBeans() {
        return datasBeans;
    }

    public void setDatasBeans(List<DatasBean> datasBeans) {
        this.datasBeans = datasBeans;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getVisitedTrialLeftTimes() {
        return visitedTrialLeftTimes;
    }

    public void setVisitedTrialLeftTimes(int visitedTrialLeftTimes) {
        this.visitedTrialLeftTimes = visitedTrialLeftTimes;
    }

    /**
     * One row's data. It is Serializable so it can be written along with the outer bean's details
     * list.
     */
    public static class DetailsBean implements Serializable {
        private String headImg;
        private String nickName;
        private String sex;
        private String accountId;
        private String activeTime;
        /**
         * Both setMsgId overloads write this field, and the int overload widens its argument.
         */
        private long msgId;
        private boolean checkVisited;
        private boolean checkStrong;
        private boolean checkLiked;
        private int activeType;
        private String visitedText;
        private boolean superExposure;//是否是超能曝光
        /**
         * A long millisecond value, while activeTime is kept as a string that nothing here parses.
         */
        private long updateTimeMilis;//更新时间

        public boolean isSuperExposure() {
            return superExposure;
        }

        public void setSuperExposure(boolean superExposure) {
            this.superExposure = superExposure;
        }

        public String getVisitedText() {
            return visitedText;
        }

        public void setVisitedText(String visitedText) {
            this.visitedText = visitedText;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }


        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public long getMsgId() {
            return msgId;
        }

        /**
         * The overload for int callers: Java picks it for an int argument and widens the value, so
         * 42 is stored as 42L. A long argument picks the long overload instead.
         */
        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public boolean isCheckVisited() {
            return checkVisited;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public boolean isCheckLiked() {
            return checkLiked;
        }

        public void setCheckLiked(boolean checkLiked) {
            this.checkLiked = checkLiked;
        }

        public int getActiveType() {
            return activeType;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public long getUpdateTimeMilis() {
            return updateTimeMilis;
        }

        public void setUpdateTimeMilis(long updateTimeMilis) {
            this.updateTimeMilis = updateTimeMilis;
        }
    }

}
