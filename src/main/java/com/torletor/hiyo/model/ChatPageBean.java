/*
 * Serializable holder that groups several independent page sections. These are a bomb status with
 * its target address, an instant-chat block, a list of interest entries, a like block, a
 * quick-match block and a visited-marketing block. Each section is its own static nested
 * Serializable class, reached only through its matching getter, which returns null if that section
 * was never set. The outer fields hold references, so changes made to a section after
 * getInstantChat() or getLike() are seen through this object.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ChatPageBean implements Serializable {
    private String bombGotoUrl;
    /**
     * bombStatus is an int that defaults to 0, and its values are not interpreted here.
     * bombGotoUrl is stored separately, with no link between the two.
     */
    private int bombStatus;
    private InstantChatBean instantChat;
    private List<InterestsBean> interests;
    private LikeBean like;
    private QuickMatchBean quickMatch;
    private VisitedMarketingBean visitedMarketing;

    /**
     * Holds a text, a sub-text, a target address, a list of image strings and a checkVisited flag
     * for one section. The images list may be null or empty and is returned as the same reference.
     */
    public static class InstantChatBean implements Serializable {
        /**
         * Boolean fields use is-prefixed getters, so this flag is read with isCheckVisited()
         * rather than getCheckVisited().
         */
        private boolean checkVisited;
        private String gotoUrl;
        private List<String> images;
        private String subText;
        private String text;

        public String getGotoUrl() {
            return this.gotoUrl;
        }

        public List<String> getImages() {
            return this.images;
        }

        public String getSubText() {
            return this.subText;
        }

        public String getText() {
            return this.text;
        }

        public boolean isCheckVisited() {
            return this.checkVisited;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One entry in the interests list, identified by accountId. It has a nickname, avatar, target
     * address and real-person auth status string, plus two flags, checkVisited and redFlag, which
     * are set independently.
     */
    public static class InterestsBean implements Serializable {
        private String accountId;
        private String avatarGif;
        private boolean checkVisited;
        private String gotoUrl;
        private String nickName;
        /**
         * The auth status is a String, so callers compare text values rather than a boolean or
         * enum.
         */
        private String realPersonAuthStatus;
        private boolean redFlag;

        public String getAccountId() {
            return this.accountId;
        }

        public String getAvatarGif() {
            return this.avatarGif;
        }

        public String getGotoUrl() {
            return this.gotoUrl;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getRealPersonAuthStatus() {
            return this.realPersonAuthStatus;
        }

        public boolean isCheckVisited() {
            return this.checkVisited;
        }

        public boolean isRedFlag() {
            return this.redFlag;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRealPersonAuthStatus(String realPersonAuthStatus) {
            this.realPersonAuthStatus = realPersonAuthStatus;
        }

        public void setRedFlag(boolean redFlag) {
            this.redFlag = redFlag;
        }
    }

    /**
     * The like section carries its count as the String num, so showing or comparing it numerically
     * needs parsing. A null or non-numeric value passes through unchanged.
     */
    public static class LikeBean implements Serializable {
        private boolean checkVisited;
        private String gotoUrl;
        private String imgUrl;
        private String num;
        private String text;

        public String getGotoUrl() {
            return this.gotoUrl;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public String getNum() {
            return this.num;
        }

        public String getText() {
            return this.text;
        }

        public boolean isCheckVisited() {
            return this.checkVisited;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Quick-match holds only a text and one button's label and target address, with no flags.
     */
    public static class QuickMatchBean implements Serializable {
        private String btnGotoUrl;
        private String btnName;
        private String text;

        public String getBtnGotoUrl() {
            return this.btnGotoUrl;
        }

        public String getBtnName() {
            return this.btnName;
        }

        public String getText() {
            return this.text;
        }

        public void setBtnGotoUrl(String btnGotoUrl) {
            this.btnGotoUrl = btnGotoUrl;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Like InstantChatBean, it has text, a target address, an image list and checkVisited. It adds
     * a checkStrong flag, and the two flags are independent.
     */
    public static class VisitedMarketingBean implements Serializable {
        private boolean checkStrong;
        private boolean checkVisited;
        private String gotoUrl;
        private List<String> images;
        private String text;

        public String getGotoUrl() {
            return this.gotoUrl;
        }

        public List<String> getImages() {
            return this.images;
        }

        public String getText() {
            return this.text;
        }

        public boolean isCheckStrong() {
            return this.checkStrong;
        }

        public boolean isCheckVisited() {
            return this.checkVisited;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public void setCheckVisited(boolean checkVisited) {
            this.checkVisited = checkVisited;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public String getBombGotoUrl() {
        return this.bombGotoUrl;
    }

    public int getBombStatus() {
        return this.bombStatus;
    }

    public InstantChatBean getInstantChat() {
        return this.instantChat;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<InterestsBean> getInterests() {
        return this.interests;
    }

    public LikeBean getLike() {
        return this.like;
    }

    public QuickMatchBean getQuickMatch() {
        return this.quickMatch;
    }

    public VisitedMarketingBean getVisitedMarketing() {
        return this.visitedMarketing;
    }

    public void setBombGotoUrl(String bombGotoUrl) {
        this.bombGotoUrl = bombGotoUrl;
    }

    public void setBombStatus(int bombStatus) {
        this.bombStatus = bombStatus;
    }

    /**
     * Replaces the section reference. Passing null clears it, and later getInstantChat() returns
     * null.
     */
    public void setInstantChat(InstantChatBean instantChatBean) {
        this.instantChat = instantChatBean;
    }

    public void setInterests(List<InterestsBean> interests) {
        this.interests = interests;
    }

    public void setLike(LikeBean likeBean) {
        this.like = likeBean;
    }

    public void setQuickMatch(QuickMatchBean quickMatchBean) {
        this.quickMatch = quickMatchBean;
    }

    public void setVisitedMarketing(VisitedMarketingBean visitedMarketingBean) {
        this.visitedMarketing = visitedMarketingBean;
    }
}
