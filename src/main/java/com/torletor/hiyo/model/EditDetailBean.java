/*
 * Holds a user's profile details as a mutable, serializable bean: identity, birthday, sex,
 * signature, labels, avatar images, home province and city, profession, income, height, weight,
 * completeness scores and display text, plus a nested VMessageInfoVo. Each field is read and
 * written through a plain accessor pair, with no checks or derived values. Paired fields such as
 * homeCity and homeCityName, or income and incomeName, therefore stay consistent only when callers
 * set both halves together.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field list changes the computed serialization
 * id and breaks reading back older serialized copies.
 */
public class EditDetailBean implements Serializable {
    private String accountId;
    private String nickName;
    private String birthday;
    private String sex;
    private String realPersonStatus;
    private String personalSignature; // 个人签名
    /**
     * This is null until setAvatars is called. getAvatars returns this same list, so edits made
     * through the returned list show up here.
     */
    private List<AvatarDto> avatars;
    private List<String> personalLabel;
    /**
     * An unset province reads 0, the same as an explicit 0, so code reading this cannot tell
     * "never set" apart from a real id of 0. homeCity has the same behavior.
     */
    private int homeProvince; // 省份ID
    private int homeCity; // 城市ID
    private String homeCityName; // 城市名称
    private String profession; //职业
    private String income; // 收入标识
    private String incomeName; // 收入展示文字
    /**
     * height is kept as a String while weight is an int, so comparing or computing with height
     * first needs parsing, with handling for null or non-numeric text.
     */
    private String height; // 身高
    private int weight; // 体重
    private int type; // 编辑页面 显示类型
    /**
     * integrity and goddessIntegrity are independent ints with no range enforced and no relation
     * kept between them. Each holds whatever number was last set.
     */
    private int integrity; // 完整度
    private int avatarGiftStatus;
    private int goddessIntegrity; // 完整度
    private String goddessMsg; //文案
    private String buttonName;
    private String smartPhoto; // 智能挑图
    private VMessageInfoVo vmsgInfo; // V女神语
    /**
     * Because the field is named isOther, its accessors are isOther and setOther. JavaBeans
     * introspection therefore sees a property called other, not isOther, which matters to any tool
     * that maps properties by that convention.
     */
    private boolean isOther;// 是否是查看他人详情

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSmartPhoto() {
        return smartPhoto;
    }

    public void setSmartPhoto(String smartPhoto) {
        this.smartPhoto = smartPhoto;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getGoddessMsg() {
        return goddessMsg;
    }

    public void setGoddessMsg(String goddessMsg) {
        this.goddessMsg = goddessMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoddessIntegrity() {
        return goddessIntegrity;
    }

    public void setGoddessIntegrity(int goddessIntegrity) {
        this.goddessIntegrity = goddessIntegrity;
    }

    public int getAvatarGiftStatus() {
        return avatarGiftStatus;
    }

    public void setAvatarGiftStatus(int avatarGiftStatus) {
        this.avatarGiftStatus = avatarGiftStatus;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public int getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(int homeProvince) {
        this.homeProvince = homeProvince;
    }

    public int getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(int homeCity) {
        this.homeCity = homeCity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<AvatarDto> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarDto> avatars) {
        this.avatars = avatars;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public VMessageInfoVo getVmsgInfo() {
        return vmsgInfo;
    }

    public void setVmsgInfo(VMessageInfoVo vmsgInfo) {
        this.vmsgInfo = vmsgInfo;
    }

    /**
     * As a static nested Serializable class, it travels with the enclosing bean through vmsgInfo,
     * which stays null until setVmsgInfo is called.
     */
    public static class VMessageInfoVo implements Serializable {
        /**
         * This defaults to false when the value was never set.
         */
        private boolean checkStrong;
        private String emptyDesc;
        private String vmessage;

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public String getEmptyDesc() {
            return emptyDesc;
        }

        public void setEmptyDesc(String emptyDesc) {
            this.emptyDesc = emptyDesc;
        }

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }


    /**
     * Each element of the avatars list is one of these. It is static and Serializable, so the
     * whole list serializes with the enclosing bean.
     */
    public static class AvatarDto implements Serializable {
        private String imageUrl;
        private String lock;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
