/*
 * A Serializable result holding an int action type, an int count of remaining times and a message
 * string, with plain accessors and no checks.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class SeeMeSurplusBean implements Serializable {
    private int actionType;
    private int leftTimes;

    private String msg;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }
}
