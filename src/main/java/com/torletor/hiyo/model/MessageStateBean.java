/*
 * Serializable data holder for a message state: plain strings for title, type, result, origin and
 * button label and target, plus three string lists. Each accessor only reads or replaces one
 * field. The list setters assign the passed reference, so later changes a caller makes to that
 * list show through the matching getter.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MessageStateBean implements Serializable {

    /**
     * buttonGotoUrl, buttonName and subButtonName are independent fields; setting a label neither
     * requires nor sets a target.
     */
    private String buttonGotoUrl;
    private String buttonName;
    private String from;
    private String result;
    private String title;
    private String type;
    private String subButtonName;

    /**
     * All three lists stay null until their setters run, so readers should null-check before
     * iterating.
     */
    private List<String> avatars;
    private List<String> choosens;
    private List<String> choosensNew;

    public List<String> getAvatars() {
        return avatars;
    }

    public String getButtonGotoUrl() {
        return buttonGotoUrl;
    }

    public String getButtonName() {
        return buttonName;
    }

    public List<String> getChoosens() {
        return choosens;
    }

    public List<String> getChoosensNew() {
        return choosensNew;
    }

    public String getFrom() {
        return from;
    }

    public String getResult() {
        return result;
    }

    public String getSubButtonName() {
        return subButtonName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public void setButtonGotoUrl(String buttonGotoUrl) {
        this.buttonGotoUrl = buttonGotoUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setChoosens(List<String> choosens) {
        this.choosens = choosens;
    }

    /**
     * Replaces choosensNew only; choosens is a separate field and is not updated alongside it.
     */
    public void setChoosensNew(List<String> choosensNew) {
        this.choosensNew = choosensNew;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSubButtonName(String subButtonName) {
        this.subButtonName = subButtonName;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
