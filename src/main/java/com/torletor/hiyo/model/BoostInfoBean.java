/*
 * Serializable holder for the text, buttons, type and timing of a boost prompt. Each field is set
 * and read independently through its accessor pair, with no derived values or validation.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class BoostInfoBean implements Serializable {
    /**
     * Kept as a String, so any numeric use needs parsing by the caller. A null or non-numeric
     * value is passed through unchanged.
     */
    private String boostPercentNum;
    private String buttonGotoUrl;
    private String buttonName;
    private String cancelButtonName;
    private String content;
    private String from;
    /**
     * leftSeconds and totalSeconds are ints that default to 0, and nothing here keeps leftSeconds
     * within 0..totalSeconds. If a caller divides by totalSeconds, the default 0 makes integer
     * division throw ArithmeticException. With 30 and 60 set, a floating-point ratio gives 0.5.
     */
    private int leftSeconds;
    private String title;
    private int totalSeconds;
    private String type;

    public String getBoostPercentNum() {
        return this.boostPercentNum;
    }

    public String getButtonGotoUrl() {
        return this.buttonGotoUrl;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getCancelButtonName() {
        return this.cancelButtonName;
    }

    public String getContent() {
        return this.content;
    }

    public String getFrom() {
        return this.from;
    }

    public int getLeftSeconds() {
        return this.leftSeconds;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotalSeconds() {
        return this.totalSeconds;
    }

    public String getType() {
        return this.type;
    }

    public void setBoostPercentNum(String boostPercentNum) {
        this.boostPercentNum = boostPercentNum;
    }

    public void setButtonGotoUrl(String buttonGotoUrl) {
        this.buttonGotoUrl = buttonGotoUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setType(String type) {
        this.type = type;
    }
}
