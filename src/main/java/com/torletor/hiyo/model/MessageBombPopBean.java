/*
 * Carries the settings for a popup: an avatar, a first button label, min and max age, a max
 * distance, preset message texts, several int and boolean flags, a sex string, a verified value
 * and relationship types each with their own messages. It is a plain Serializable bean with no
 * validation, so minAge may exceed maxAge and every int reads 0 when unset.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MessageBombPopBean implements Serializable {

    /**
     * avatarGif : https://xxx
     * firstBtnName : 删除好友并拉黑
     * maxAge : 45
     * maxDistance : 0
     * messageContents : ["你好","你好明天"]
     * minAge : 10
     * needText : 0
     * popConfirm : false
     * showSendPrivatePhoto : 1
     * sex : string
     */

    private String avatarGif;
    /**
     * isCanClose returns false unless set, since the field is a primitive boolean.
     */
    private boolean canClose;
    private String firstBtnName;
    /**
     * Age and distance bounds are plain ints; 0 is both a possible value and what an unset field
     * reads as.
     */
    private int maxAge;
    private int maxDistance;
    private List<String> messageContents;
    private int minAge;
    /**
     * An int flag rather than a boolean; any value is kept as given.
     */
    private int needText;
    private boolean popConfirm;
    private int showSendPrivatePhoto;//0：不显示，1：显示
    private String sex;
    /**
     * An int, not a boolean, so callers compare numbers.
     */
    private int verified;

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getFirstBtnName() {
        return firstBtnName;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public List<String> getMessageContents() {
        return messageContents;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getNeedText() {
        return needText;
    }

    /**
     * Reads a field declared near the end of the class; Java permits this because fields are
     * members, not locals.
     */
    public List<RelationshipsBean> getRelationships() {
        return relationships;
    }

    public String getSelectedRelationship() {
        return selectedRelationship;
    }

    public String getSex() {
        return sex;
    }

    public int getShowSendPrivatePhoto() {
        return showSendPrivatePhoto;
    }

    public int getVerified() {
        return verified;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public boolean isPopConfirm() {
        return popConfirm;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setFirstBtnName(String firstBtnName) {
        this.firstBtnName = firstBtnName;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMessageContents(List<String> messageContents) {
        this.messageContents = messageContents;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setNeedText(int needText) {
        this.needText = needText;
    }

    public void setPopConfirm(boolean popConfirm) {
        this.popConfirm = popConfirm;
    }

    public void setRelationships(List<RelationshipsBean> relationships) {
        this.relationships = relationships;
    }

    public void setSelectedRelationship(String selectedRelationship) {
        this.selectedRelationship = selectedRelationship;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowSendPrivatePhoto(int showSendPrivatePhoto) {
        this.showSendPrivatePhoto = showSendPrivatePhoto;
    }

    /**
     * Declared after their accessors; position has no effect, and both are null until set.
     */
    private String selectedRelationship;
    private List<RelationshipsBean> relationships;
    public void setVerified(int verified) {
        this.verified = verified;
    }


    /**
     * One relationship type with its message list; rsType is plain text with no set of allowed
     * values enforced, and rsMessages is null until set.
     */
    public static class RelationshipsBean implements Serializable {
        /**
         * rsMessages : ["我们就好"]
         * rsType : family
         */

        private String rsType;
        private List<String> rsMessages;

        public List<String> getRsMessages() {
            return rsMessages;
        }

        public String getRsType() {
            return rsType;
        }

        public void setRsMessages(List<String> rsMessages) {
            this.rsMessages = rsMessages;
        }

        public void setRsType(String rsType) {
            this.rsType = rsType;
        }
    }
}
