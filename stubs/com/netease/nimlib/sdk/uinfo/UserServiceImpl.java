// Stand-in for the NetEase IM SDK (NIM): keeps the IM profiles it is given; an account it was
// given nothing about has none.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserServiceImpl implements UserService {
    private static final UserServiceImpl INSTANCE = new UserServiceImpl();

    private final Map<String, NimUserInfo> users = new HashMap<>();

    public static UserServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    public synchronized void saveUserInfo(NimUserInfo info) {
        users.put(info.getAccount(), info);
    }
}
