// Stand-in for the NetEase IM SDK (NIM): the SDK's entry point. It keeps the login info and the
// options given at init and hands out the one in-process implementation of each service.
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
    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarConfig;
    private static NimStrings strings;

    private NIMClient() {
    }

    /** Keeps the context, login info and options; with login info the account logs in. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        loginInfo = info;
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
        if (options.statusBarNotificationConfig != null) {
            statusBarConfig = options.statusBarNotificationConfig;
        }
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

    public static Context getContext() {
        return context;
    }

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    /** The logged-in account, or null. */
    public static String getCurrentAccount() {
        return AuthServiceImpl.getInstance().getAccount();
    }

    public static StatusCode getStatus() {
        return AuthServiceImpl.getInstance().getStatus();
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return statusBarConfig;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    public static NimStrings getStrings() {
        return strings;
    }
}
