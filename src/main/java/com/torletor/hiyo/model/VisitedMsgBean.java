/*
 * Serializable message about profile visits. It holds a title, content, button name, source
 * string, a visit count kept as text, two action types, several avatar GIF addresses, the other
 * account id and a reason, plus a list of CardsBean entries. CardsBean repeats the avatar, account
 * id and reason fields for each card, so single-visitor data can sit either at the top level or in
 * cards. The two places are independent, and nothing here keeps them in step. All members are
 * plain getters and setters.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class VisitedMsgBean implements Serializable {

    private String avatarGif;
    private String content;
    private String title;
    private String btnName;

    private String from;
    /**
     * actionType and closeActionType are ints that are 0 when never set, and their values are not
     * checked here.
     */
    private int actionType;

    /**
     * num is a String, so a count must be parsed before any arithmetic. A null or non-numeric
     * value is kept as given.
     */
    private String num;


    /**
     * The cards list is stored and returned without copying, and a null list stays null.
     */
    private List<CardsBean> cards;
    private int closeActionType;
    private String myAvatarGif;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getCloseActionType() {
        return closeActionType;
    }

    public void setCloseActionType(int closeActionType) {
        this.closeActionType = closeActionType;
    }

    public String getMyAvatarGif() {
        return myAvatarGif;
    }

    public void setMyAvatarGif(String myAvatarGif) {
        this.myAvatarGif = myAvatarGif;
    }

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    private String otherAvatarGif;
    private String otherAccountId;
    private String reason;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    /**
     * This is a static nested class that is itself Serializable, which lets the outer object write
     * its cards list. Each card's fields are set independently of the outer message's fields of
     * the same names.
     */
    public static class CardsBean implements Serializable {

        private String avatarGif;
        private String otherAccountId;
        private String reason;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getOtherAccountId() {
            return otherAccountId;
        }

        public void setOtherAccountId(String otherAccountId) {
            this.otherAccountId = otherAccountId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
