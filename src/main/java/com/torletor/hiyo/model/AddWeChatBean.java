/*
 * Stores a vmessage text, an int checkBox value and the checkbox label text. Because checkBox is
 * an int rather than a boolean, callers must compare it to a number to use it as a condition, and
 * it defaults to 0.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class AddWeChatBean implements Serializable {


    private String vmessage;
    private int checkBox;
    private String checkBoxText;

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }

    public int getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }
}
