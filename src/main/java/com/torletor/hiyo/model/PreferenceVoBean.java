/*
 * Holds two strings, checkMatched and text; checkMatched is a String rather than a boolean, so
 * callers must compare its text and handle null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class PreferenceVoBean implements Serializable {
    private String checkMatched;
    private String text;

    public String getCheckMatched() {
        return this.checkMatched;
    }

    public String getText() {
        return this.text;
    }

    public void setCheckMatched(String checkMatched) {
        this.checkMatched = checkMatched;
    }

    public void setText(String text) {
        this.text = text;
    }
}
