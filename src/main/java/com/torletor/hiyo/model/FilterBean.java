/*
 * Holds search-filter settings as a mutable, serializable bean: age and distance bounds, several
 * int flags for ordering and hiding, VIP and real-person options, sex, a nickname and avatar
 * fields. Every field is a plain accessor pair, so the bean only carries values. What each flag
 * number means is left entirely to the code that reads it.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class FilterBean implements Serializable {

    private String avatarGif;
    private String avatarStatus;
    /**
     * checkVip is a boolean, while vipOnly below is an int. The two are set separately and nothing
     * keeps them in agreement.
     */
    private boolean checkVip;
    /**
     * hideAge, hideLastSeen and hideLocation are ints rather than booleans, so any int value is
     * accepted and stored unchanged.
     */
    private int hideAge;
    private int hideLastSeen;
    private int hideLocation;
    /**
     * minAge and maxAge are set independently and never compared here, so a filter with minAge
     * above maxAge is stored as is. Both read 0 when unset.
     */
    private int maxAge;
    /**
     * An unset distance reads 0, the same as an explicit 0.
     */
    private int maxDistance;
    private int minAge;
    private String nickName;
    /**
     * onlineFirst, photosFirst, postsFirst and profilesFirst are independent ints. Setting one
     * does not clear or change the others.
     */
    private int onlineFirst;
    private int photosFirst;
    private int postsFirst;
    private int profilesFirst;
    private String realAuthStatus;
    private String sex;
    private int vipOnly; // 是否仅搜索VIP用户

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public boolean isCheckVip() {
        return checkVip;
    }

    public void setCheckVip(boolean checkVip) {
        this.checkVip = checkVip;
    }

    public int getHideAge() {
        return hideAge;
    }

    public void setHideAge(int hideAge) {
        this.hideAge = hideAge;
    }

    public int getHideLastSeen() {
        return hideLastSeen;
    }

    public void setHideLastSeen(int hideLastSeen) {
        this.hideLastSeen = hideLastSeen;
    }

    public int getHideLocation() {
        return hideLocation;
    }

    public void setHideLocation(int hideLocation) {
        this.hideLocation = hideLocation;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnlineFirst() {
        return onlineFirst;
    }

    public void setOnlineFirst(int onlineFirst) {
        this.onlineFirst = onlineFirst;
    }

    public int getPhotosFirst() {
        return photosFirst;
    }

    public void setPhotosFirst(int photosFirst) {
        this.photosFirst = photosFirst;
    }

    public int getPostsFirst() {
        return postsFirst;
    }

    public void setPostsFirst(int postsFirst) {
        this.postsFirst = postsFirst;
    }

    public int getProfilesFirst() {
        return profilesFirst;
    }

    public void setProfilesFirst(int profilesFirst) {
        this.profilesFirst = profilesFirst;
    }

    public String getRealAuthStatus() {
        return realAuthStatus;
    }

    public void setRealAuthStatus(String realAuthStatus) {
        this.realAuthStatus = realAuthStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getVipOnly() {
        return vipOnly;
    }

    public void setVipOnly(int vipOnly) {
        this.vipOnly = vipOnly;
    }
}
