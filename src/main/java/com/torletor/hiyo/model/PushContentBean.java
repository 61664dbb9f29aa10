/*
 * Holds a message record of strings, flags and two values, notify_id and timeMilliseconds, marked
 * with Gson's @Expose(deserialize = false). When Gson is built with
 * excludeFieldsWithoutExposeAnnotation, those two fields are written to JSON but never read from
 * it, and fields without @Expose are left out entirely. With a default Gson the annotations have
 * no effect. All other accessors read or write their fields directly.
 */
package com.torletor.hiyo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PushContentBean implements Serializable {
    private String avatarGif;
    private String buttonName;
    private String buttonUrl;
    private String checkVisited;
    private String distance;
    private String fromAccountId;
    private String gotoUrl;
    private int imageType;
    private String imgUrl;
    /**
     * Starts true. Gson creates this class through its implicit no-arg constructor, so the
     * initializer runs, and a payload without this key leaves it true rather than false.
     */
    private boolean isRead = true;
    private String messageBody;
    private boolean myRedFlag;
    private String nickName;
    /**
     * A boxed Long, so it is null until set; unboxing getNotify_id() into a long before then
     * throws NullPointerException.
     */
    @Expose(deserialize = false)
    private Long notify_id;
    private String realPersonAuthStatus;
    private boolean saveFlag;
    @Expose(deserialize = false)
    private long timeMilliseconds;
    private String title;
    private boolean topNotify;
    private String type;

    public String getAvatarGif() {
        return this.avatarGif;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }

    public String getCheckVisited() {
        return this.checkVisited;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getFromAccountId() {
        return this.fromAccountId;
    }

    public String getGotoUrl() {
        return this.gotoUrl;
    }

    public int getImageType() {
        return this.imageType;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getMessageBody() {
        return this.messageBody;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Long getNotify_id() {
        return this.notify_id;
    }

    public String getRealPersonAuthStatus() {
        return this.realPersonAuthStatus;
    }

    public long getTimeMilliseconds() {
        return this.timeMilliseconds;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public boolean isMyRedFlag() {
        return this.myRedFlag;
    }

    /**
     * The getter is isRead() and the setter setRead(boolean), so bean tools see the property as
     * read, while Gson, which works on fields, uses the key isRead.
     */
    public boolean isRead() {
        return this.isRead;
    }

    public boolean isSaveFlag() {
        return this.saveFlag;
    }

    public boolean isTopNotify() {
        return this.topNotify;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCheckVisited(String checkVisited) {
        this.checkVisited = checkVisited;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMyRedFlag(boolean myRedFlag) {
        this.myRedFlag = myRedFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Accepts null, which restores the unset state that getNotify_id reports as null.
     */
    public void setNotify_id(Long notify_id) {
        this.notify_id = notify_id;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    /**
     * No check: any long, including 0 or negative values, is stored as given.
     */
    public void setTimeMilliseconds(long timeMilliseconds) {
        this.timeMilliseconds = timeMilliseconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopNotify(boolean topNotify) {
        this.topNotify = topNotify;
    }

    public void setType(String type) {
        this.type = type;
    }
}
