/*
 * Holds one record of scalar fields plus lists of the nested AvatarDto, GiftDto, TagsBean and
 * UserTopicDto types and a list of strings, all reachable for Java serialization. Every getter
 * returns its field and every setter assigns it, with no validation, conversion or copying. Lists
 * passed in are therefore shared with the caller, and edits on either side show up in both. Unset
 * fields keep Java defaults: null for strings and lists, 0 for ints and false for booleans. For
 * the int fields, that means a missing value and a real zero cannot be told apart. Numeric-looking
 * data is split between int fields and String fields, which callers must parse themselves.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean succeeds only if every object reachable from its fields is
 * serializable, including each list object and its elements; all nested classes below declare
 * Serializable so their instances meet that. No serialVersionUID is declared, so the JVM computes
 * one from the class shape. Adding, removing or retyping a field then makes previously serialized
 * copies fail to load.
 */
public class OtherUserBean implements Serializable {
    private String accountId;
    private String activeTime;
    /**
     * A primitive int, so a record whose age was never set reads as 0 rather than null.
     */
    private int age;
    private String avatarGif;
    /**
     * avatarLock and personLock are plain ints with no range check; this class defines no meaning
     * for their values, so treat them as opaque codes.
     */
    private int avatarLock;
    private int avatarProductCoins;
    private String avatarProductId;
    /**
     * Null until setAvatars is called; no empty list is created, so check for null before
     * iterating.
     */
    private List<AvatarDto> avatars;
    private boolean checkLike;
    private String cityName;
    private String constellation;
    /**
     * distance and distanceMile are kept as two separate strings; nothing here converts one into
     * the other, so updating one leaves the other stale.
     */
    private String distance;
    private String distanceMile;
    private String education;
    private List<GiftDto> gifts;
    private String goddessStatus;
    /**
     * height is a String while weight below is an int, so code comparing or formatting both must
     * parse height first and handle null or non-numeric text.
     */
    private String height;
    private String homeCityName;
    private String incomeName;
    private int integrity;
    private int likeNum;
    private int likeType;
    private String nickName;
    private int personLock;
    /**
     * Plain strings, unlike tags, whose TagsBean entries also carry an icon name and a flag.
     */
    private List<String> personalLabels;
    private String personalSignature;
    private String profession;
    private String realPersonStatus;
    private String sex;
    /**
     * showVmsgBtn and vmsgLeftNum are stored independently; nothing here derives one from the
     * other, so setting the count to 0 does not clear the flag.
     */
    private boolean showVmsgBtn;
    private List<TagsBean> tags;
    private List<UserTopicDto> userTopics;
    private String vipLevel;
    /**
     * An int, while vipLevel above is a String; the two are set separately and no code here
     * relates them.
     */
    private int vipStatusNew;
    private int vmsgLeftNum;
    private int weight;

    /**
     * One avatar entry: an image URL, an optional LockBean child and a selection flag that changes
     * only through setSelected.
     */
    public static class AvatarDto implements Serializable {
        private String imageUrl;
        private LockBean lock;
        /**
         * The explicit false matches Java's default. Because the getter is isSelected() and the
         * setter is setSelected(boolean), bean introspection sees the property as selected, not
         * isSelected.
         */
        private boolean isSelected = false;

        /**
         * Three strings, text, btnName and gotoUrl, that stay null until set; nothing checks that
         * they are filled together.
         */
        public static class LockBean implements Serializable {
            private String btnName;
            private String gotoUrl;
            private String text;

            public String getBtnName() {
                return this.btnName;
            }

            public String getGotoUrl() {
                return this.gotoUrl;
            }

            public String getText() {
                return this.text;
            }

