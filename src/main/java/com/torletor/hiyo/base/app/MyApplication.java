/*
 * Starts the app's process-wide services in onCreate and offers static helpers that other code
 * calls for login state, audit flags, gender checks and text styling. onCreate runs a fixed
 * sequence: it creates the ViewModelStore, reads the channel, opens the notice database and
 * registers listeners. It then initialises NIMClient in every process but sets up the chat UI kit
 * only in the main one, followed by the Rx error handler, lifecycle tracking, the map and
 * analytics SDKs, emoji fonts and an image preload. Login state lives in PreferenceHelper under
 * key_login_accountId and key_login_sessionId, which isLoggedIn, loginNim, buildLoginInfo,
 * showSeeMePopup, handleLocation and logout all read or clear. The last sent coordinates are held
 * in static strings, and lifecycle callbacks track the resumed activity and the count of started
 * activities.
 */
package com.torletor.hiyo.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import text.TextBuilder;

import observer.ResultObserver;

import app.listeners.ActivityFinishChatBackupListener;
import app.listeners.CommentParamsListener;
import app.listeners.ErrorCodeHandler;
import app.listeners.ReportUserListener;

import com.appsflyer.AppsFlyerConversionListener;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.business.ait.UIKitOptions;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.listener.NimModuleContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.app.BaseApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.LibraryListenerProvider;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ContactInfosBean;
import com.torletor.hiyo.model.RegisterInfoHolder;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.ui.location.LocationProviderImpl;
import com.torletor.hiyo.ui.splash.activity.SplashActivity;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;
import com.umeng.commonsdk.UMConfigure;


import app.session.CustomPushHandler;
import app.session.MixPushHandler;
import app.session.SessionState;
import app.session.StorageDirs;

import app.chat.ChatSetup;
import app.chat.NimInitManager;

import app.notification.db.DaoMaster;
import app.notification.db.DaoSession;

import io.reactivex.Observer;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import image.ImageLoader;

import app.system.ActivityForegroundMonitor;

import lg.NotificationPrefs;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.RequestBody;

import org.greenrobot.greendao.database.Database;

import startup.AppInitializer;

import location.LocationCache;

import v6.PushServices;

import app.api.ApiClient;

import util.GsonHelper;
import utils.LocationUtils;
import utils.NumberUtils;

import com.blankj.utilcode.util.EncryptUtils;
import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

import app.config2.AppConstants;

/**
 * getViewModelStore and handleLocation override members inherited through BaseApplication.
 */
public class MyApplication extends BaseApplication {

