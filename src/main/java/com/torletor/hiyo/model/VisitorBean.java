/*
 * A three-level data tree: VisitorBean holds a list of DetailsBean entries plus one
 * VisitorMsgBean, which in turn holds a list of MsgUsersBean entries. Every level is a plain
 * mutable record whose getters and setters pass values straight through. List setters keep the
 * caller's list rather than copying it. The nested types are static, so each can be built alone
 * and attached later with its parent's setter. A checkVisited flag appears at all three levels,
 * and each is separate: setting one never updates the others.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VisitorBean implements Serializable {

    /**
     * Starts null rather than empty, so code that iterates it must check for null first.
     */
    private List<VisitorBean.DetailsBean> details;
    /**
     * A single object, not a list; it stays null until setVisitorMsg is called.
     */
    private VisitorMsgBean visitorMsg;

    /**
     * Returns the list held here, so adding or removing entries through it changes this bean.
     */
    public List<VisitorBean.DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<VisitorBean.DetailsBean> details) {
        this.details = details;
    }

    public VisitorMsgBean getVisitorMsg() {
        return visitorMsg;
    }

    public void setVisitorMsg(VisitorMsgBean visitorMsg) {
        this.visitorMsg = visitorMsg;
    }

    /**
     * One element of the details list. Its fields are independent values, and none is derived from
     * another.
     */
    public static class DetailsBean implements Serializable {

        private String avatarGif;
        private boolean checkVisited;
        private String gotoUrl;
        /**
         * msgId and time are longs that read 0 when unset; nothing checks that either lies in any
         * range.
         */
        private long msgId;
        private String nickName;
        /**
         * Named realAuthStatus, whereas NotifyMsgBean and RecentVisitorBean use
         * realPersonAuthStatus, so property-name mapping differs between them.
         */
        private String realAuthStatus;
        private boolean superExposure;
        private String text;
        private long time;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public boolean isCheckVisited() {
            return checkVisited;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public long getMsgId() {
            return msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealAuthStatus() {
            return realAuthStatus;
        }

        public void setRealAuthStatus(String realAuthStatus) {
            this.realAuthStatus = realAuthStatus;
        }

        public boolean isSuperExposure() {
            return superExposure;
        }

        public void setSuperExposure(boolean superExposure) {
            this.superExposure = superExposure;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * A single object kept beside the details list. Its own checkVisited and gotoUrl are separate
     * from those of each DetailsBean and MsgUsersBean.
     */
    public static class VisitorMsgBean implements Serializable {

        private String btnName;
        private boolean checkVisited;
        private String gotoUrl;
        /**
         * List of MsgUsersBean entries, one level deeper. It is null until set and shared by
         * reference with whoever passed it in.
         */
        private List<VisitorBean.VisitorMsgBean.MsgUsersBean> msgUsers;
        private String title;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public boolean isCheckVisited() {
            return checkVisited;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public List<VisitorBean.VisitorMsgBean.MsgUsersBean> getMsgUsers() {
            return msgUsers;
        }

        public void setMsgUsers(List<VisitorBean.VisitorMsgBean.MsgUsersBean> msgUsers) {
            this.msgUsers = msgUsers;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The deepest level of the tree. It is static, so it can be created without any
         * VisitorMsgBean or VisitorBean instance.
         */
        public static class MsgUsersBean implements Serializable {

            private String accountId;
            private String avatarGif;
            /**
             * checkVisited and checked are two distinct booleans, both false by default; setting
             * one leaves the other as it was.
             */
            private boolean checkVisited;
            private boolean checked;
            private String gotoUrl;

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getAvatarGif() {
                return avatarGif;
            }

            public void setAvatarGif(String avatarGif) {
                this.avatarGif = avatarGif;
            }

            public boolean isCheckVisited() {
                return checkVisited;
            }

            public void setCheckVisited(boolean checkVisited) {
                this.checkVisited = checkVisited;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }
        }
    }
}
