// Stand-in for the NetEase IM SDK (NIM): the SDK's entry point. It logs in with the login info
// given at init, keeps the notification settings and hands out the one in-process
// implementation of each service.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.MixPushServiceImpl;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;

public class NIMClient {
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarConfig;
    private static NimStrings strings;

    private NIMClient() {
    }

    /** With login info the account logs in; the options name only the SDK's storage here. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        if (info != null) {
            AuthServiceImpl.getInstance().login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) AuthServiceImpl.getInstance();
        }
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) MsgServiceImpl.getInstance();
        }
        if (clazz == UserService.class) {
            return (T) UserServiceImpl.getInstance();
        }
        if (clazz == MixPushService.class) {
            return (T) MixPushServiceImpl.getInstance();
        }
        throw new IllegalArgumentException("no such service: " + clazz);
    }

    /** The logged-in account, or null. */
    public static String getCurrentAccount() {
        return AuthServiceImpl.getInstance().getAccount();
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }
}
