/*
 * Serializable holder for one entry in a chat or visitor list. It holds an account id, nickname,
 * avatar image and profile facts such as age, sex, city, profession, income and distance. It also
 * holds activity time and type, a message id and times, counts, a liked text, a list of medals and
 * several flags. Each field has one getter and one setter that store or return it unchanged, with
 * no derived values.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ChatsBean implements Serializable {
    private String accountId;
    private String activeTime;
    /**
     * activeType is an int that defaults to 0, while activeTime is a String; nothing here relates
     * the two.
     */
    private int activeType;
    /**
     * Numbers such as age, distance, maxCount and visitCount are kept as Strings. Any sorting or
     * arithmetic needs the caller to parse them and handle null or non-numeric text.
     */
    private String age;
    private boolean checkLiked;
    private boolean checkStrong;
    /**
     * checkVip is a String, unlike the boolean check flags, so its accessor is getCheckVip()
     * rather than isCheckVip().
     */
    private String checkVip;
    private boolean checkVisited;
    private String city;
    private String distance;
    private String headImg;
    private String income;
    /**
     * Stored and returned by reference. For Java serialization to succeed, the list and its
     * MedalBean elements must be serializable.
     */
    private List<MedalBean> lightMedalDtoList;
    private String likedText;
    private String maxCount;
    private String msgId;
    /**
     * Message time is held twice, as msgTimeMillis and msgTimeSecond. The setters keep no link
     * between them, so updating one leaves the other as it was.
     */
    private String msgTimeMillis;
    private String msgTimeSecond;
    private String nickName;
    private String profession;
    private String realPersonAuthStatus;
    private String sex;
    /**
     * superExposure and the other booleans default to false and are read with is-prefixed getters
     * such as isSuperExposure().
     */
    private boolean superExposure;
    private String visitCount;

    public String getAccountId() {
        return this.accountId;
    }

    public String getActiveTime() {
        return this.activeTime;
    }

    public int getActiveType() {
        return this.activeType;
    }

    public String getAge() {
        return this.age;
    }

    public String getCheckVip() {
        return this.checkVip;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getIncome() {
        return this.income;
    }

    public List<MedalBean> getLightMedalDtoList() {
        return this.lightMedalDtoList;
    }

    public String getLikedText() {
        return this.likedText;
    }

    public String getMaxCount() {
        return this.maxCount;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getMsgTimeMillis() {
        return this.msgTimeMillis;
    }

    public String getMsgTimeSecond() {
        return this.msgTimeSecond;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getProfession() {
        return this.profession;
    }

    public String getRealPersonAuthStatus() {
        return this.realPersonAuthStatus;
    }

    public String getSex() {
        return this.sex;
    }

    public String getVisitCount() {
        return this.visitCount;
    }

    public boolean isCheckLiked() {
        return this.checkLiked;
    }

    public boolean isCheckStrong() {
        return this.checkStrong;
    }

    public boolean isCheckVisited() {
        return this.checkVisited;
    }

    public boolean isSuperExposure() {
        return this.superExposure;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCheckLiked(boolean checkLiked) {
        this.checkLiked = checkLiked;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public void setCheckVisited(boolean checkVisited) {
        this.checkVisited = checkVisited;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLightMedalDtoList(List<MedalBean> lightMedalDtoList) {
        this.lightMedalDtoList = lightMedalDtoList;
    }

    public void setLikedText(String likedText) {
        this.likedText = likedText;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTimeMillis(String msgTimeMillis) {
        this.msgTimeMillis = msgTimeMillis;
    }

    public void setMsgTimeSecond(String msgTimeSecond) {
        this.msgTimeSecond = msgTimeSecond;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSuperExposure(boolean superExposure) {
        this.superExposure = superExposure;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }
}
