// Stand-in for the NetEase IM UI kit: the observers of users' online state.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.model.main.OnlineStateChangeObserver;

public class OnlineStateChangeObservable extends ObserverList<OnlineStateChangeObserver> {
    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        register(observer, register);
    }
}
