/*
 * Groups the settings for a sharing or invitation screen. These are entry and help links, title
 * and rank texts, a button name, invite figures, an image, a share URL and a code. It also holds
 * one nested block per share target, a QR block and two text panels. The nested types are plain
 * holders reached only through this object's getters, and no field here is derived from another.
 * Four nested types (QqConfigBean, QzoneConfigBean, WechatConfigBean, VxConfigBean) have the same
 * four fields but are separate types, so code that handles them must either be written per type or
 * copy fields across.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested type also implements Serializable, so the graph serializes as long as the List
 * instances inside WelfareBean and DetailBean do too. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field changes it.
 */
public class ShareConfigBean implements Serializable {

    private String entryText;

    /**
     * Stored as a plain String; nothing here checks that it is a well-formed URL before it is
     * handed out.
     */
    private String entryGotoUrl;

    private String title;

    /**
     * rankFocus and rankTips are free text, set and read independently of each other and of title.
     */
    private String rankFocus;

    private String rankTips;

    private String btnName;

    private String helpUrl;

    /**
     * The share-target blocks start null and stay null unless set, so each one needs a null check
     * before its title, gotoUrl, content or imageUrl is read.
     */
    private VxConfigBean vxConfig;

    private WechatConfigBean wechatConfig;

    private QqConfigBean qqConfig;

    private QzoneConfigBean qzoneConfig;

    /**
     * welfare and detail share a layout (title, subTitle, psText, contents) but are distinct
     * types, so one cannot be assigned to the other.
     */
    private WelfareBean welfare;

    /**
     * Null until setQrConfig is called; its five fields are read only through the returned object.
     */
    private QrConfigBean qrConfig;

    private DetailBean detail;

    /**
     * inviteNum and inviteReward are Strings rather than numbers. Arithmetic or value comparison
     * needs parsing first, and parsing fails on text that is not numeric.
     */
    private String inviteNum;

    private String inviteReward;

    private String imageUrl;

    private String shareUrl;

    /**
     * Returned exactly as stored; nothing here trims, checks or formats it.
     */
    private String code;

    /**
     * popType is declared further down the class. Java lets a method use a field declared later,
     * and the value reads 0 until setPopType is called.
     */
    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    /**
     * The only primitive field of the outer class, so it is 0 when unset, which cannot be told
     * apart from a 0 that was set explicitly.
     */
    private int popType;

    public String getBtnName() {
        return btnName;
    }

    public String getCode() {
        return code;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public String getEntryGotoUrl() {
        return entryGotoUrl;
    }

    public String getEntryText() {
        return entryText;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public String getInviteReward() {
        return inviteReward;
    }

    public QqConfigBean getQqConfig() {
        return qqConfig;
    }

    public QrConfigBean getQrConfig() {
        return qrConfig;
    }

    public QzoneConfigBean getQzoneConfig() {
        return qzoneConfig;
    }

    public String getRankFocus() {
        return rankFocus;
    }

    public String getRankTips() {
        return rankTips;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public VxConfigBean getVxConfig() {
        return vxConfig;
    }

    public WechatConfigBean getWechatConfig() {
        return wechatConfig;
    }

    public WelfareBean getWelfare() {
        return welfare;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setEntryGotoUrl(String entryGotoUrl) {
        this.entryGotoUrl = entryGotoUrl;
    }

    public void setEntryText(String entryText) {
        this.entryText = entryText;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInviteReward(String inviteReward) {
        this.inviteReward = inviteReward;
    }

    public void setQqConfig(QqConfigBean qqConfig) {
        this.qqConfig = qqConfig;
    }

    public void setQrConfig(QrConfigBean qrConfig) {
        this.qrConfig = qrConfig;
    }

    public void setQzoneConfig(QzoneConfigBean qzoneConfig) {
        this.qzoneConfig = qzoneConfig;
    }

    public void setRankFocus(String rankFocus) {
        this.rankFocus = rankFocus;
    }

    public void setRankTips(String rankTips) {
        this.rankTips = rankTips;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVxConfig(VxConfigBean vxConfig) {
        this.vxConfig = vxConfig;
    }

    public void setWechatConfig(WechatConfigBean wechatConfig) {
        this.wechatConfig = wechatConfig;
    }

    public void setWelfare(WelfareBean welfare) {
        this.welfare = welfare;
    }

    /**
     * Title, target link, body text and image for one share target. QzoneConfigBean,
     * WechatConfigBean and VxConfigBean repeat the same layout, and each is held in its own field.
     */
    public static class QqConfigBean implements Serializable {

        private String title;

        private String gotoUrl;

        private String content;

        private String imageUrl;

        public String getContent() {
            return content;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Display data for a QR block. All five fields are Strings, including position and qrType, so
     * any set of allowed values is enforced by callers, not here.
     */
    public static class QrConfigBean implements Serializable {

        private String position;

        private String avatarGif;

        private String nickName;

        private String qrType;

        private String qrUrl;

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPosition() {
            return position;
        }

        public String getQrType() {
            return qrType;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQrType(String qrType) {
            this.qrType = qrType;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }
    }

    /**
     * Same four fields as QqConfigBean, stored separately so this target can carry its own texts
     * and links.
     */
    public static class QzoneConfigBean implements Serializable {

        private String title;

        private String gotoUrl;

        private String content;

        private String imageUrl;

        public String getContent() {
            return content;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A text panel with a title, a subtitle, a postscript line and a list of content lines. The
     * contents keep the order of the list that was passed in.
     */
    public static class WelfareBean implements Serializable {

        private String title;
        private String subTitle;
        private String psText;
        private List<String> contents;

        /**
         * Returns the held list without copying, so edits made through it change this bean; it is
         * null if never set.
         */
        public List<String> getContents() {
            return contents;
        }

        public String getPsText() {
            return psText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public void setPsText(String psText) {
            this.psText = psText;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same four fields as QqConfigBean, held in wechatConfig and independent of vxConfig.
     */
    public static class WechatConfigBean implements Serializable {

        private String title;

        private String gotoUrl;

        private String content;

        private String imageUrl;

        public String getContent() {
            return content;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same four fields again, held in vxConfig. It is separate from wechatConfig, so the two can
     * carry different values at the same time.
     */
    public static class VxConfigBean implements Serializable {

        private String title;

        private String gotoUrl;

        private String content;

        private String imageUrl;

        public String getContent() {
            return content;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Laid out the same as WelfareBean, but the two types are not interchangeable.
     */
    public static class DetailBean implements Serializable{

        private String title;
        private String subTitle;
        private String psText;
        private List<String> contents;

        /**
         * Hands out the stored list reference, just as WelfareBean.getContents does.
         */
        public List<String> getContents() {
            return contents;
        }

        public String getPsText() {
            return psText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public void setPsText(String psText) {
            this.psText = psText;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
