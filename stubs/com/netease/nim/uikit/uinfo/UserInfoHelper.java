// Stand-in for the NetEase IM UI kit: names of users from their profiles.
package com.netease.nim.uikit.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper {
    /** The profile's name, or the account when there is no name. */
    public static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        return account;
    }

    /** The title of a session: the peer's name for a P2P session, the session id otherwise. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            return getUserName(id);
        }
        return id;
    }

    /** Whether the profile's extension marks the account as a "majia" (alias) account. */
    public static boolean isMajia(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (!(info instanceof NimUserInfo) || TextUtils.isEmpty(((NimUserInfo) info).getExtension())) {
            return false;
        }
        try {
            return new JSONObject(((NimUserInfo) info).getExtension()).optBoolean("majia");
        } catch (JSONException e) {
            return false;
        }
    }

    public static void registerObserver(UserInfoObserver observer) {
        NimUIKit.getUserInfoObservable().registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObserver observer) {
        NimUIKit.getUserInfoObservable().registerObserver(observer, false);
    }
}
