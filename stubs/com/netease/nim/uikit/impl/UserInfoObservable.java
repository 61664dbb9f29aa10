// Stand-in for the NetEase IM UI kit: the observers of user profile changes.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.uinfo.UserInfoObserver;

import java.util.List;

public class UserInfoObservable extends ObserverList<UserInfoObserver> {
    public void registerObserver(UserInfoObserver observer, boolean register) {
        register(observer, register);
    }

    public void notifyUserInfoChanged(List<String> accounts) {
        for (UserInfoObserver observer : snapshot()) {
            observer.onUserInfoChanged(accounts);
        }
    }
}
