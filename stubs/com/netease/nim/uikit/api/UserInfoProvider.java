// Stand-in for the NetEase IM UI kit: where the kit gets user profiles.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
