/*
 * Wraps a single int count, daysNum, which is 0 until set and accepts any int, including
 * negatives.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class SignPopBean implements Serializable {

    private int daysNum;

    public int getDaysNum() {
        return daysNum;
    }

    public void setDaysNum(int daysNum) {
        this.daysNum = daysNum;
    }
}
