/*
 * Holds one feed entry as a mutable, serializable bean: the poster's account and profile fields,
 * the post text, image list, tags, like count and state, plus two optional nested marketing
 * payloads. Every field sits behind a plain getter and setter pair with no validation, so whatever
 * a caller writes is exactly what later readers get back. GuideMarketingBean carries a single
 * image-and-link pair, while UserMarketingBean carries a title, a display type and a list of
 * ListBean user summaries. All three nested classes also implement Serializable, because
 * serializing a DynamicBean walks into whatever nested objects it holds.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives the class id from the class
 * structure. Adding, removing or retyping a field changes that id, and instances serialized before
 * the change will no longer read back.
 */
public class DynamicBean  implements Serializable{

    private String accountId;
    private String activeType;
    private int age;
    private String avatarGif;
    private String content;
    /**
     * This is a boxed Long, unlike the other numeric fields, so it stays null when never set, and
     * unboxing it into a long at that point throws NullPointerException. The int fields read 0
     * when unset instead.
     */
    private Long createTimeMillis;
    private boolean goddessFlag;
    /**
     * This is null unless setGuideMarketing is called, since nothing here creates a default, so
     * readers must check it before reading gotoUrl or imgUrl from it.
     */
    private GuideMarketingBean guideMarketing;
    /**
     * likeNum and userLiked are set separately, and neither setter touches the other. Toggling a
     * like therefore needs both values updated by the caller, or the count and the flag will
     * disagree.
     */
    private int likeNum;
    private String nickName;
    private String position;
    private String realPersonAuthStatus;
    private int status;
    private int topicId;
    private String type;
    private boolean userLiked;
    /**
     * This is null unless set, like guideMarketing, so check it before reaching its list or title.
     */
    private UserMarketingBean userMarketing;
    private String vipLevel;
    /**
     * vipStatus is a boolean that defaults to false and is stored apart from the String vipLevel.
     * Nothing keeps the two consistent.
     */
    private boolean vipStatus;
    /**
     * The list reference is stored and returned as given, with no copy, so mutating the list
     * returned by getTags changes this bean's tags as well. The field is null until setTags is
     * called.
     */
    private List<String> tags;
    /**
     * This has the same sharing rule as tags: getImgList hands out the stored list itself, and the
     * field is null until set.
     */
    private List<String> imgList;

    public String getAccountId() {
        return accountId;
    }

    public String getActiveType() {
        return activeType;
    }

    public int getAge() {
        return age;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public GuideMarketingBean getGuideMarketing() {
        return guideMarketing;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPosition() {
        return position;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }

    public UserMarketingBean getUserMarketing() {
        return userMarketing;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTimeMillis(Long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public void setGuideMarketing(GuideMarketingBean guideMarketing) {
        this.guideMarketing = guideMarketing;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    public void setUserMarketing(UserMarketingBean userMarketing) {
        this.userMarketing = userMarketing;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * As a static nested class it holds no reference to an enclosing DynamicBean, so it can be
     * built and serialized on its own.
     */
    public static class GuideMarketingBean implements Serializable {

        private String gotoUrl;
        private String imgUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    public static class UserMarketingBean implements Serializable {

        private int showType;
        private String title;
        /**
         * This is null until setList is called, and getList returns the stored list itself, so
         * additions made through it land in this bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getShowType() {
            return showType;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * ListBean repeats several DynamicBean field names but keeps its own set: realPersonAuth
         * here versus realPersonAuthStatus there, a sex field, and no age or vipLevel. Its values
         * are not tied to the enclosing entry's fields.
         */
        public static class ListBean implements Serializable {

            private String accountId;
            private String activeType;
            private String avatarGif;
            private String nickName;
            private String realPersonAuth;
            private String sex;
            private String showReason;
            /**
             * This defaults to false when the value was never set.
             */
            private boolean vipStatus;

            public String getAccountId() {
                return accountId;
            }

            public String getActiveType() {
                return activeType;
            }

            public String getAvatarGif() {
                return avatarGif;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRealPersonAuth() {
                return realPersonAuth;
            }

            public String getSex() {
                return sex;
            }

            public String getShowReason() {
                return showReason;
            }

            public boolean isVipStatus() {
                return vipStatus;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public void setActiveType(String activeType) {
                this.activeType = activeType;
            }

            public void setAvatarGif(String avatarGif) {
                this.avatarGif = avatarGif;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRealPersonAuth(String realPersonAuth) {
                this.realPersonAuth = realPersonAuth;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setShowReason(String showReason) {
                this.showReason = showReason;
            }

            public void setVipStatus(boolean vipStatus) {
                this.vipStatus = vipStatus;
            }
        }
    }
}
