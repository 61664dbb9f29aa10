/*
 * Serializable holder for a lock popup: title, content, subContent and an image, plus a list of
 * buttons that each carry a name, a subName and a target. All values are stored as given by the
 * setters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MsgLockPopBean implements Serializable {

    /**
     * buttons is null until set; the button count and order are exactly those of the list passed
     * to setButtons, which is kept by reference.
     */
    private List<ButtonsBean> buttons;
    private String content;
    private String imgUrl;
    private String subContent;
    private String title;

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTitle() {
        return title;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ButtonsBean's three strings are independent, so a button may have a name with a null gotoUrl
     * or subName.
     */
    public static class ButtonsBean implements Serializable {

        private String gotoUrl;
        private String name;
        private String subName;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
