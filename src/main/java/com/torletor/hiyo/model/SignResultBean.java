/*
 * Holds one result made of three int counts, a text prefix, a special-day flag and a list of box
 * strings. It only stores and returns these values.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class SignResultBean implements Serializable {

    /**
     * The three counts are independent ints with no total and no bounds check. Each is 0 until set
     * and keeps a negative value if one is set.
     */
    private int baijinNum;
    private int huangjinNum;
    private int qingtongNum;
    private String textPrefix;
    /**
     * Reads false until set, so a result that never carried this flag behaves as not special.
     */
    private boolean checkSpecialDay;
    /**
     * The getter and setter share the same list reference with callers, and it is null until set.
     */
    private List<String> boxes;

    public int getBaijinNum() {
        return baijinNum;
    }

    public List<String> getBoxes() {
        return boxes;
    }

    public int getHuangjinNum() {
        return huangjinNum;
    }

    public int getQingtongNum() {
        return qingtongNum;
    }

    public String getTextPrefix() {
        return textPrefix;
    }

    public boolean isCheckSpecialDay() {
        return checkSpecialDay;
    }

    public void setBaijinNum(int baijinNum) {
        this.baijinNum = baijinNum;
    }

    public void setBoxes(List<String> boxes) {
        this.boxes = boxes;
    }

    public void setCheckSpecialDay(boolean checkSpecialDay) {
        this.checkSpecialDay = checkSpecialDay;
    }

    public void setHuangjinNum(int huangjinNum) {
        this.huangjinNum = huangjinNum;
    }

    public void setQingtongNum(int qingtongNum) {
        this.qingtongNum = qingtongNum;
    }

    public void setTextPrefix(String textPrefix) {
        this.textPrefix = textPrefix;
    }
}
