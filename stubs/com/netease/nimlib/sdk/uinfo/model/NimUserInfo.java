// Stand-in for the NetEase IM SDK (NIM): the IM profile of a user.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public class NimUserInfo implements UserInfo {
    private final String account;
    private String name;
    private String avatar;
    private String birthday;
    /**
     * The SDK fills extension and gender from the profile, but this stub has no setters for them,
     * so extension stays null and gender stays UNKNOWN.
     */
    private String extension;
    private GenderEnum genderEnum = GenderEnum.UNKNOWN;

    public NimUserInfo(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExtension() {
        return extension;
    }

    public GenderEnum getGenderEnum() {
        return genderEnum;
    }
}