    public static final String DOWNLOAD_DIR = "LuyaDownload";
    /**
     * Returns the list last passed to setContactInfos, or null before any call; the same reference
     * is handed out, shared by all callers.
     */
    public static List<ContactInfosBean> getContactInfos() {
        return contactInfos;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    private static List<ContactInfosBean> contactInfos;
    /**
     * Set in onCreate by initDatabase; null if read before that.
     */
    private DaoSession daoSession;
    /**
     * Fallback channel, replaced by the UMENG_CHANNEL manifest meta-data in initChannel.
     */
    private String channel = "hiyo_baidu";

    /**
     * 将 <#@文字@#> 标记替换为追加了 flags 的文字，并依次应用样式
     *
     * @param sourceString 含标记的文本
     * @param flags        追加在文字后的数值
     * @param styleSpans   依次应用的样式，不足时复用第一个
     * @return 自定义样式后的CharSequence
     */
    public static CharSequence applyTaggedSpans(String sourceString, int flags, @NonNull CharacterStyle... styleSpans) {
        // Null or empty input returns an empty String rather than a builder.
        if (TextUtils.isEmpty(sourceString))
            return "";
        // Lookbehind and lookahead make each match only the text between <#@ and @#>, and the lazy
        // .*? stops at the first closing marker, so "<#@a@#><#@b@#>" gives two matches, a and b.
        Matcher matcher = Pattern.compile("(?<=<#@).*?(?=@#>)").matcher(sourceString);
        CharSequence newString = sourceString;
        newString = new SpannableStringBuilder(newString);
        int count = 0;
        while (matcher.find()) {
            count++;
            String virtualBitmapString = matcher.group();
            int indexOfVirtualBitmap = matcher.start();
            // Styles are used in order. Once they run out, the first one is wrapped in a new
            // CharacterStyle so that each range gets its own span object, because setting the same
            // span object again would move it off the earlier range. At least one style must be
            // passed whenever the text contains a marker.
            CharacterStyle styleSpan = count - 1 < styleSpans.length ?
                    styleSpans[count - 1] :
                    CharacterStyle.wrap(styleSpans[0]);

            String newCharSequence = TextBuilder.format(virtualBitmapString, flags);

            SpannableString spannableString = new SpannableString(newCharSequence);
            // The span end is the length of the text followed by flags in decimal, e.g. text "VIP"
            // with flags 3 gives 4.
            spannableString.setSpan(styleSpan, 0, (virtualBitmapString + flags).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int length = virtualBitmapString.length();
            // Offsets come from the original string, so stepping back 3 reaches "<#@", and the
            // change in length made by earlier replacements is added. The end covers the text plus
            // both 3-character markers.
            int start = indexOfVirtualBitmap - 3 + (newString.length() - sourceString.length());
            // Worked case: "x<#@ab@#>" with no earlier replacement has its match at 4, so start is
            // 4 - 3 + 0 = 1 and end is 1 + 2 + 6 = 9, covering all of "<#@ab@#>".
            int end = start + length + 6;
            ((SpannableStringBuilder) newString).replace(start, end, spannableString);
        }
        return newString;
    }

    /**
     * 将 <#文字#> 包裹的文字显示为 color_fe5435 颜色
     *
     * @param text 含标记的文本
     * @return 自定义样式后的CharSequence
     */
    public static CharSequence highlightText(String text) {
        // Null or empty text returns an empty String before any resource lookup.
        if (TextUtils.isEmpty(text))
            return "";
        // The colour is resolved against the application context, so no activity is needed.
        int color = ContextCompat.getColor(Utils.getApp(), R.color.color_fe5435);
        // Only one style is passed, so from the second marked range on applyMarkupStyles wraps it
        // into a fresh span object.
        return applyMarkupStyles(text, new ForegroundColorSpan(color));
    }

    // <#文字#> 或 <[文字]> 包裹的文字依次应用样式，后者额外放大 1.3 倍
    public static CharSequence applyMarkupStyles(String originText, @NonNull CharacterStyle... styleSpans) {
        if (TextUtils.isEmpty(originText)) {
            return "";
        }
        String hashMarkup = "<#";
        // Only one markup kind is processed per call: if "<#" appears anywhere, any <[...]> ranges
        // are left as typed.
        if (originText.contains(hashMarkup)) {
            // Lazy match between <# and #>, excluding the markers themselves; an opening marker
            // with no closing one yields no match and the text is returned unstyled.
            Matcher matcher = Pattern.compile("(?<=<#).*?(?=#>)").matcher(originText);
            CharSequence newString = originText;
            newString = new SpannableStringBuilder(newString);
            int count = 0;
            while (matcher.find()) {
                count++;
                String virtualBitmapString = matcher.group();
                int indexOfVirtualBitmap = matcher.start();
                // Styles are taken in order, and extra ranges get a wrapped copy of the first, for
                // the same reason as in applyTaggedSpans.
                CharacterStyle styleSpan = count - 1 < styleSpans.length ?
                        styleSpans[count - 1] :
                        CharacterStyle.wrap(styleSpans[0]);
                SpannableString spannableString = new SpannableString(virtualBitmapString);
                spannableString.setSpan(styleSpan, 0, virtualBitmapString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int length = virtualBitmapString.length();
                // Each earlier replacement removed four marker characters, hence the (count - 1) *
                // 4 shift. Trace "a<#b#>c<#de#>": "b" is at 3, so start = 1 and end = 6, giving
                // "abc<#de#>"; "de" is at 9, so start = 9 - 2 - 4 = 3 and end = 9, giving "abcde".
                int start = indexOfVirtualBitmap - 2 - (count - 1) * 4;
                // The end covers the text plus the two 2-character markers around it.
                int end = start + length + 4;
                ((SpannableStringBuilder) newString).replace(start, end, spannableString);

            }
            return newString;
        } else {
            String bracketMarkup = "<[";
            if (originText.contains(bracketMarkup)) {
                // Same lazy match as the <# branch, with "[" escaped for the regex.
                Matcher matcher = Pattern.compile("(?<=<\\[).*?(?=]>)").matcher(originText);
                CharSequence newString = originText;
                newString = new SpannableStringBuilder(newString);
                int count = 0;
                while (matcher.find()) {
                    count++;
                    String virtualBitmapString = matcher.group();
                    int indexOfVirtualBitmap = matcher.start();

                    // A new RelativeSizeSpan is made for each range, since one span object can
                    // cover only one range.
                    RelativeSizeSpan span = new RelativeSizeSpan(1.3f);
                    CharacterStyle styleSpan = count - 1 < styleSpans.length ?
                            styleSpans[count - 1] :
                            CharacterStyle.wrap(styleSpans[0]);
                    SpannableString spannableString = new SpannableString(virtualBitmapString);
                    spannableString.setSpan(styleSpan, 0, virtualBitmapString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The size span is EXCLUSIVE_INCLUSIVE, so text later inserted right after the
                    // range is also enlarged, while the style span does not grow.
                    spannableString.setSpan(span, 0, virtualBitmapString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    int length = virtualBitmapString.length();
                    // Offsets are shifted exactly as in the <# branch: four removed characters per
                    // earlier range.
                    int start = indexOfVirtualBitmap - 2 - (count - 1) * 4;
                    int end = start + length + 4;
                    ((SpannableStringBuilder) newString).replace(start, end, spannableString);

                }
                return newString;
            } else {
                // Text with neither marker comes back as the same String, without spans.
                return originText;
            }
        }

    }

    /**
     * Finds this process's name by matching its pid in the running process list. It returns null
     * if the list is null or no entry matches, and onCreate then treats the process as not the
     * main one.
     */
    private String getCurrentProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();

        if (runningAppProcessInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
            if (appProcess.pid == pid) {
                if (appProcess.processName != null) {
                    return appProcess.processName;
                }
            }
        }
        return null;

    }

    /**
     * Reads the flag written by setPromotionAudit; false when nothing is stored.
     */
    public static boolean isPromotionAudit() {
        return PreferenceHelper.getInstance().getBoolean("key_vip_tuiguang_audit", false);
    }

    /**
     * The map SDK starts only once the user has agreed (key_is_agree); the agreement is passed in
     * before initialize is called.
     */
    public void initBaiduMap() {

        if (PreferenceHelper.getInstance().getBoolean("key_is_agree",false))//当前已经同意
        {
            SDKInitializer.setAgreePrivacy(this, true);//设置同意用户协议
            SDKInitializer.initialize(this);
        }

    }

    /**
     * Full analytics init runs only after agreement. onCreate calls preInit beforehand whether or
     * not the user agreed, and both calls take the channel from getChannel.
     */
    public void initUmeng() {

        if (PreferenceHelper.getInstance().getBoolean("key_is_agree",false))//当前已经同意
        {
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }


    // 渠道名，调试模式下固定为 hiyo_baidu
    public String getChannel() {

        // isDebugMode returns false, so the channel read by initChannel is what callers get.
        if (isDebugMode()) {
            return "hiyo_baidu";
        } else {
            return channel;
        }
    }

    /**
     * Static but written through instance setters in handleLocation, so all readers of getLatitude
     * and getLongitude share the last sent coordinates; null until the first valid location.
     */
    private static String longitude;

    private static String latitude;

    /**
     * True only when the stored gender equals the first entry of R.array.SexEnum. It falls back to
     * RegisterInfoHolder when preferences hold none and returns false when both are empty, so
     * isSexFirst and isSexSecond can both be false.
     */
    public static boolean isSexFirst() {
        String sex = PreferenceHelper.getInstance().getString("key_login_account_sex");
        String[] sexEnum = Utils.getApp().getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.isEmpty(sex)) {
            sex = RegisterInfoHolder.getInstance().getSex();
        }
        if (TextUtils.isEmpty(sex)) {
            return false;
        }
        return TextUtils.equals(sexEnum[0],sex);
    }

    /**
     * Treats the device as on a VPN when an interface named tun0 or ppp0 is up and has at least
     * one address; no interfaces, or any error while reading them, gives false.
     */
    public static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return false;
            }
            List<NetworkInterface> interfaces = Collections.list(networkInterfaces);
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true; // The VPN is up

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initErrorHandler() {
        // Installs a global RxJava handler for errors that no subscriber can receive; without one,
        // RxJava rethrows them on the current thread, which crashes the app.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(it -> handleRxError(it));
    }

    private void initDatabase() {
        // A schema upgrade keeps the stored notices: tables are only added, never dropped.
        Database database = new DaoMaster.OpenHelper(this, "magnify-db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        }.getWritableDb();
        // The session is kept for the life of the process and handed out by getDaoSession.
        daoSession = new DaoMaster(database).newSession();
    }

    /**
     * Passes listener classes to the chat module by class name and listener instances to the HTTP
     * library, so those modules can call back into app code. onCreate runs this before
     * NIMClient.init.
     */
    private void initListeners() {
        NimModuleContact.getInstance().setReportListenerClassName(ReportUserListener.class.getName());
        NimModuleContact.getInstance().setChatBackListenerClassName(ActivityFinishChatBackupListener.class.getName());
        LibraryListenerProvider.getInstance().setOnParamsListener(new CommentParamsListener());
        LibraryListenerProvider.getInstance().setOnServiceResponseErrorCodeListener(new ErrorCodeHandler());
    }

    /**
     * Asks the server for the visitor popup only when logged in and AppConstants.pendingFlagB is
     * set. The request runs on the io scheduler and the result arrives on the main thread, so the
     * context must still be able to show a popup by then.
     */
    public static void showSeeMePopup(Context context) {
        if (isLoggedIn() && AppConstants.pendingFlagB) {

            HashMap<String, String> map = new HashMap<>();

            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

            // Empty credentials are left out of the form rather than sent blank.
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(map);

            ApiClient.getInstance().getSeeMePopup(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> seeMePopwonBeanResultResponse) {

                            // Code 100 marks success: the visit count is stored and the popup
                            // shown, while a success without data changes nothing. Any other code
                            // resets the stored count to 0, and network errors are ignored and
                            // leave the count as it was.
                            if (seeMePopwonBeanResultResponse.code == 100) {
                                if (seeMePopwonBeanResultResponse.data != null) {

                                    PreferenceHelper.getInstance().put("key_visit_times", seeMePopwonBeanResultResponse.data.getTimes());
                                    SeeMeSurplusPop seeMeSurplusPop = new SeeMeSurplusPop(context, seeMePopwonBeanResultResponse.data);
                                    seeMeSurplusPop.showPopupWindow();
                                }
                            } else {
                                PreferenceHelper.getInstance().put("key_visit_times", 0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Runs only in the main process. Push, the mixed-push handler and the UI kit are set up before
     * ChatSetup and the custom push provider. Notifications start from the saved preference, and
     * the foreground monitor in onCreate later overrides that setting.
     */
    private void initNimSdk() {
        ActivityMgr.INST.init(this);
        PushServices.init(this, true);
        //小米华为推送
        NIMPushClient.registerMixPushMessageHandler(new MixPushHandler());
        // 初始化UIKit模块
        NimUIKit.init(this, buildUiKitOptions());
        // 地图定位
        NimUIKit.setLocationProvider(new LocationProviderImpl());
        ChatSetup.init();

        NimUIKit.setCustomPushContentProvider(new CustomPushHandler());

        NIMClient.toggleNotification(NotificationPrefs.isNotificationOn());


        // 多进程下为 WebView 设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setDataDirectorySuffix must run before any WebView is created in this process,
            // otherwise it throws.
            WebView.setDataDirectorySuffix("" + android.os.Process.myPid());
        }

        NimInitManager.getInstance().setLocaleListening(true);
    }

    /**
     * Returns a fixed false, so the debug branches in getChannel, handleRxError and
     * isAuditRestricted are not taken.
     */
    public static boolean isDebugMode() {

        return false;

    }

    /**
     * In debug mode the error is rethrown, wrapped, so it surfaces at once; otherwise it is
     * printed and passed to ExceptionUtils.handleException.
     */
    private static void handleRxError(Throwable throwable) throws Exception {
        if (MyApplication.isDebugMode()) {
            throw new RuntimeException(throwable);
        }
        throwable.printStackTrace();
        ExceptionUtils.handleException(throwable);
    }

    /**
     * 登录网易Nim
     */
    public static void loginNim(String config){

        // Credentials come from preferences, not from arguments. The password is the lowercase hex
        // MD5 of the session id, and config is added as a third LoginInfo argument only when it is
        // non-empty.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        Logger.log(accountId);

        LoginInfo loginInfo;
        if (TextUtils.isEmpty(config)) {
            loginInfo = new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase());
        } else {
            loginInfo = new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase(),config);
        }

        // On success the UI kit, its image cache, the data cache and SessionState all receive the
        // account before the status bar config is applied; failures and exceptions are only
        // logged.
        RequestCallback callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.log("登录成功");
                NimUIKit.setAccount(accountId);
                NimUIKit.getImageLoaderKit().buildImageCache();
                DataCacheManager.buildDataCache();
                SessionState.setAccount(accountId);

                // Uses the saved notification config, or on first login the SessionState default,
                // which is then saved so that later logins reuse it.
                StatusBarNotificationConfig config = NotificationPrefs.getStatusBarConfig();
                if (config == null) {
                    config = SessionState.getNotificationConfig();
                    NotificationPrefs.setStatusBarConfig(config);
                }
                NIMClient.updateStatusBarNotificationConfig(config);


            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }

            @Override
            public void onFailed(int code) {
                Logger.log(TextBuilder.format("登录失败", code));
            }
        };
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);

    }
    /**
     * 构造登录信息
     */
    private LoginInfo buildLoginInfo() {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        String config = PreferenceHelper.getInstance().getString("init_app_key");

        // Returns null unless both the account and the session id are stored. SessionState gets
        // the lowercased account while LoginInfo keeps the original case, and the init_app_key
        // value is added as a third argument when it is non-empty.
        if (!StringUtils.isEmpty(accountId) && !StringUtils.isEmpty(sessionId)) {
            SessionState.setAccount(accountId.toLowerCase());
            if (TextUtils.isEmpty(config)) {
                return new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase());
            } else {
                return new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(sessionId).toLowerCase(),config);
            }
        } else {
            return null;
        }
    }

    private UIKitOptions buildUiKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit cache lives in an app subfolder under the base directory from StorageDirs.
        options.appCacheDir = StorageDirs.getBaseDir(this) + "/app";
        return options;


    }

