/*
 * Holds the editable profile form for a user. It has text fields for nickname, signature,
 * birthday, location, profession, school, income and contact; numeric height, weight, photo count
 * and completeness; and lists of labels, avatar slots and grouped tag choices. Every field moves
 * through a plain accessor pair with no validation or derivation. The class is serializable
 * together with its nested AvatarsBean, LockBean and AllTagsBean, so the whole tree can be passed
 * on as one object. Several fields share names with EditDetailBean but differ in type, such as
 * height as an int and homeCity and homeProvince as Strings here, so copying between the two needs
 * explicit conversion.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the fields changes the computed serialization
 * id.
 */
public class EditInfoBean implements Serializable {

    /**
     * An unset avatarType reads 0, which cannot be told apart from an explicit 0.
     */
    private int avatarType;
    private String birthday;
    /**
     * A long, while birthday is a String; neither is derived from the other, and nothing here
     * keeps the two in step.
     */
    private long birthdayMillis;
    private String county;
    private String datingPurpose;
    private int height;
    private String homeCity;
    private String homeProvince;
    private String income; // 收入
    private int integrity;
    private String nickName;
    private String personalSignature;
    private String personalSignatureStatus;
    /**
     * photoCount is stored apart from the avatars list, and nothing here recomputes it when
     * avatars changes, so the count and the list length can differ.
     */
    private int photoCount;
    private String profession; // 职业
    private String realPersonStatus;
    private String school; // 学校
    private String sex;
    private String state;
    /**
     * vipStatus is an int here, while DynamicBean keeps vipStatus as a boolean, so moving the
     * value between them needs a conversion rule chosen by the caller.
     */
    private int vipStatus;
    private String vxNum;
    private int weight;
    private String smartPhoto;
    /**
     * All three lists (personalLabel, avatars and allTags) are null until set, and their getters
     * return the stored reference without copying.
     */
    private List<String> personalLabel;
    private List<AvatarsBean> avatars;
    private List<AllTagsBean> allTags;
    private int avatarGiftStatus;

    public String getSmartPhoto() {
        return smartPhoto;
    }

    public void setSmartPhoto(String smartPhoto) {
        this.smartPhoto = smartPhoto;
    }

    public int getAvatarGiftStatus() {
        return avatarGiftStatus;
    }

    public void setAvatarGiftStatus(int avatarGiftStatus) {
        this.avatarGiftStatus = avatarGiftStatus;
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getBirthdayMillis() {
        return birthdayMillis;
    }

    public void setBirthdayMillis(long birthdayMillis) {
        this.birthdayMillis = birthdayMillis;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDatingPurpose() {
        return datingPurpose;
    }

    public void setDatingPurpose(String datingPurpose) {
        this.datingPurpose = datingPurpose;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getPersonalSignatureStatus() {
        return personalSignatureStatus;
    }

    public void setPersonalSignatureStatus(String personalSignatureStatus) {
        this.personalSignatureStatus = personalSignatureStatus;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVxNum() {
        return vxNum;
    }

    public void setVxNum(String vxNum) {
        this.vxNum = vxNum;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public List<AvatarsBean> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarsBean> avatars) {
        this.avatars = avatars;
    }

    public List<AllTagsBean> getAllTags() {
        return allTags;
    }

    public void setAllTags(List<AllTagsBean> allTags) {
        this.allTags = allTags;
    }

    /**
     * This is declared after the accessors that use it. Java field order has no effect on access,
     * so the field still backs getAccountId and setAccountId.
     */
    private String accountId; // 账号id

    /**
     * One avatar slot holds an image, a status, an optional lock prompt and selection flags. It is
     * a static nested Serializable class, so a list of slots serializes with the enclosing bean.
     */
    public static class AvatarsBean implements Serializable {
        private String imageUrl;
        private String status;
        /**
         * This is null when the slot has no lock prompt, so check it before reading btnName,
         * gotoUrl or text.
         */
        private LockBean lock;
        /**
         * checkHead and checkBurned are separate flags with no rule tying them together, so both
         * can be true at once unless callers prevent it.
         */
        private boolean checkHead; // 是否选中
        private boolean checkBurned; // 是否选中
        /**
         * The initializer gives the same value as the boolean default, so a newly built slot and
         * one whose add was never written both read false.
         */
        private boolean add = false;

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public boolean isCheckHead() {
            return checkHead;
        }

        public void setCheckHead(boolean checkHead) {
            this.checkHead = checkHead;
        }

        public boolean isCheckBurned() {
            return checkBurned;
        }

        public void setCheckBurned(boolean checkBurned) {
            this.checkBurned = checkBurned;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public LockBean getLock() {
            return lock;
        }

        public void setLock(LockBean lock) {
            this.lock = lock;
        }

        /**
         * Holds the prompt shown for a locked avatar: button label, link and text. All three are
         * Strings and null until set.
         */
        public static class LockBean implements Serializable {

            private String btnName;

            private String gotoUrl;

            private String text;

            public String getBtnName() {
                return btnName;
            }

            public void setBtnName(String btnName) {
                this.btnName = btnName;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Groups a tag list under a tagType string. Nothing checks that tagType values are unique
     * across the allTags list, so duplicate groups are kept exactly as supplied.
     */
    public static class AllTagsBean implements Serializable {
        /**
         * This is null until setTags is called. The getter returns the stored list, not a copy.
         */
        private List<String> tags;
        private String tagType;

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }
    }


}
