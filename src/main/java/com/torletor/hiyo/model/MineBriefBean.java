/*
 * Data holder for a profile-summary payload, combining scalar fields with five nested static types
 * for warning, red packet, visited-message, message-info and privilege data. Each accessor reads
 * or replaces one field without checks, and nested objects and lists are stored and returned by
 * reference. Unlike its nested classes, the outer class does not implement Serializable, so
 * standard Java serialization of an instance fails with NotSerializableException.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MineBriefBean {

    private String accountId;
    /**
     * allVisitedNum is a String while newVisitedNum is an int; the two counts use different types
     * and are never combined or compared in this class.
     */
    private String allVisitedNum;
    private String avatarGif;
    private String goddessStatus;
    /**
     * Boolean fields get is-prefixed getters, so this one is read through isHasCoupon rather than
     * getHasCoupon.
     */
    private boolean hasCoupon;
    /**
     * integrity is a plain int with no range enforced here; it defaults to 0 until set.
     */
    private int integrity;
    /**
     * mineShortCutList is null until set, and the getter returns the stored list itself, so a
     * caller that edits it changes this bean's content.
     */
    private List<String> mineShortCutList;
    private int newVisitedNum;
    private String nickName;
    /**
     * privilegeInfo, redPacketVo, vmsgInfo and warnDto all default to null until their setters
     * run, so each must be null-checked before its fields are read.
     */
    private PrivilegeVo privilegeInfo;
    private String realPersonStatus;
    private RedPacketVo redPacketVo;

    private String serviceEmail;
    private String sex;

    private String shareGotoUrl;
    /**
     * The spelling showMineRedBrage is used in the field, getter and setter alike; renaming any of
     * them alone changes the bean property name seen by name-based mappers.
     */
    private boolean showMineRedBrage;
    private boolean showShare;
    private boolean showShareCode;
    private String showShareText;
    private String vipLevel;

    /**
     * vipStatusNew is an int kept separately from the String vipLevel; neither setter updates the
     * other.
     */
    private int vipStatusNew;
    private List<VisitedMsgDto> visitedMsgs;
    private VMessageInfoVo vmsgInfo;

    private WarnDto warnDto;
    /**
     * redPacketCapsule is its own flag, independent of redPacketVo and of that object's
     * redPacketFlag.
     */
    private boolean redPacketCapsule;

    public String getAccountId() {
        return accountId;
    }

    public String getAllVisitedNum() {
        return allVisitedNum;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public int getIntegrity() {
        return integrity;
    }

    public List<String> getMineShortCutList() {
        return mineShortCutList;
    }

    public int getNewVisitedNum() {
        return newVisitedNum;
    }

    public String getNickName() {
        return nickName;
    }

    public PrivilegeVo getPrivilegeInfo() {
        return privilegeInfo;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public RedPacketVo getRedPacketVo() {
        return redPacketVo;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    public String getSex() {
        return sex;
    }

    public String getShareGotoUrl() {
        return shareGotoUrl;
    }

    public String getShowShareText() {
        return showShareText;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public List<VisitedMsgDto> getVisitedMsgs() {
        return visitedMsgs;
    }

    public VMessageInfoVo getVmsgInfo() {
        return vmsgInfo;
    }

    public WarnDto getWarnDto() {
        return warnDto;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public boolean isRedPacketCapsule() {
        return redPacketCapsule;
    }

    public boolean isShowMineRedBrage() {
        return showMineRedBrage;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public boolean isShowShareCode() {
        return showShareCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAllVisitedNum(String allVisitedNum) {
        this.allVisitedNum = allVisitedNum;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setMineShortCutList(List<String> mineShortCutList) {
        this.mineShortCutList = mineShortCutList;
    }

    public void setNewVisitedNum(int newVisitedNum) {
        this.newVisitedNum = newVisitedNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrivilegeInfo(PrivilegeVo privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public void setRedPacketCapsule(boolean redPacketCapsule) {
        this.redPacketCapsule = redPacketCapsule;
    }

    public void setRedPacketVo(RedPacketVo redPacketVo) {
        this.redPacketVo = redPacketVo;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareGotoUrl(String shareGotoUrl) {
        this.shareGotoUrl = shareGotoUrl;
    }

    public void setShowMineRedBrage(boolean showMineRedBrage) {
        this.showMineRedBrage = showMineRedBrage;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setShowShareCode(boolean showShareCode) {
        this.showShareCode = showShareCode;
    }

    public void setShowShareText(String showShareText) {
        this.showShareText = showShareText;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public void setVisitedMsgs(List<VisitedMsgDto> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    public void setVmsgInfo(VMessageInfoVo vmsgInfo) {
        this.vmsgInfo = vmsgInfo;
    }

    public void setWarnDto(WarnDto warnDto) {
        this.warnDto = warnDto;
    }

    /**
     * WarnDto pairs a message with a button name and a target; the three strings are set
     * separately and any of them may be null.
     */
    public static class WarnDto implements Serializable {

        private String btnName;

        private String gotoUrl;

        private String msg;


        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * RedPacketVo pairs a flag with display text; setting the flag leaves text untouched and vice
     * versa.
     */
    public static class RedPacketVo implements Serializable {

        private boolean redPacketFlag;
        private String text;

        public String getText() {
            return text;
        }

        public boolean isRedPacketFlag() {
            return redPacketFlag;
        }

        public void setRedPacketFlag(boolean redPacketFlag) {
            this.redPacketFlag = redPacketFlag;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * VisitedMsgDto describes one element of visitedMsgs, with its own avatarGif that is separate
     * from the outer avatarGif field.
     */
    public static class VisitedMsgDto implements Serializable {

        private String avatarGif;

        private String btnName;

        private String text;


        public String getAvatarGif() {
            return avatarGif;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getText() {
            return text;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * VMessageInfoVo holds two separate strings, vmessage and emptyDesc, plus the checkStrong
     * flag; nothing here picks one string over the other based on the flag or on emptiness.
     */
    public static class VMessageInfoVo implements Serializable {

        private boolean checkStrong;

        private String emptyDesc;

        private String vmessage;


        public String getEmptyDesc() {
            return emptyDesc;
        }

        public String getVmessage() {
            return vmessage;
        }

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public void setEmptyDesc(String emptyDesc) {
            this.emptyDesc = emptyDesc;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }

    /**
     * PrivilegeVo holds two text halves plus a button label and target, all independent strings
     * with no format or presence checks.
     */
    public static class PrivilegeVo implements Serializable {

        private String btnName;
        private String gotoUrl;


        private String textLeft;
        private String textRight;

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getTextLeft() {
            return textLeft;
        }

        public String getTextRight() {
            return textRight;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setTextLeft(String textLeft) {
            this.textLeft = textLeft;
        }

        public void setTextRight(String textRight) {
            this.textRight = textRight;
        }
    }
}
