/*
 * Result bean whose single constructor sets type, gotoUrl and text, while msgLockPop stays null
 * until setMsgLockPop is called. Every field also has a setter, so the values given to the
 * constructor can be replaced later.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class CheckMsgResBean implements Serializable {

    private String type;
    private String gotoUrl;
    private String text;
    private MsgLockPopBean msgLockPop;

    /**
     * The arguments are stored as given, with no null or format checks.
     */
    public CheckMsgResBean(String type, String gotoUrl, String text) {
        this.type = type;
        this.gotoUrl = gotoUrl;
        this.text = text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public MsgLockPopBean getMsgLockPop() {
        return msgLockPop;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setMsgLockPop(MsgLockPopBean msgLockPop) {
        this.msgLockPop = msgLockPop;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
