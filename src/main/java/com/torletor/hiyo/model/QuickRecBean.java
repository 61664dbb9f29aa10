package com.torletor.hiyo.model;

import java.io.Serializable;

/**
 * Three Strings and one int with plain getters and setters. Values pass through unchanged and none
 * depends on another.
 */
public class QuickRecBean implements Serializable {

    private String buttonName;
    private String content;
    /**
     * An int that reads 0 when unset. The setter accepts any value, including negatives.
     */
    private int leftSeconds;
    private String recResult;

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

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public String getRecResult() {
        return recResult;
    }

    public void setRecResult(String recResult) {
        this.recResult = recResult;
    }
}
