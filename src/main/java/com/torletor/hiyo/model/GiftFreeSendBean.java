/*
 * Extends GiftVoBean with four display Strings (title, subtitle, button name and nameExplane),
 * each behind a plain accessor pair. Code that accepts a GiftVoBean can therefore take this object
 * as well.
 */
package com.torletor.hiyo.model;

public class GiftFreeSendBean extends GiftVoBean {

    private String nameExplane;
    private String subTitle;
    private String buttonName;
    private String title;

    public String getNameExplane() {
        return nameExplane;
    }

    public void setNameExplane(String nameExplane) {
        this.nameExplane = nameExplane;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
