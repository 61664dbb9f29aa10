/*
 * Flat mutable record of thirteen fields, two ints and eleven Strings, each with a getter and
 * setter that store or return the value unchanged. No field depends on another and no setter
 * validates, so partly filled instances are normal: unset Strings read null and unset ints read 0.
 * The class is Serializable with no declared serialVersionUID, so the JVM computes one from the
 * class structure. Adding, removing or renaming members changes it, and instances serialized
 * earlier will no longer read back.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class QuickMatchBean implements Serializable {

    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int backType;
    private String btnFrom;
    private String btnName;
    /**
     * Also a primitive int defaulting to 0; the setter accepts any value without a range check.
     */
    private int helpType;
    private String matchedText;
    private String myAvatarGif;
    /**
     * Stored and returned as a plain String with no format check.
     */
    private String otherAccountId;
    private String otherAvatarGif;
    /**
     * The three subBtn fields are independent: setting one leaves the others unchanged, possibly
     * still null.
     */
    private String subBtnGotoUrl;
    private String subBtnName;
    private String subBtnSubName;
    private String type;
    private String from;

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public String getBtnFrom() {
        return btnFrom;
    }

    public void setBtnFrom(String btnFrom) {
        this.btnFrom = btnFrom;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getHelpType() {
        return helpType;
    }

    public void setHelpType(int helpType) {
        this.helpType = helpType;
    }

    public String getMatchedText() {
        return matchedText;
    }

    public void setMatchedText(String matchedText) {
        this.matchedText = matchedText;
    }

    public String getMyAvatarGif() {
        return myAvatarGif;
    }

    public void setMyAvatarGif(String myAvatarGif) {
        this.myAvatarGif = myAvatarGif;
    }

    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getSubBtnGotoUrl() {
        return subBtnGotoUrl;
    }

    public void setSubBtnGotoUrl(String subBtnGotoUrl) {
        this.subBtnGotoUrl = subBtnGotoUrl;
    }

    public String getSubBtnName() {
        return subBtnName;
    }

    public void setSubBtnName(String subBtnName) {
        this.subBtnName = subBtnName;
    }

    public String getSubBtnSubName() {
        return subBtnSubName;
    }

    public void setSubBtnSubName(String subBtnSubName) {
        this.subBtnSubName = subBtnSubName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
