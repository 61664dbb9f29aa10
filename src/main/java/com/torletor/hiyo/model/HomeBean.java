/*
 * Carries one user profile record for display as a Serializable bean: text and numeric fields for
 * identity, place, activity and flags, plus five lists of nested beans for card and detail
 * avatars, topics and two tag sets. Nothing is computed or checked; each getter returns the stored
 * value or reference and each setter overwrites it. Every nested type also implements
 * Serializable, so a whole instance serializes as long as the list objects put into it are
 * serializable too.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    /**
     * score	String	83.3%
     * sex	String	性别：male:男性, female:女性
     * age	number	36
     * city	String	广东 广州
     * school	String	我的学校
     * nickName	String	麻麻
     * introduction	String	自我介绍
     * accountId	String	userId
     * activeTime	String	活跃时间文案
     * realPersonAuth	String	true：已认证，false：未认证
     * distanceMile	string	距离多少公里
     * activeType	int	在线状态(0:无,1:最大活跃,2:最近活跃,3:常在线,4:在线)
     * checkLiked	Boolean	true：被喜欢，false:没被喜欢
     * vipStatus	boolean	用户是否是vip
     * cardAvatars	List	名片页头像
     * infoAvatars	List	资料页头像
     * topics	List	最新话题
     * infoTags	List	用户标签
     * cardTags	List	名片页标签
     */
    private String score;
    /**
     * Sex is plain text; no check limits it to the documented values, so any string or null is
     * kept.
     */
    private String sex;
    /**
     * A primitive int, so a record without an age reads as 0 rather than null, and missing cannot
     * be told apart from zero.
     */
    private int age;
    private String city;
    private String school;
    private String nickName;
    private String introduction;
    /**
     * No check here that accountId is present or unique across records.
     */
    private String accountId;
    private String activeTime;
    /**
     * Stored as a String, not a boolean, so callers compare text and a null means it was never
     * set.
     */
    private String realPersonAuth;
    /**
     * Defaults to 0 when unset; there is no range check, so values beyond the documented states
     * are kept as given.
     */
    private int activeType;

    /**
     * Primitive booleans: an absent value reads as false, so unset and explicit false look the
     * same.
     */
    private boolean checkLiked;
    private boolean vipStatus;
    /**
     * Distance is kept as preformatted text, so no arithmetic or unit conversion happens in this
     * class.
     */
    private String distanceMile;

    /**
     * The list fields start as null, not empty, so readers should test for null before iterating.
     */
    private List<CardAvatarsBean> cardAvatars;
    private List<InfoAvatarsBean> infoAvatars;
    private List<TopicsBean> topics;
    private List<InfoTagsBean> infoTags;

    /**
     * Uses CardTagsBean rather than InfoTagsBean; the fields match but the element types differ,
     * so one list cannot be assigned to the other.
     */
    private List<CardTagsBean> cardTags;


    public String getAccountId() {
        return accountId;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public int getActiveType() {
        return activeType;
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<CardAvatarsBean> getCardAvatars() {
        return cardAvatars;
    }

    public List<CardTagsBean> getCardTags() {
        return cardTags;
    }

    public String getCity() {
        return city;
    }

    public String getDistanceMile() {
        return distanceMile;
    }

    public List<InfoAvatarsBean> getInfoAvatars() {
        return infoAvatars;
    }

    public List<InfoTagsBean> getInfoTags() {
        return infoTags;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the raw text with no parsing into a boolean.
     */
    public String getRealPersonAuth() {
        return realPersonAuth;
    }

    public String getSchool() {
        return school;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    /**
     * Uses the is prefix for a primitive boolean, so bean tools expose the property as checkLiked.
     */
    public boolean isCheckLiked() {
        return checkLiked;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Accepts any int, including negatives.
     */
    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Stores the caller's list without copying, so later changes by the caller show up here.
     */
    public void setCardAvatars(List<CardAvatarsBean> cardAvatars) {
        this.cardAvatars = cardAvatars;
    }

    public void setCardTags(List<CardTagsBean> cardTags) {
        this.cardTags = cardTags;
    }

    public void setCheckLiked(boolean checkLiked) {
        this.checkLiked = checkLiked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistanceMile(String distanceMile) {
        this.distanceMile = distanceMile;
    }

    public void setInfoAvatars(List<InfoAvatarsBean> infoAvatars) {
        this.infoAvatars = infoAvatars;
    }

    public void setInfoTags(List<InfoTagsBean> infoTags) {
        this.infoTags = infoTags;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealPersonAuth(String realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Element type of the cardAvatars list; holds an image URL, a status string, a burned flag and
     * a lock prompt.
     */
    public static class CardAvatarsBean implements Serializable {
        /**
         * imageUrl : https://xxxx
         * status : NotRead(未读), Read（已读）, Open（已打开） ,Visited（已查看），expireBurned（已被烧）
         * checkBurned : 当前用户是否烧过
         * lock : LockBean 提现
         */


        private String imageUrl;
        /**
         * Status is matched by exact text; the documented states are not enforced, and case
         * matters for callers comparing it.
         */
        private String status;
        /**
         * Reads false when unset.
         */
        private boolean checkBurned;
        /**
         * Null unless set, so callers must check it before reading its text or route.
         */
        private LockBean lock;

        public String getImageUrl() {
            return imageUrl;
        }

        public LockBean getLock() {
            return lock;
        }

        public String getStatus() {
            return status;
        }

        public boolean isCheckBurned() {
            return checkBurned;
        }

        public void setCheckBurned(boolean checkBurned) {
            this.checkBurned = checkBurned;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLock(LockBean lock) {
            this.lock = lock;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Prompt data with display text, a button label and a route string; each may be null, and
         * nothing here checks the route.
         */
        public static class LockBean implements Serializable{
            /**
             * text : 你有一封新的提现申请,请审核
             * btnName : 审核
             * gotoUrl: 点击要跳转的目标页面的路由
             */
            private String text;
            private String btnName;
            private String gotoUrl;

            public String getBtnName() {
                return btnName;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getText() {
                return text;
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
    }

    /**
     * Element type of the infoAvatars list; same fields and behavior as CardAvatarsBean but a
     * separate class, so values move between them only by copying field by field.
     */
    public static class InfoAvatarsBean implements Serializable {
        /**
         * imageUrl : https://xxxx
         * status : NotRead(未读), Read （已读）,Open（已打开） ,Visited（已查看）
         * checkBurned : 当前用户是否烧过
         * lock : LockBean 提现
         */


        private String imageUrl;
        private String status;
        private boolean checkBurned;
        private LockBean lock;

        public String getImageUrl() {
            return imageUrl;
        }

        public LockBean getLock() {
            return lock;
        }

        public String getStatus() {
            return status;
        }

        public boolean isCheckBurned() {
            return checkBurned;
        }

        public void setCheckBurned(boolean checkBurned) {
            this.checkBurned = checkBurned;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLock(LockBean lock) {
            this.lock = lock;
        }

        public void setStatus(String status) {
            this.status = status;
        }


        /**
         * Distinct from CardAvatarsBean.LockBean despite identical fields; code handling both must
         * name each type.
         */
        public static class LockBean implements Serializable{
            /**
             * text : 你有一封新的提现申请,请审核
             * btnName ：“审核”
             * gotoUrl：点击 要跳转到目标页面的路由
             */
            private String text;
            private String btnName;
            private String gotoUrl;

            public String getBtnName() {
                return btnName;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getText() {
                return text;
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
    }

    /**
     * One topic entry with an image, a tag and a maskLock int that reads 0 when unset.
     */
    public static class TopicsBean implements Serializable {
        /**
         * imageUrl : https://xxxx
         * tag: 健身
         */

        private String imageUrl;
        private int maskLock;
        private String tag;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getMaskLock() {
            return maskLock;
        }

        public String getTag() {
            return tag;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMaskLock(int maskLock) {
            this.maskLock = maskLock;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * One tag with icon name and label text; checkStrong reads false unless set.
     */
    public static class InfoTagsBean implements Serializable{
        /**
         * iconName : iconName
         * tagName : 标签名字
         * checkStrong: 被强调的标签
         */

        private String iconName;
        private String tagName;
        private boolean checkStrong;

        public String getIconName() {
            return iconName;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isCheckStrong() {
            return checkStrong;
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
     * Same three fields as InfoTagsBean, kept as its own type for the cardTags list, so instances
     * are not interchangeable.
     */
    public static class CardTagsBean implements Serializable {
        private String iconName;
        private String tagName;
        private boolean checkStrong;

        public String getIconName() {
            return iconName;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isCheckStrong() {
            return checkStrong;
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
}
