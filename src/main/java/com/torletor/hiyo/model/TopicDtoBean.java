/*
 * Carries one topic post as data: who posted it (account, nick name, avatar, age, medal), what it
 * says (text and image links), when (as two strings), and its like count, like state and status
 * code. Every accessor reads or writes a single field directly, and nothing is derived or
 * validated. The class inherits its other members from LoatheType.
 */
package com.torletor.hiyo.model;

import java.util.ArrayList;

/**
 * Unlike the other beans shown beside it, this class does not declare Serializable itself; whether
 * it can be serialized depends on LoatheType.
 */
public class TopicDtoBean extends LoatheType {

    /**
     * topicId : string
     * avatarGif : string
     * createTimeMillis : string
     * vipStatus : true
     * imgList : ["string"]
     * accountId : string
     * content : string
     * createTime : string
     * likeNum : 0
     * age : 0
     * position : string
     * nickName : string
     * state : 0
     * userLiked : true
     */

    private String topicId;
    private String avatarGif;
    /**
     * Kept as a String, so callers must parse it before doing any time arithmetic; a null or
     * non-numeric value is not caught here.
     */
    private String createTimeMillis;
    private boolean vipStatus;
    private String accountId;
    private String content;
    private String createTime;
    /**
     * likeNum and age default to 0 when never set, so a 0 cannot tell an absent value from a real
     * zero.
     */
    private int likeNum;
    private int age;
    private String position;
    private String nickName;
    /**
     * An integer status code; this class gives no meaning to its values and accepts any int.
     */
    private int state;
    private boolean userLiked;
    /**
     * Typed as ArrayList rather than List, so any list passed to setImgList must be an ArrayList
     * or a subclass of it.
     */
    private ArrayList<String> imgList;
    private String medalName;
    private String medalId;

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalId() {
        return medalId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getCreateTimeMillis() {
        return createTimeMillis;
    }

    public void setCreateTimeMillis(String createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null until set.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
