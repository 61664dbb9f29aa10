// Stand-in for the NetEase IM UI kit: the observers of users' online state.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.model.main.OnlineStateChangeObserver;

import java.util.Set;

public class OnlineStateChangeObservable extends ObserverList<OnlineStateChangeObserver> {
    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        register(observer, register);
    }

    public void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeObserver observer : snapshot()) {
            observer.onlineStateChange(accounts);
        }
    }
}
