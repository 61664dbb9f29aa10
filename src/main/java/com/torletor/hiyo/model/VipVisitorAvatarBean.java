/*
 * Serializable holder for a visitor's nickname, avatar GIF address, image type and type string,
 * together with a nested PopVipVisitedAvatarsBean. The nested bean carries the pop-up text, button
 * name, target URL, title, show type, a checked flag and an avatar list. The outer object only
 * stores and returns the nested one, so code that reads pop-up details must first check
 * getPopVipVisitedAvatars for null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VipVisitorAvatarBean implements Serializable {


    private String avatarGif;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    private String nickName;
    /**
     * imageType is an int and type is a String. Both are stored unchecked, and imageType is 0 when
     * never set.
     */
    private int imageType;
    private PopVipVisitedAvatarsBean popVipVisitedAvatars;
    private String type;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public PopVipVisitedAvatarsBean getPopVipVisitedAvatars() {
        return popVipVisitedAvatars;
    }

    public void setPopVipVisitedAvatars(PopVipVisitedAvatarsBean popVipVisitedAvatars) {
        this.popVipVisitedAvatars = popVipVisitedAvatars;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is a static nested class, so it can be created and deserialized without an outer
     * instance. It implements Serializable itself, which lets the outer object write
     * popVipVisitedAvatars when serialized.
     */
    public static class PopVipVisitedAvatarsBean implements Serializable{
        private String content;
        private String btnName;
        /**
         * checkVisited defaults to false and showType defaults to 0 when never set.
         */
        private boolean checkVisited;
        private int showType;

        public boolean isCheckVisited() {
            return checkVisited;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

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
        private String gotoUrl;


        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public List<String> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<String> avatars) {
            this.avatars = avatars;
        }

        /**
         * avatars holds strings exactly as given. The list reference is stored without copying and
         * may be null.
         */
        private List<String> avatars;
    }
}
