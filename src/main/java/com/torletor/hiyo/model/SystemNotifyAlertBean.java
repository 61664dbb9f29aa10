/*
 * Holds one system alert's data: avatar, nick name, title, type, an image link, a flag, an
 * authority type and a nested custom alert. Its getters and setters store and return each value as
 * given, with no checks and no copying.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class SystemNotifyAlertBean implements Serializable {

    /**
     * avatarGif : string
     * nickName : string
     * title : string
     * type : string
     */

    private String avatarGif;
    private String nickName;
    private String title;
    private String type;
    /**
     * A primitive boolean, so an instance whose flag is never set reads false rather than null.
     */
    private boolean myRedFlag;
    private String imgUrl;
    /**
     * Java serialization of this bean succeeds only if the CustomAlertBean it holds is itself
     * serializable, or if the field is null.
     */
    private CustomAlertBean customAlert;


    /**
     * Held as free text; nothing in this class limits its values.
     */
    private String authorityType;

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public boolean isMyRedFlag() {
        return myRedFlag;
    }

    public void setMyRedFlag(boolean myRedFlag) {
        this.myRedFlag = myRedFlag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