    /**
     * Serves the application-scoped store created in onCreate; it is null if called before
     * onCreate.
     */
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    private ViewModelStore viewModelStore;

    /**
     * Number of activities that are started but not yet stopped, clamped so it stays at zero or
     * above.
     */
    private int activityCount;

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SplashActivity) {
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented on each start and decremented on each stop.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Tracks the resumed activity. The clears below fire only for the same instance,
                // so when B resumes before A stops, A's stop leaves B as current.
                if (currentActivity != activity)
                    currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (currentActivity == activity)
                    currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (currentActivity == activity)
                    currentActivity = null;
                activityCount--;
                // The clamp keeps an unmatched stop from driving the count negative.
                if (activityCount < 0)
                    activityCount = 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity)
                    currentActivity = null;
            }
        });
    }

    /**
     * Keeps the list reference as passed; getContactInfos returns the same object.
     */
    public static void setContactInfos(List<ContactInfosBean> contactInfos) {
        MyApplication.contactInfos = contactInfos;
    }

    @Nullable
    public static String getAccountId() {
        return PreferenceHelper.getInstance().getString("key_login_accountId");
    }

    @Nullable
    public static String getSessionId() {
        return PreferenceHelper.getInstance().getString("key_login_sessionId");
    }

    /**
     * True only when the club popup is not showing, the user is not a club member, the audit
     * restriction applies and the user is not the second gender. With no account id, membership
     * defaults to true, so a logged-out user is never restricted. The membership flag is a stored
     * string parsed by NumberUtils.toBoolean, with false as the fallback.
     */
    public static boolean shouldRestrictUser() {
        boolean s = ClubPopupWindowNew.isClubPopupShowing();
        boolean sV = true;
        if (!TextUtils.isEmpty(getAccountId())) {
            sV = NumberUtils.toBoolean(PreferenceHelper.getInstance().getString(AppConstants.buildClubMemberKey()), false);
        }
        return !s && !sV && isAuditRestricted() && !isSexSecond();
    }

    public static boolean isSexSecond() {
        String sex = PreferenceHelper.getInstance().getString("key_login_account_sex");
        String[] sexEnum = Utils.getApp().getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.isEmpty(sex)) {
            sex = RegisterInfoHolder.getInstance().getSex();
        }
        if (TextUtils.isEmpty(sex)) {
            return false;
        }
        return TextUtils.equals(sexEnum[1],sex);

    }

    /**
     * Same key as isOnlineAudit but uses the caller's default when nothing is stored, whereas
     * isOnlineAudit defaults to true.
     */
    public static boolean getOnlineAuditOr(boolean defaultValue) {
        return PreferenceHelper.getInstance().getBoolean("key_vip_online_audit", defaultValue);
    }

    public static boolean isOnlineAudit() {
        return PreferenceHelper.getInstance().getBoolean("key_vip_online_audit", true);
    }

    /**
     * Logged in means both the account id and the session id are non-empty; logout sets both to
     * empty strings.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccountId()) && !TextUtils.isEmpty(getSessionId());
    }

    /**
     * Looks only at the process named after the package. It reports background when that process's
     * importance is neither foreground nor visible, or when the keyguard is up, and returns false
     * when the process is not in the list.
     */
    public static boolean isAppInBackground(Context context) {
        //获取activity管理器
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
            if (TextUtils.equals(processInfo.processName, context.getPackageName())) {
                boolean notVisible = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean keyguardLocked = km.inKeyguardRestrictedInputMode();//锁屏
                return notVisible || keyguardLocked;
            }
        }
        return false;
    }

    /**
     * Restriction applies once online audit is off; because isOnlineAudit defaults to true,
     * nothing is restricted until the flag is stored as false.
     */
    public static boolean isAuditRestricted() {
        return !isOnlineAudit() && !MyApplication.isDebugMode();
    }
    /**
     * Null until initDatabase has run in onCreate.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static String getLoginHead() {
        return PreferenceHelper.getInstance().getString("key_login_head");
    }

    /**
     * Writes the static field through an instance method, so the value is shared by every reader
     * of getLatitude.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Opens the launcher screen in a fresh task, which closes every open screen, and finishes the
     * caller.
     */
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Empties the stored credentials so isLoggedIn turns false and clears the registration info,
     * then signs out of NIM; no screens are closed or restarted.
     */
    public static void logout() {
        PreferenceHelper.getInstance().putString("key_login_accountId", "");
        PreferenceHelper.getInstance().putString("key_login_sessionId", "");
        PreferenceHelper.getInstance().putString("key_registerinfoholder", "");
        NIMClient.getService(AuthService.class).logout();

    }

    @Override
    public void onCreate() {
        Log.e("Myapplication","creat");
        // The process name is read before super.onCreate and used at the end so that the image
        // preload runs only in the main process.
        String processName = getCurrentProcessName(this);

        super.onCreate();
        // Created before anything else so that getViewModelStore and getViewModel never see null.
        viewModelStore = new ViewModelStore();
        AutoSizeConfig.getInstance().setBaseOnWidth(false);
        resetCounters();
        // The channel must be read before the analytics preInit and init below call getChannel.
        initChannel();
        initDatabase();
        initListeners();

        // Runs in every process of the app; buildLoginInfo supplies the stored credentials, or
        // null when none are stored.
        NIMClient.init(this, buildLoginInfo(), StorageDirs.getSdkOptions(this));

        // UI kit, push and location setup happen only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            initNimSdk();
        }

        initErrorHandler();
        registerLifecycleCallbacks();
        AppInitializer.getInstance().init(this);
        initBaiduMap();
        //友盟预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", getChannel());
        initUmeng();
        //全局observe
        ActivityForegroundMonitor monitor = new ActivityForegroundMonitor();
        // Notifications are turned off while the app is in the foreground and on when it goes to
        // background, overriding the preference applied in initNimSdk.
        monitor.register(this, new ActivityForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                NIMClient.toggleNotification(false);
            }

            @Override
            public void onBackground() {
                NIMClient.toggleNotification(true);
            }
        });

        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", TextBuilder.join("attribute: ", attrName, " = ").append(conversionData.get(attrName)).toString());
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", TextBuilder.join("attribute: ", attrName, " = ").append(conversionData.get(attrName)).toString());
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };



        // The emoji font is fetched through the downloadable-font provider and checked against the
        // certificate array.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest);
        // setReplaceAll makes every emoji render with the downloaded font, not only those the
        // system font lacks. Initialisation is asynchronous, and the callbacks below only log.
        config.setReplaceAll(true);
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                Log.i("EmojiCompat", "EmojiCompat initialized");
            }

            @Override
            public void onFailed(@Nullable Throwable throwable) {
                Log.e("EmojiCompat", "EmojiCompat initialization failed", throwable);

            }
        });
        EmojiCompat.init(config);

        // The preload runs only when the process name equals the package name (a null name skips
        // it) and online audit is off.
        if(!TextUtils.isEmpty(processName) && getPackageName().equals(processName) && !MyApplication.isOnlineAudit()){
            //加载缓存图片
            loadPreloadImages();
        }

    }

    /**
     * Posts an empty form. On code 100 with data, the response is saved as JSON under
     * load_file_bean and its image list is preloaded; errors are only printed.
     */
    public void loadPreloadImages() {

        HashMap<String, String> map = new HashMap<>();
        RequestBody body = ApiClient.toFormBody(map);

        ApiClient.getInstance().getSave(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<SaveBean> saveBeanResultResponse) {

                        if (saveBeanResultResponse.code==100){
                            if (saveBeanResultResponse.data!=null){
                                SaveBean saveBean = saveBeanResultResponse.data;

                                String json = GsonHelper.getInstance().toJson(saveBean);

                                PreferenceHelper.getInstance().putString("load_file_bean",json);

                                List<String> images = saveBean.getImages();
                                preloadImages(images);
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Runs on a new thread and has the image loader fetch each URL into the disk cache
     * (DiskCacheStrategy.ALL) without a display target.
     */
    public void preloadImages(List<String> images) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    for (int i = 0; i < images.size(); i++) {
                        // finalI is the effectively final copy the listener needs to name its URL
                        // in the log.
                        int finalI = i;
                        ImageLoader.with(MyApplication.this)
                                .load(images.get(finalI))
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                        Log.d("Glide", TextBuilder.of("预加载成功").append(images.get(finalI)).toString());
                                        // Returning true marks the event as handled, so no target
                                        // is notified; for a preload only the log matters.
                                        return true;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                                        Log.d("Glide", TextBuilder.of("预加载失败").append(images.get(finalI)).toString());
                                        return true;
                                    }
                                })
                                .preload();
                    }


                } catch (Exception e) {
                    // A null list fails on size() and is caught here, so nothing is preloaded.
                    e.printStackTrace();
                }


            }
        }).start();


    }

    @Override
    public void handleLocation(@Nullable Location location) {
            // Acts only when logged in. Double.MIN_VALUE marks a missing fix that
            // LocationCache.isValid then judges. A valid pair is stored in the static fields and
            // posted with the credentials, and the reply is not used.
            if (isLoggedIn()) {
                double lon = Double.MIN_VALUE;
                double lat = Double.MIN_VALUE;
                if (location != null) {
                    lon = location.getLongitude();
                    lat = location.getLatitude();
                }
                // When the pair is rejected, the last known location is used instead and written
                // to LocationCache.
                if (!LocationCache.isValid(lon, lat)) {
                    Location lastLocation = LocationUtils.getLastLocation(this);
                    if (lastLocation != null) {
                        lon = lastLocation.getLongitude();
                        lat = lastLocation.getLatitude();
                        // An exact 0,0 from the last fix counts as no fix and ends the method
                        // without posting.
                        if (lon == 0.0D && lat == 0.0D) {
                            return;
                        }
                        LocationCache.getInstance().setLongitude(lon);
                        LocationCache.getInstance().setLatitude(lat);
                    }
                }
                // If there is no last fix, the original pair is checked again, and nothing is sent
                // while it is still invalid.
                if (LocationCache.isValid(lon, lat)) {
                    setLongitude(String.valueOf(lon));
                    setLatitude(String.valueOf(lat));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("longitude", String.valueOf(lon));
                    map.put("latitude", String.valueOf(lat));

                    String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                    String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

                    if (!StringUtils.isEmpty(accountId)) {
                        map.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        map.put("sessionId", sessionId);
                    }

                    RequestBody body = ApiClient.toFormBody(map);
                    ApiClient.getInstance().postForText(body)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResultObserver<ResultResponse<String>>() {
                                @Override
                                public void onNext(ResultResponse<String> stringResultResponse) {

                                    if (stringResultResponse.code == 100) {
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
    }


    /**
     * Called early in onCreate so the activity count and the club popup switch start from a known
     * state.
     */
    private void resetCounters() {
        this.activityCount = 0;
        ClubPopupWindowNew.sEnabled = false;
    }

    private ViewModelProvider viewModelProvider;

    /**
     * Builds one provider lazily on the application's own store, so each ViewModel class gets a
     * single instance for the lifetime of the process.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider((BaseApplication) getApplicationContext(), createViewModelFactory());
        }
        return viewModelProvider.get(modelClass);

    }

    /**
     * AndroidViewModelFactory can build AndroidViewModel subclasses with this Application as well
     * as ViewModels with a no-argument constructor.
     */
    private ViewModelProvider.Factory createViewModelFactory() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(this);
    }

    /**
     * Reads UMENG_CHANNEL from the manifest meta-data, with hiyo_baidu as the default; if the
     * package lookup fails, the field keeps its initial value.
     */
    public void initChannel() {
        PackageManager pm = getPackageManager();
        try {

            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            channel = appInfo.metaData.getString("UMENG_CHANNEL", "hiyo_baidu");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Null gives an empty Spanned. On API 24 and above FROM_HTML_MODE_LEGACY is passed, and older
     * versions use the single-argument form.
     */
    public static Spanned fromHtmlText(String html) {
        if (html == null) {
            return new SpannableString("");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }


    /**
     * The resumed activity, or null between a pause and the next resume; only the lifecycle
     * callbacks write it.
     */
    private Activity currentActivity = null;

    /**
     * Logs and persists the flag read by isOnlineAudit and getOnlineAuditOr, and through them by
     * isAuditRestricted and shouldRestrictUser.
     */
    public static void setOnlineAudit(boolean isOnlineAudit) {
        Log.e("setOnlineAudit","setOnlineAudit=="+isOnlineAudit);
        PreferenceHelper.getInstance().putBoolean("key_vip_online_audit", isOnlineAudit);
    }

    /**
     * Persists the flag read by isPromotionAudit.
     */
    public static void setPromotionAudit(boolean isTuiguangAudit) {
        PreferenceHelper.getInstance().putBoolean("key_vip_tuiguang_audit", isTuiguangAudit);
    }


}
