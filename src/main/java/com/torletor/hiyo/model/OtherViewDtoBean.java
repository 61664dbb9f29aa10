/*
 * Holds three strings, from, leftNum and type, with direct accessors; leftNum is text, so a caller
 * needing a count must parse it and handle null or non-numeric input.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class OtherViewDtoBean implements Serializable {
    private String from;
    private String leftNum;
    private String type;

    public String getFrom() {
        return this.from;
    }

    public String getLeftNum() {
        return this.leftNum;
    }

    public String getType() {
        return this.type;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
