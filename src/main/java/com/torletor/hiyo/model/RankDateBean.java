/*
 * RankDateBean has no fields of its own and only encloses RanksBean, a static nested record of
 * five Strings. Because RanksBean is static, it is created without an outer instance. It declares
 * Serializable itself rather than getting it from the enclosing class.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class RankDateBean implements Serializable {


    public static class RanksBean implements Serializable {

        private String avatarGif;
        private String inviteText;
        private String nickName;
        /**
         * A String, so ordering by it is textual: "10" sorts before "9" unless the value is parsed
         * to a number first.
         */
        private String position;
        private String shareCode;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getInviteText() {
            return inviteText;
        }

        public void setInviteText(String inviteText) {
            this.inviteText = inviteText;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }
    }
}
