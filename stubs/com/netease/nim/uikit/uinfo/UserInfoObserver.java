// Stand-in for the NetEase IM UI kit: observer of user profile changes.
package com.netease.nim.uikit.uinfo;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
