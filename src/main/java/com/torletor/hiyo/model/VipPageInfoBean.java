/*
 * Holds the data for a VIP page: the user's status and names, page text, two lists of authority
 * entries and a spending-level block. The outer bean owns a reference to each list and to the
 * level block. Its getters return those same objects, so changes made through them change the
 * bean. AuthoritiesBean and TmpAuthoritiesBean have the same nine String fields but are distinct
 * types, so a list of one cannot be assigned to a field of the other. Object fields start as null,
 * vipStatusNew starts at 0 and goddessFlag starts at false.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VipPageInfoBean implements Serializable {

    /**
     * An int with no constants defined here; 0 cannot be told apart from an unset value.
     */
    private int vipStatusNew;
    private String nickLevelName;
    private String sex;
    private String btnName;
    private String text;
    private String nickName;
    private String tmpTitle;
    private String deadlineText;
    private String avatarGif;

    /**
     * A primitive boolean, so it is false rather than null when missing, and its getter follows
     * the isX naming convention for booleans.
     */
    private boolean goddessFlag;
    /**
     * Two independent lists; filling authorities leaves tmpAuthorities null, so callers must
     * null-check each list on its own.
     */
    private List<AuthoritiesBean> authorities;
    private List<TmpAuthoritiesBean> tmpAuthorities;
    /**
     * Null until setCostLevel is called, so reading getCostLevel().getLevel() on an unset bean
     * throws a NullPointerException.
     */
    private CostLevelBean costLevel;


    public List<AuthoritiesBean> getAuthorities() {
        return authorities;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getBtnName() {
        return btnName;
    }

    public CostLevelBean getCostLevel() {
        return costLevel;
    }

    public String getDeadlineText() {
        return deadlineText;
    }

    public String getNickLevelName() {
        return nickLevelName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getText() {
        return text;
    }

    public List<TmpAuthoritiesBean> getTmpAuthorities() {
        return tmpAuthorities;
    }

    public String getTmpTitle() {
        return tmpTitle;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setAuthorities(List<AuthoritiesBean> authorities) {
        this.authorities = authorities;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setCostLevel(CostLevelBean costLevel) {
        this.costLevel = costLevel;
    }

    public void setDeadlineText(String deadlineText) {
        this.deadlineText = deadlineText;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public void setNickLevelName(String nickLevelName) {
        this.nickLevelName = nickLevelName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTmpAuthorities(List<TmpAuthoritiesBean> tmpAuthorities) {
        this.tmpAuthorities = tmpAuthorities;
    }

    public void setTmpTitle(String tmpTitle) {
        this.tmpTitle = tmpTitle;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    /**
     * Nine String fields with matching getters and setters; leftNumStr and color are text too, so
     * any count or colour value must be parsed by the caller.
     */
    public static class AuthoritiesBean implements Serializable {

        private String authorityType;
        private String name;
        private String explainText;
        private String labelUrl;
        private String logo;
        private String switchName;
        private String leftNumStr;
        private String gotoUrl;
        private String color;

        public String getAuthorityType() {
            return authorityType;
        }

        public String getColor() {
            return color;
        }

        public String getExplainText() {
            return explainText;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public String getLeftNumStr() {
            return leftNumStr;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getSwitchName() {
            return switchName;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public void setLeftNumStr(String leftNumStr) {
            this.leftNumStr = leftNumStr;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }
    }

    /**
     * Has the same fields as AuthoritiesBean but is a separate class, so converting an entry
     * between the two means copying each field by hand.
     */
    public static class TmpAuthoritiesBean implements Serializable {

        private String authorityType;
        private String name;
        private String explainText;
        private String labelUrl;
        private String logo;
        private String switchName;
        private String leftNumStr;
        private String gotoUrl;
        private String color;

        public String getAuthorityType() {
            return authorityType;
        }

        public String getColor() {
            return color;
        }

        public String getExplainText() {
            return explainText;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public String getLeftNumStr() {
            return leftNumStr;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getSwitchName() {
            return switchName;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public void setLeftNumStr(String leftNumStr) {
            this.leftNumStr = leftNumStr;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }
    }

    /**
     * level and totalAmount are Strings, while levelProcess is the only int and defaults to 0.
     */
    public static class CostLevelBean implements Serializable {

        private String level;
        private String totalAmount;
        //进度
        private int levelProcess;

        public String getLevel() {
            return level;
        }

        public int getLevelProcess() {
            return levelProcess;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevelProcess(int levelProcess) {
            this.levelProcess = levelProcess;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
