/*
 * Wraps one NotifyFreeCoinBean in popMsg. The getter and setter share that same instance, so edits
 * made to it through either one show through.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class NotifyPopMsgBean implements Serializable {

    private NotifyFreeCoinBean popMsg;

    public NotifyFreeCoinBean getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(NotifyFreeCoinBean popMsg) {
        this.popMsg = popMsg;
    }
}
