/*
 * Carries an invite summary: a headline text and a list of invited friends, each with a name, a
 * time count, an avatar, a status text and an emphasis flag.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class InviteFriendsBean implements Serializable {

    /**
     * topText : 已邀请好友，成功拨入一个6设计师款
     * friends [ {
     nickName	String	昵称
     time	long	3(时间：单位（天）)
     avatarGif	String
     statusText	String	已拨入6设计师款/待拨入/待注册/待认证/待签到
     checkStatusStrong	boolean	标题StatusTextStrong
     }]
     */

    private String topText;
    /**
     * Null until set, so an unset list and an empty invite list are different values for callers.
     */
    private List<FriendsBean> friends;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public String getTopText() {
        return topText;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    /**
     * One invited friend; every field is a plain value, so this class does no formatting of time
     * or status.
     */
    public static class FriendsBean implements Serializable {
        private String nickName;
        /**
         * A primitive long whose default 0 cannot be told apart from a real value of 0.
         */
        private long time;
        private String avatarGif;
        private String statusText;
        /**
         * Defaults to false, so isCheckStatusStrong returns false unless the flag is set.
         */
        private boolean checkStatusStrong;

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStatusText() {
            return statusText;
        }

        public long getTime() {
            return time;
        }

        public boolean isCheckStatusStrong() {
            return checkStatusStrong;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setCheckStatusStrong(boolean checkStatusStrong) {
            this.checkStatusStrong = checkStatusStrong;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
