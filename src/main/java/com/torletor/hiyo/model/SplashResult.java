/*
 * Collects startup settings: identifiers, a list of report actions, an audit status, several
 * switches and numeric options, registration and login settings, a gift pop-up block and an app
 * key. The nested RegisterConfigBean, LoginTypesNewBean and GiveGiftBean are plain holders reached
 * through this object's getters. No method reads one field to decide another, so each consumer
 * interprets the values on its own.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and so are all three nested types. The Lists it holds must also be serializable
 * implementations for the whole object to serialize.
 */
public class SplashResult implements Serializable {
    private String key;
    private String id;
    /**
     * Stored and returned by reference and null until set, so callers should check for null before
     * iterating.
     */
    private List<String> reportActions;
    /**
     * The boolean switches read false when unset.
     */
    private boolean requestIdfaSwitch;
    private String auditStatus;
    private boolean checkFirst;
    private boolean screenShotSwitch;
    /**
     * Null unless set, in which case calling getRegisterConfig().getRegType() throws
     * NullPointerException.
     */
    private RegisterConfigBean registerConfig;
    /**
     * A boxed Integer, unlike the int fields below, so it can be null. For example, int t =
     * getLoginType() on a fresh object throws NullPointerException when the value is unboxed.
     */
    private Integer loginType;
    private Integer loginBackgroundType;
    /**
     * loginTypes and loginTypesNew hold the same element type but are separate fields, so setting
     * one leaves the other unchanged.
     */
    private List<LoginTypesNewBean> loginTypes;
    private List<LoginTypesNewBean> loginTypesNew;

    private GiveGiftBean giveGift;
    /**
     * Kept as a plain String and returned exactly as stored.
     */
    private String yunxinAppKey;
    /**
     * These int options default to 0 when unset, so a 0 cannot be told apart from a missing value.
     * The meaning of each number is decided by the code that reads it.
     */
    private int fullScreenReplyCloseActionType;
    private int checkVpn;
    private int showPrivacy;
    private int firstHomeRecPopChat;
    private boolean showPositive;
    private int positionReportPosition;
    private int showLike;

    public String getAuditStatus() {
        return auditStatus;
    }

    public int getCheckVpn() {
        return checkVpn;
    }

    public int getFirstHomeRecPopChat() {
        return firstHomeRecPopChat;
    }

    public int getFullScreenReplyCloseActionType() {
        return fullScreenReplyCloseActionType;
    }

    public GiveGiftBean getGiveGift() {
        return giveGift;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Integer getLoginBackgroundType() {
        return loginBackgroundType;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public List<LoginTypesNewBean> getLoginTypes() {
        return loginTypes;
    }

    public List<LoginTypesNewBean> getLoginTypesNew() {
        return loginTypesNew;
    }

    public int getPositionReportPosition() {
        return positionReportPosition;
    }

    public RegisterConfigBean getRegisterConfig() {
        return registerConfig;
    }

    public List<String> getReportActions() {
        return reportActions;
    }

    public int getShowLike() {
        return showLike;
    }

    public int getShowPrivacy() {
        return showPrivacy;
    }

    public String getYunxinAppKey() {
        return yunxinAppKey;
    }

    public boolean isCheckFirst() {
        return checkFirst;
    }

    public boolean isRequestIdfaSwitch() {
        return requestIdfaSwitch;
    }

    public boolean isScreenShotSwitch() {
        return screenShotSwitch;
    }

    public boolean isShowPositive() {
        return showPositive;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCheckFirst(boolean checkFirst) {
        this.checkFirst = checkFirst;
    }

    public void setCheckVpn(int checkVpn) {
        this.checkVpn = checkVpn;
    }

    public void setFirstHomeRecPopChat(int firstHomeRecPopChat) {
        this.firstHomeRecPopChat = firstHomeRecPopChat;
    }

    public void setFullScreenReplyCloseActionType(int fullScreenReplyCloseActionType) {
        this.fullScreenReplyCloseActionType = fullScreenReplyCloseActionType;
    }

    public void setGiveGift(GiveGiftBean giveGift) {
        this.giveGift = giveGift;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoginBackgroundType(Integer loginBackgroundType) {
        this.loginBackgroundType = loginBackgroundType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public void setLoginTypes(List<LoginTypesNewBean> loginTypes) {
        this.loginTypes = loginTypes;
    }

    public void setLoginTypesNew(List<LoginTypesNewBean> loginTypesNew) {
        this.loginTypesNew = loginTypesNew;
    }

    public void setPositionReportPosition(int positionReportPosition) {
        this.positionReportPosition = positionReportPosition;
    }

    public void setRegisterConfig(RegisterConfigBean registerConfig) {
        this.registerConfig = registerConfig;
    }

    public void setReportActions(List<String> reportActions) {
        this.reportActions = reportActions;
    }

    public void setRequestIdfaSwitch(boolean requestIdfaSwitch) {
        this.requestIdfaSwitch = requestIdfaSwitch;
    }

    public void setScreenShotSwitch(boolean screenShotSwitch) {
        this.screenShotSwitch = screenShotSwitch;
    }

    public void setShowLike(int showLike) {
        this.showLike = showLike;
    }

    public void setShowPositive(boolean showPositive) {
        this.showPositive = showPositive;
    }

    public void setShowPrivacy(int showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setYunxinAppKey(String yunxinAppKey) {
        this.yunxinAppKey = yunxinAppKey;
    }

    /**
     * Holds a single int, regType, which is 0 until set.
     */
    public static class RegisterConfigBean implements Serializable {
        private int regType;

        public int getRegType() {
            return regType;
        }

        public void setRegType(int regType) {
            this.regType = regType;
        }
    }

    /**
     * One login option: a button label, a loginType and a lastUsed flag that is false by default.
     * Here loginType is a String while the outer class's loginType is an Integer, so comparing the
     * two needs a conversion.
     */
    public static class LoginTypesNewBean implements Serializable {

        private String buttonName;
        private String loginType;
        /**
         * Nothing keeps lastUsed true on at most one entry of a list; each entry holds its own
         * flag.
         */
        private boolean lastUsed;

        public String getButtonName() {
            return buttonName;
        }

        public String getLoginType() {
            return loginType;
        }

        public boolean isLastUsed() {
            return lastUsed;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setLastUsed(boolean lastUsed) {
            this.lastUsed = lastUsed;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }
    }

    /**
     * Text and image fields for a gift pop-up; all five are Strings and are null until set.
     */
    public static class GiveGiftBean implements Serializable {

        private String title;
        private String buttonName;
        private String subTitle;
        private String giftImgUrl;
        private String giftText;

        public String getButtonName() {
            return buttonName;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public String getGiftText() {
            return giftText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setGiftImgUrl(String giftImgUrl) {
            this.giftImgUrl = giftImgUrl;
        }

        public void setGiftText(String giftText) {
            this.giftText = giftText;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
