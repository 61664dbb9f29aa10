/*
 * Describes a user by account id, avatar and nickname; it gains Serializable through LoatheType
 * and can be passed wherever a LoatheType is expected.
 */
package com.torletor.hiyo.model;

public class LoatheUserBean extends LoatheType {
    private String  avatarGif;
    private String  accountId;
    private String  nickName;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
