/*
 * Serializable data for a popup that offers several gifts: title and content text, a list of
 * GiftVoBean items, and two buttons. Only the second button carries its own target,
 * secondButtonGotoUrl; the first button has just a name.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class GiftSomePopBean implements Serializable {

    private String buttonName;
    private String content;
    /**
     * Uses the same GiftVoBean type as GiftPopBean, so a gift item has the same fields in either
     * popup.
     */
    private List<GiftVoBean> gifts;
    private String secondButtonGotoUrl;
    private String secondButtonName;
    /**
     * title is a single string here, whereas GiftOnePopBean keeps its title as a list.
     */
    private String title;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }

    public String getSecondButtonGotoUrl() {
        return secondButtonGotoUrl;
    }

    public void setSecondButtonGotoUrl(String secondButtonGotoUrl) {
        this.secondButtonGotoUrl = secondButtonGotoUrl;
    }

    public String getSecondButtonName() {
        return secondButtonName;
    }

    public void setSecondButtonName(String secondButtonName) {
        this.secondButtonName = secondButtonName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
