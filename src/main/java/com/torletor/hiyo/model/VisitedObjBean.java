/*
 * Extends GuideBaseBean with one VisitedMsgBean, exposed as the property visitedMsgBean although
 * the field is named visitedMsg.
 */
package com.torletor.hiyo.model;

public class VisitedObjBean extends GuideBaseBean {
    private VisitedMsgBean visitedMsg;

    public VisitedMsgBean getVisitedMsgBean() {
        return visitedMsg;
    }

    public void setVisitedMsgBean(VisitedMsgBean msg) {
        this.visitedMsg = msg;
    }
}
