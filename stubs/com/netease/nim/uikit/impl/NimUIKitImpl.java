// Stand-in for the NetEase IM UI kit: the kit's state (options, account, the app's providers and
// the observables).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UserInfoProvider;
import com.netease.nim.uikit.business.ait.UIKitOptions;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nim.uikit.listener.LocationProvider;
import com.netease.nim.uikit.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUIKitImpl {
    private static Context context;
    private static UIKitOptions options = new UIKitOptions();
    private static String account;
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static ImageLoaderKit imageLoaderKit;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    };

    /**
     * Only the application context, the options and a new ImageLoaderKit are set here; the kit's
     * init also builds its caches and registers its own observers.
     */
    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions == null ? new UIKitOptions() : uiKitOptions;
        imageLoaderKit = new ImageLoaderKit(context);
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    /** Online state shows only when the options ask for it and the app gives its texts. */
    public static boolean enableOnlineState() {
        // This stub has no setter for onlineStateContentProvider, so the result is always false
        // here; the kit lets the app set that provider.
        return options.enableOnlineState && onlineStateContentProvider != null;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        if (imageLoaderKit == null) {
            imageLoaderKit = new ImageLoaderKit(context);
        }
        return imageLoaderKit;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }
}
