/*
 * Holds a flag, an int limit and a double amount through plain accessors. Unlike the other beans
 * here, it does not implement Serializable, so Java serialization cannot write it, either alone or
 * as a field of a serializable object.
 */
package com.torletor.hiyo.model;

public class ConFirmationBean {

    private boolean redPacketFlag;
    private int redPacketLimitNumber;//红包上限
    /**
     * As a double, a value such as 0.1 is stored as a binary approximation, so sums of amounts can
     * show rounding error.
     */
    private double amount;

    public double getAmount() {
        return amount;
    }

    public int getRedPacketLimitNumber() {
        return redPacketLimitNumber;
    }

    public boolean isRedPacketFlag() {
        return redPacketFlag;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRedPacketFlag(boolean redPacketFlag) {
        this.redPacketFlag = redPacketFlag;
    }

    public void setRedPacketLimitNumber(int redPacketLimitNumber) {
        this.redPacketLimitNumber = redPacketLimitNumber;
    }
}
