// Stand-in for the NetEase IM SDK (NIM): the IM profile of an account, as the app's backend
// stand-in (the IM cloud's source of profiles) holds it; with no such backend in this process an
// account has none.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

import server.BackendServer;

public class UserServiceImpl implements UserService {
    private static final UserServiceImpl INSTANCE = new UserServiceImpl();

    public static UserServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        BackendServer backend = BackendServer.current();
        Map<String, String> profile = backend == null ? null : backend.profile(account);
        if (profile == null) {
            return null;
        }
        NimUserInfo info = new NimUserInfo(account);
        info.setName(profile.get("nickName"));
        info.setAvatar(profile.get("avatarGif"));
        info.setBirthday(profile.get("birthday"));
        return info;
    }
}
