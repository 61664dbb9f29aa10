/*
 * Holds the texts and images for a confirmation view: content, a main button with a sub-label, a
 * minor button, a checkbox state with its label, a banner URL and an avatar GIF, each exposed
 * through a getter and a setter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class AccostChatConfirmBean implements Serializable {
    private String content;
    private String mainBtnName;
    private String mainBtnSubName;
    private String minorBtnName;
    /**
     * This is a boolean read through isCheckBox, while AddWeChatBean keeps its checkBox as an int,
     * so values do not copy between the two without conversion. It defaults to false.
     */
    private boolean checkBox;
    private String checkBoxText;
    private String bannerUrl;
    private String otherAvatarGif;

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public String getContent() {
        return content;
    }

    public String getMainBtnName() {
        return mainBtnName;
    }

    public String getMainBtnSubName() {
        return mainBtnSubName;
    }

    public String getMinorBtnName() {
        return minorBtnName;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMainBtnName(String mainBtnName) {
        this.mainBtnName = mainBtnName;
    }

    public void setMainBtnSubName(String mainBtnSubName) {
        this.mainBtnSubName = mainBtnSubName;
    }

    public void setMinorBtnName(String minorBtnName) {
        this.minorBtnName = minorBtnName;
    }
}
