/*
 * Mutable record of ten fields: Strings for ids and display text, an untyped list, a boolean flag
 * and a long. Accessors pass values through unchanged. setAvatars keeps the caller's list rather
 * than a copy, and nothing checks that accountId or any other field is present.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class RecentVisitorBean implements Serializable {

    private String accountId;
    private String ageDistance;
    private String avatarGif;
    /**
     * The elements are untyped, so callers must cast each one. Because the class is Serializable,
     * serializing an instance throws NotSerializableException if any element is not itself
     * serializable.
     */
    private List<Object> avatars;
    /**
     * Defaults to false and changes only through setCheckVisited.
     */
    private boolean checkVisited;
    private String imageUrl;
    private String nickName;
    private String realPersonAuthStatus;
    private String text;
    /**
     * A long, so an unset value reads 0. This class fixes no time unit for it.
     */
    private long timestamps;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAgeDistance() {
        return ageDistance;
    }

    public void setAgeDistance(String ageDistance) {
        this.ageDistance = ageDistance;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public List<Object> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<Object> avatars) {
        this.avatars = avatars;
    }

    public boolean isCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(boolean checkVisited) {
        this.checkVisited = checkVisited;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }
}