            public void setBtnName(String btnName) {
                this.btnName = btnName;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        /**
         * Returns null when no lock was set, so callers must check before reading its fields.
         */
        public LockBean getLock() {
            return this.lock;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLock(LockBean lock) {
            this.lock = lock;
        }

        /**
         * Mutates the element in place; since the avatars list is shared by reference, the change
         * is visible to every holder of that list.
         */
        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * id is an int but receivedCount is a String, so a count must be parsed before arithmetic.
     * blackUrl and normalUrl are kept side by side, and nothing here picks between them.
     */
    public static class GiftDto implements Serializable {
        private String blackUrl;
        private int id;
        private String name;
        private String normalUrl;
        private String receivedCount;

        public String getBlackUrl() {
            return this.blackUrl;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getNormalUrl() {
            return this.normalUrl;
        }

        public String getReceivedCount() {
            return this.receivedCount;
        }

        public void setBlackUrl(String blackUrl) {
            this.blackUrl = blackUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public void setReceivedCount(String receivedCount) {
            this.receivedCount = receivedCount;
        }
    }

    /**
     * A tag name, an icon name and a flag that reads false when never set.
     */
    public static class TagsBean implements Serializable {
        private boolean checkStrong;
        private String iconName;
        private String tagName;

        public String getIconName() {
            return this.iconName;
        }

        public String getTagName() {
            return this.tagName;
        }

        public boolean isCheckStrong() {
            return this.checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * Pairs one image URL with one label; both are null until set.
     */
    public static class UserTopicDto implements Serializable {
        private String imageUrl;
        private String label;

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getLabel() {
            return this.label;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getActiveTime() {
        return this.activeTime;
    }

    public int getAge() {
        return this.age;
    }

    public String getAvatarGif() {
        return this.avatarGif;
    }

    public int getAvatarLock() {
        return this.avatarLock;
    }

    public int getAvatarProductCoins() {
        return this.avatarProductCoins;
    }

    public String getAvatarProductId() {
        return this.avatarProductId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<AvatarDto> getAvatars() {
        return this.avatars;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getConstellation() {
        return this.constellation;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getDistanceMile() {
        return this.distanceMile;
    }

    public String getEducation() {
        return this.education;
    }

    /**
     * Same live-reference rule as getAvatars; may be null.
     */
    public List<GiftDto> getGifts() {
        return this.gifts;
    }

    public String getGoddessStatus() {
        return this.goddessStatus;
    }

    public String getHeight() {
        return this.height;
    }

    public String getHomeCityName() {
        return this.homeCityName;
    }

    public String getIncomeName() {
        return this.incomeName;
    }

    public int getIntegrity() {
        return this.integrity;
    }

    public int getLikeNum() {
        return this.likeNum;
    }

    public int getLikeType() {
        return this.likeType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getPersonLock() {
        return this.personLock;
    }

    public List<String> getPersonalLabels() {
        return this.personalLabels;
    }

    public String getPersonalSignature() {
        return this.personalSignature;
    }

    public String getProfession() {
        return this.profession;
    }

    public String getRealPersonStatus() {
        return this.realPersonStatus;
    }

    public String getSex() {
        return this.sex;
    }

    public List<TagsBean> getTags() {
        return this.tags;
    }

    public List<UserTopicDto> getUserTopics() {
        return this.userTopics;
    }

    public String getVipLevel() {
        return this.vipLevel;
    }

    public int getVipStatusNew() {
        return this.vipStatusNew;
    }

    public int getVmsgLeftNum() {
        return this.vmsgLeftNum;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean isCheckLike() {
        return this.checkLike;
    }

    public boolean isShowVmsgBtn() {
        return this.showVmsgBtn;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setAvatarLock(int avatarLock) {
        this.avatarLock = avatarLock;
    }

    public void setAvatarProductCoins(int avatarProductCoins) {
        this.avatarProductCoins = avatarProductCoins;
    }

    public void setAvatarProductId(String avatarProductId) {
        this.avatarProductId = avatarProductId;
    }

    /**
     * Stores the caller's list reference as is. Passing null clears it, and later changes to the
     * passed list show through getAvatars.
     */
    public void setAvatars(List<AvatarDto> avatars) {
        this.avatars = avatars;
    }

    public void setCheckLike(boolean checkLike) {
        this.checkLike = checkLike;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceMile(String distanceMile) {
        this.distanceMile = distanceMile;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGifts(List<GiftDto> gifts) {
        this.gifts = gifts;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonLock(int personLock) {
        this.personLock = personLock;
    }

    /**
     * Keeps the passed list without copying it, so the caller and this bean share it.
     */
    public void setPersonalLabels(List<String> personalLabels) {
        this.personalLabels = personalLabels;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowVmsgBtn(boolean showVmsgBtn) {
        this.showVmsgBtn = showVmsgBtn;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setUserTopics(List<UserTopicDto> userTopics) {
        this.userTopics = userTopics;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public void setVmsgLeftNum(int vmsgLeftNum) {
        this.vmsgLeftNum = vmsgLeftNum;
    }

    /**
     * No range check: zero or negative values are stored unchanged.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }
}
