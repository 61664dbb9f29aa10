/*
 * Holds two int action codes, a button label, a data string, a list of SeeMeChatsBean.DetailsBean
 * entries, two int counters and a checkClearNum flag, all through plain get/set pairs. Some fields
 * are declared between methods, but Java initialises them the same way as fields grouped at the
 * top.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class DatasBean implements Serializable {

    private String bottomBtnName;
    /**
     * actionType and bottomActionType are independent ints that start at 0; this class gives
     * neither one a meaning.
     */
    private int actionType;
    private int bottomActionType;
    /**
     * data is an opaque string, and nothing here parses it.
     */
    private String data;
    /**
     * The element type is the nested DetailsBean of SeeMeChatsBean, so a list of any other
     * DetailsBean type does not fit. The reference is stored as given.
     */
    private List<SeeMeChatsBean.DetailsBean> details;

    private boolean checkClearNum;

    public boolean isCheckClearNum() {
        return checkClearNum;
    }

    public void setCheckClearNum(boolean checkClearNum) {
        this.checkClearNum = checkClearNum;
    }

    /**
     * allNum and visitedTrialLeftTimes are declared here among the methods; where they sit does
     * not matter, and both start at 0 until set.
     */
    private int allNum;
    private int visitedTrialLeftTimes;
    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getActionType() {
        return actionType;
    }

    public int getBottomActionType() {
        return bottomActionType;
    }

    public String getBottomBtnName() {
        return bottomBtnName;
    }

    public String getData() {
        return data;
    }

    public List<SeeMeChatsBean.DetailsBean> getDetails() {
        return details;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setBottomActionType(int bottomActionType) {
        this.bottomActionType = bottomActionType;
    }

    public void setBottomBtnName(String bottomBtnName) {
        this.bottomBtnName = bottomBtnName;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDetails(List<SeeMeChatsBean.DetailsBean> details) {
        this.details = details;
    }

    public int getVisitedTrialLeftTimes() {
        return visitedTrialLeftTimes;
    }

    public void setVisitedTrialLeftTimes(int visitedTrialLeftTimes) {
        this.visitedTrialLeftTimes = visitedTrialLeftTimes;
    }
}
