/*
 * Holds what a withdrawal check returns for display: a numeric result, a title, body text, an
 * image, and two buttons, each with a name and a target URL. It has only getters and setters.
 * Strings start null and result starts at 0.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class WithdrawCheckBean implements Serializable {

    /**
     * btnName1 goes with gotoUrl1 and btnName2 with gotoUrl2 by their numbering. Nothing here
     * requires a pair to be set together.
     */
    private String btnName1;
    private String btnName2;
    private String content;
    private String gotoUrl1;
    private String gotoUrl2;
    private String image;
    /**
     * result is the only numeric field, and an unset instance reads 0, the same as a returned 0.
     */
    private int result;
    private String title;

    public String getBtnName1() {
        return btnName1;
    }

    public void setBtnName1(String btnName1) {
        this.btnName1 = btnName1;
    }

    public String getBtnName2() {
        return btnName2;
    }

    public void setBtnName2(String btnName2) {
        this.btnName2 = btnName2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGotoUrl1() {
        return gotoUrl1;
    }

    public void setGotoUrl1(String gotoUrl1) {
        this.gotoUrl1 = gotoUrl1;
    }

    public String getGotoUrl2() {
        return gotoUrl2;
    }

    public void setGotoUrl2(String gotoUrl2) {
        this.gotoUrl2 = gotoUrl2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
