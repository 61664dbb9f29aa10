// Stand-in for the NetEase IM SDK (NIM): the peer of a session has read up to a time.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Unlike the SDK's MessageReceipt, which has getSessionId() and getTime(), this stub offers no
 * getter for either value.
 */
public class MessageReceipt implements Serializable {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }
}
