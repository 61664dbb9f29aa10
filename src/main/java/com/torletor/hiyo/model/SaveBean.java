/*
 * A Serializable bundle of several notice lists plus bank entries and image strings, each set and
 * read through plain accessors that store and return the given list as is. Three static nested
 * types describe the VIP, club and red-packet notice entries, and can be built without a SaveBean.
 * They implement Serializable because Java serialization of a SaveBean also writes every list
 * element and fails with NotSerializableException on one that is not.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SaveBean implements Serializable {
    private List<VipNoticesBean> vipNotices;

    private List<ClubNoticesBean> clubNotices;

    /**
     * Each bank is a map of string keys to string values. This class fixes no key names, so
     * whoever fills the map and whoever reads it must agree on them.
     */
    private List<Map<String, String>> banks;

    private List<String> images;

    private List<GiftNoticeBean> giftNotices;

    /**
     * shareNotices and share3Notices are separate lists; neither is derived from the other here,
     * so each must be set on its own.
     */
    private List<String> shareNotices;

    private List<String> share3Notices;

    /**
     * Entries of RedPacketNoticesBean, whose money is a string, so any arithmetic needs the caller
     * to parse it first.
     */
    private List<RedPacketNoticesBean> redPacketNotices;

    public List<VipNoticesBean> getVipNotices() {
        return vipNotices;
    }

    public void setVipNotices(List<VipNoticesBean> vipNotices) {
        this.vipNotices = vipNotices;
    }

    public List<ClubNoticesBean> getClubNotices() {
        return clubNotices;
    }

    public void setClubNotices(List<ClubNoticesBean> clubNotices) {
        this.clubNotices = clubNotices;
    }

    public List<Map<String, String>> getBanks() {
        return banks;
    }

    public void setBanks(List<Map<String, String>> banks) {
        this.banks = banks;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<GiftNoticeBean> getGiftNotices() {
        return giftNotices;
    }

    public void setGiftNotices(List<GiftNoticeBean> giftNotices) {
        this.giftNotices = giftNotices;
    }

    public List<String> getShareNotices() {
        return shareNotices;
    }

    public void setShareNotices(List<String> shareNotices) {
        this.shareNotices = shareNotices;
    }

    public List<String> getShare3Notices() {
        return share3Notices;
    }

    public void setShare3Notices(List<String> share3Notices) {
        this.share3Notices = share3Notices;
    }

    public List<RedPacketNoticesBean> getRedPacketNotices() {
        return redPacketNotices;
    }

    public void setRedPacketNotices(List<RedPacketNoticesBean> redPacketNotices) {
        this.redPacketNotices = redPacketNotices;
    }

    /**
     * Has the same five string fields as ClubNoticesBean but is a distinct type, so a list of one
     * cannot be assigned where the other is expected.
     */
    public static class VipNoticesBean implements Serializable{
        private String avatarGif;
        private String nickName;
        private String content;
        private String time;
        private String action;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * Matches VipNoticesBean field for field, but a change to one class is not reflected in the
     * other.
     */
    public static class ClubNoticesBean implements Serializable{
        private String avatarGif;
        private String nickName;
        private String content;
        private String time;
        private String action;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * One red-packet notice: avatar, nickname, busDes text, money and busType, all strings with no
     * conversion in the accessors.
     */
    public static class RedPacketNoticesBean implements Serializable{
        private String avatarGif;
        private String nickName;
        private String busDes;
        private String money;
        private String busType;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getBusDes() {
            return busDes;
        }

        public void setBusDes(String busDes) {
            this.busDes = busDes;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }
    }
}
