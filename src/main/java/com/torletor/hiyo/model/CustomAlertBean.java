/*
 * Holds the content of an alert: an image URL and its target, a title and content, two boolean
 * flags, an int type, a name tag and a list of ButtonsBean. Each ButtonsBean pairs a name with a
 * target URL. Every member is a plain accessor: the booleans start at false, type at 0 and the
 * references at null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class CustomAlertBean implements Serializable {

    private String imageUrl;
    private String imageGotoUrl;
    private String title;
    private String content;
    /**
     * canClose and hasCloseButton are separate flags, and neither setter changes the other, so all
     * four true and false combinations can occur.
     */
    private boolean canClose;
    private int type;
    /**
     * A list of the static nested ButtonsBean, stored and returned by the same reference, in the
     * order given.
     */
    private List<ButtonsBean> buttons;
    /**
     * The field is hasCloseButton, but its only accessors are isHasDelButton and setHasDelButton.
     * Bean-property tools therefore see a property named hasDelButton, while field-based mapping
     * sees hasCloseButton.
     */
    private boolean hasCloseButton;
    private String nameTag;

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public String getContent() {
        return content;
    }

    public String getImageGotoUrl() {
        return imageGotoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNameTag() {
        return nameTag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public boolean isHasDelButton() {
        return hasCloseButton;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasDelButton(boolean hasDelButton) {
        this.hasCloseButton = hasDelButton;
    }

    public void setImageGotoUrl(String imageGotoUrl) {
        this.imageGotoUrl = imageGotoUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNameTag(String nameTag) {
        this.nameTag = nameTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Because the class is static, it is created without a CustomAlertBean instance, as new
     * CustomAlertBean.ButtonsBean().
     */
    public static class ButtonsBean implements Serializable {

        private String name;
        private String gotoUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getName() {
            return name;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
