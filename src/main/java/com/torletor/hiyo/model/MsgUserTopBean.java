/*
 * Serializable data bundle that combines flat fields (goto strings, warning text, quick messages,
 * a box count and a VIP flag) with nested beans for a dating opening, another user's info, a
 * positive banner and a VIP guide. Accessors read or write fields directly. type and from have
 * getters but no setters, so they are filled only by field-level deserialization.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MsgUserTopBean implements Serializable {

    /**
     * bottomGotoUrl, marketingGotoUrl and popGotoUrl are each kept exactly as given, with no
     * parsing or checks.
     */
    private String bottomGotoUrl;
    /**
     * This checkVip is separate from OtherInfoBean's checkVip; the two flags are stored and read
     * independently.
     */
    private boolean checkVip;
    private MsgUserTopBean.DatingOpeningBean datingOpening;
    /**
     * leftBoxNum is a primitive int and reads 0 when never set.
     */
    private int leftBoxNum;
    private String marketingGotoUrl;
    private String marketingImageUrl;
    private String msgWarnIcon;
    private String msgWarnText;
    private OtherInfoBean otherInfo;
    private String popGotoUrl;
    private MsgUserTopBean.PositiveBean positive;
    /**
     * quickMessages returns the same list object that was set, so edits made through the getter
     * change the bean.
     */
    private List<String> quickMessages;
    private MsgUserTopBean.VipGuideBean vipGuide;
    // On code 103: the VIP popup's type and source.
    private String type;
    /**
     * Like type, from has no setter in this class, so it stays null unless deserialization writes
     * the field directly.
     */
    private String from;

    public String getBottomGotoUrl() {
        return bottomGotoUrl;
    }

    public void setBottomGotoUrl(String bottomGotoUrl) {
        this.bottomGotoUrl = bottomGotoUrl;
    }

    public boolean isCheckVip() {
        return checkVip;
    }

    public void setCheckVip(boolean checkVip) {
        this.checkVip = checkVip;
    }

    public MsgUserTopBean.DatingOpeningBean getDatingOpening() {
        return datingOpening;
    }

    public void setDatingOpening(MsgUserTopBean.DatingOpeningBean datingOpening) {
        this.datingOpening = datingOpening;
    }

    public int getLeftBoxNum() {
        return leftBoxNum;
    }

    public void setLeftBoxNum(int leftBoxNum) {
        this.leftBoxNum = leftBoxNum;
    }

    public String getMarketingGotoUrl() {
        return marketingGotoUrl;
    }

    public void setMarketingGotoUrl(String marketingGotoUrl) {
        this.marketingGotoUrl = marketingGotoUrl;
    }

    public String getMarketingImageUrl() {
        return marketingImageUrl;
    }

    public void setMarketingImageUrl(String marketingImageUrl) {
        this.marketingImageUrl = marketingImageUrl;
    }

    public String getMsgWarnIcon() {
        return msgWarnIcon;
    }

    public void setMsgWarnIcon(String msgWarnIcon) {
        this.msgWarnIcon = msgWarnIcon;
    }

    public String getMsgWarnText() {
        return msgWarnText;
    }

    public void setMsgWarnText(String msgWarnText) {
        this.msgWarnText = msgWarnText;
    }

    public OtherInfoBean getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfoBean otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getPopGotoUrl() {
        return popGotoUrl;
    }

    public void setPopGotoUrl(String popGotoUrl) {
        this.popGotoUrl = popGotoUrl;
    }

    public MsgUserTopBean.PositiveBean getPositive() {
        return positive;
    }

    public void setPositive(MsgUserTopBean.PositiveBean positive) {
        this.positive = positive;
    }

    public List<String> getQuickMessages() {
        return quickMessages;
    }

    public void setQuickMessages(List<String> quickMessages) {
        this.quickMessages = quickMessages;
    }

    public MsgUserTopBean.VipGuideBean getVipGuide() {
        return vipGuide;
    }

    public void setVipGuide(MsgUserTopBean.VipGuideBean vipGuide) {
        this.vipGuide = vipGuide;
    }

    /**
     * Read-only accessor; nothing in this class writes type once the object exists.
     */
    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Pairs two avatar strings, avatarGif and otherAvatarGif, with a list of contents and a
     * datingType string.
     */
    public static class DatingOpeningBean implements Serializable {

        private String avatarGif;
        /**
         * contents is a list of strings and stays null until set.
         */
        private List<String> contents;
        private String datingType;
        private String otherAvatarGif;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public List<String> getContents() {
            return contents;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public String getDatingType() {
            return datingType;
        }

        public void setDatingType(String datingType) {
            this.datingType = datingType;
        }

        public String getOtherAvatarGif() {
            return otherAvatarGif;
        }

        public void setOtherAvatarGif(String otherAvatarGif) {
            this.otherAvatarGif = otherAvatarGif;
        }
    }

    /**
     * Holds the profile fields carried in otherInfo: nickname, sex, signature, images, a VIP flag,
     * an int activeType and two header texts.
     */
    public static class OtherInfoBean implements Serializable {

        /**
         * activeType is an int code and reads 0 when unset.
         */
        private int activeType;
        private String baseInfoText;
        private boolean checkVip;
        /**
         * images is a list of strings returned as stored, and may be null.
         */
        private List<String> images;
        private String nickName;
        private String personalSignature;
        private String realPersonAuthStatus;
        private String sex;
        private String topHeaderText;

        public int getActiveType() {
            return activeType;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public String getBaseInfoText() {
            return baseInfoText;
        }

        public void setBaseInfoText(String baseInfoText) {
            this.baseInfoText = baseInfoText;
        }

        public boolean isCheckVip() {
            return checkVip;
        }

        public void setCheckVip(boolean checkVip) {
            this.checkVip = checkVip;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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

        public String getRealPersonAuthStatus() {
            return realPersonAuthStatus;
        }

        public void setRealPersonAuthStatus(String realPersonAuthStatus) {
            this.realPersonAuthStatus = realPersonAuthStatus;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTopHeaderText() {
            return topHeaderText;
        }

        public void setTopHeaderText(String topHeaderText) {
            this.topHeaderText = topHeaderText;
        }
    }

    /**
     * A flat set of seven strings: buttonName, id, name, nameExplane, normalUrl, subTitle and
     * title, each with a plain accessor.
     */
    public static class PopGiftBean implements Serializable {

        private String buttonName;
        private String id;
        private String name;
        private String nameExplane;
        private String normalUrl;
        private String subTitle;
        private String title;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameExplane() {
            return nameExplane;
        }

        public void setNameExplane(String nameExplane) {
            this.nameExplane = nameExplane;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Pairs gotoUrl with imageUrl, both plain strings stored as given.
     */
    public static class PositiveBean implements Serializable {

        private String gotoUrl;
        private String imageUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Carries a title, content, an image string and one button, described by its name and its goto
     * string.
     */
    public static class VipGuideBean implements Serializable {

        private String buttonGotoUrl;
        private String buttonName;
        private String content;
        private String imgUrl;
        private String title;

        public String getButtonGotoUrl() {
            return buttonGotoUrl;
        }

        public void setButtonGotoUrl(String buttonGotoUrl) {
            this.buttonGotoUrl = buttonGotoUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
