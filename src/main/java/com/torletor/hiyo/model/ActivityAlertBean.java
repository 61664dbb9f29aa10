/*
 * Holds an alert's avatar GIF, an int image type, a nickname, a String type and a nested
 * CustomAlertBean. The nested bean has its own int type, an image URL, two navigation URLs, a
 * button label and content. The outer type is a String and the inner one an int, and nothing here
 * keeps the two consistent.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ActivityAlertBean  implements Serializable {


    private String avatarGif;
    private int imageType;
    private String nickName;
    private String type;
    /**
     * customAlert stays null until it is set, so readers must check it before reading its fields.
     */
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
     * The fields here are named gotoUrl and btnName. ActivityAlertNewBean's nested class uses
     * buttonGotoUrl and buttonName in the matching positions, so code handling both must map them
     * by hand.
     */
    public static class CustomAlertBean implements Serializable {
        private int type;
        private String imageUrl;
        private String subButtonGotoUrl;
        private String gotoUrl;
        private String btnName;
        private String content;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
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

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }
}
