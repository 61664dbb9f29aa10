/*
 * Has the same outer fields as ActivityAlertBean: an avatar GIF, an int image type, a nickname, a
 * String type and a nested CustomAlertBean. Its nested class, however, names the main button
 * fields buttonName and buttonGotoUrl. That nested CustomAlertBean is a separate type from
 * ActivityAlertBean.CustomAlertBean, so an instance of one cannot be assigned to the other.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ActivityAlertNewBean  implements Serializable {


    private String avatarGif;
    /**
     * imageType is an int that defaults to 0, while type is a String. The two are separate codes
     * and are never checked against each other.
     */
    private int imageType;
    private String nickName;
    private String type;
    private CustomAlertBean customAlert;

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Besides the main button fields, it keeps subButtonGotoUrl as a second navigation target.
     * Every field reads as null or 0 until its setter is called.
     */
    public static class CustomAlertBean implements Serializable {
        private int type;
        private String imageUrl;
        private String subButtonGotoUrl;
        private String buttonGotoUrl;
        private String buttonName;
        private String content;

        public String getButtonGotoUrl() {
            return buttonGotoUrl;
        }

        public void setButtonGotoUrl(String buttonGotoUrl) {
            this.buttonGotoUrl = buttonGotoUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSubButtonGotoUrl() {
            return subButtonGotoUrl;
        }

        public void setSubButtonGotoUrl(String subButtonGotoUrl) {
            this.subButtonGotoUrl = subButtonGotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }
}
