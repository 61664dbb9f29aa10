/*
 * Describes one user entry in a video listing: identity, profile text, a medal list and media
 * links, all stored as a Serializable object. Every field is a String except medals, and none is
 * validated. A value stays null until it is set, and the getters return the stored references
 * unchanged.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VideoVoBean implements Serializable {

    /**
     * Null until setMedals is called; the bean keeps the list it was given, so changes made
     * through that reference show up here.
     */
    private List<MedalBean> medals;
    private String accountId;
    private String sexEnum;
    /**
     * Age and distance are stored as text, so no arithmetic or unit handling happens in this
     * class.
     */
    private String age;
    private String nickName;
    /**
     * A status held as a String, like wexinStatus below; callers compare the exact text.
     */
    private String realPersonAuth;
    private String avatarGif;
    private String videoUrl;
    private String distance;
    private String wexinStatus;

    public String getAccountId() {
        return accountId;
    }

    public String getAge() {
        return age;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getDistance() {
        return distance;
    }

    public List<MedalBean> getMedals() {
        return medals;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealPersonAuth() {
        return realPersonAuth;
    }

    public String getSexEnum() {
        return sexEnum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealPersonAuth(String realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
    }

    public void setSexEnum(String sexEnum) {
        this.sexEnum = sexEnum;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }
}
