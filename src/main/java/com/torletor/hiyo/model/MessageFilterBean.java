/*
 * Serializable value holder for message-filter settings, where each private field is read and
 * written only through its own getter and setter. No validation, defaults or cross-field checks
 * apply, so unset fields keep Java's zero, false or null. Range-like pairs (age, height, income)
 * store their two ends in separate fields.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class MessageFilterBean implements Serializable {

    /**
     * ageLeft and ageRight are stored independently and never ordered or clamped here, so a caller
     * that needs left <= right must check that itself; the same holds for the height and income
     * pairs.
     */
    private int ageLeft;
    private int ageRight;
    private int distance;
    private int heightLeft;
    private int heightRight;
    /**
     * The String income sits beside the int incomeLeft/incomeRight pair; the three are set
     * separately and nothing keeps them in step.
     */
    private String income;
    private int incomeLeft;
    private int incomeRight;
    /**
     * isReal and real are two distinct fields: setReal(boolean) writes isReal and isReal() reads
     * it, while setReal(int) and getReal() use the int real, so setting one leaves the other
     * unchanged.
     */
    private boolean isReal;
    private boolean isVip;
    private String msg;
    private int real;
    private String rsType;

    private int sendPrivatePhoto;
    private String type;
    private int verified;

    public int getAgeLeft() {
        return ageLeft;
    }

    public int getAgeRight() {
        return ageRight;
    }

    public int getDistance() {
        return distance;
    }

    public int getHeightLeft() {
        return heightLeft;
    }

    public int getHeightRight() {
        return heightRight;
    }

    public String getIncome() {
        return income;
    }

    public int getIncomeLeft() {
        return incomeLeft;
    }

    public int getIncomeRight() {
        return incomeRight;
    }

    public String getMsg() {
        return msg;
    }

    public int getReal() {
        return real;
    }

    public String getRsType() {
        return rsType;
    }

    public int getSendPrivatePhoto() {
        return sendPrivatePhoto;
    }

    public String getType() {
        return type;
    }

    public int getVerified() {
        return verified;
    }

    public boolean isReal() {
        return this.isReal;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setAgeLeft(int ageLeft) {
        this.ageLeft = ageLeft;
    }

    public void setAgeRight(int ageRight) {
        this.ageRight = ageRight;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHeightLeft(int heightLeft) {
        this.heightLeft = heightLeft;
    }

    public void setHeightRight(int heightRight) {
        this.heightRight = heightRight;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncomeLeft(int incomeLeft) {
        this.incomeLeft = incomeLeft;
    }

    public void setIncomeRight(int incomeRight) {
        this.incomeRight = incomeRight;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The overload is chosen at compile time by argument type: setReal(1) lands here in the int
     * field, while setReal(true) goes to the boolean overload below.
     */
    public void setReal(int real) {
        this.real = real;
    }

    public void setReal(boolean real) {
        this.isReal = real;
    }

    public void setRsType(String rsType) {
        this.rsType = rsType;
    }

    public void setSendPrivatePhoto(int sendPrivatePhoto) {
        this.sendPrivatePhoto = sendPrivatePhoto;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    /**
     * Writes the boolean field isVip, which isVip() returns.
     */
    public void setVip(boolean vip) {
        this.isVip = vip;
    }
}
