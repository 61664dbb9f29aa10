/*
 * Serializable wrapper that pairs a GuideMsgBean with an int guide type code. guideTypeInt reads 0
 * when never set, and guideMsg reads null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class GuideChatObjBean implements Serializable {

    private GuideMsgBean guideMsg;
    private int guideTypeInt;

    public GuideMsgBean getGuideMsg() {
        return guideMsg;
    }

    public void setGuideMsg(GuideMsgBean guideMsg) {
        this.guideMsg = guideMsg;
    }

    public int getGuideTypeInt() {
        return guideTypeInt;
    }

    public void setGuideTypeInt(int guideTypeInt) {
        this.guideTypeInt = guideTypeInt;
    }
}
