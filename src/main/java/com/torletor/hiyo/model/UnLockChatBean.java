/*
 * Holds three coin counts (needed to chat, left, and already given), together with an avatar, a
 * nick name and a list of GiftVoBean products. Nothing here compares or computes the coin values;
 * each is stored and returned exactly as given.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class UnLockChatBean implements Serializable {

    /**
     * avatarGif : string
     * chatNeedCoins : 0
     * leftCoins : 0
     * nickName : string
     * hasGivenCoins : 0
     */

    private String avatarGif;
    /**
     * The coin counts are ints that default to 0 and accept negatives; no check ties chatNeedCoins
     * to leftCoins or hasGivenCoins.
     */
    private int chatNeedCoins;
    private int leftCoins;
    private String nickName;
    private int hasGivenCoins;
    private List<GiftVoBean> products;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public int getChatNeedCoins() {
        return chatNeedCoins;
    }

    public void setChatNeedCoins(int chatNeedCoins) {
        this.chatNeedCoins = chatNeedCoins;
    }

    public int getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(int leftCoins) {
        this.leftCoins = leftCoins;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getHasGivenCoins() {
        return hasGivenCoins;
    }

    public void setHasGivenCoins(int hasGivenCoins) {
        this.hasGivenCoins = hasGivenCoins;
    }

    public List<GiftVoBean> getProducts() {
        return products;
    }

    public void setProducts(List<GiftVoBean> products) {
        this.products = products;
    }
}
