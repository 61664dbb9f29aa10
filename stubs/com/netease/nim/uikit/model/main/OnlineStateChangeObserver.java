// Stand-in for the NetEase IM UI kit: observer of users' online state.
package com.netease.nim.uikit.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
