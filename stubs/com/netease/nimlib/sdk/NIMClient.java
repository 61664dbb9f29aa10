// Stand-in for the NetEase IM SDK (NIM): the SDK's entry point. It logs in with the login info
// given at init, hands out the one in-process implementation of each service, and posts a
// status-bar notification for a received message while the app has notifications on, as the
// app's StatusBarNotificationConfig says (without one: the app's icon, its launch screen).
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.MixPushServiceImpl;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NIMClient {
    private static final String CHANNEL_ID = "nim_message";
    private static Context context;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarConfig;
    private static NimStrings strings;

    private NIMClient() {
    }

    /** With login info the account logs in; the options name only the SDK's storage here. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        // sdkOptions is never read; the real SDK takes the app key and the status-bar notification
        // config from SDKOptions, while here that config comes only through
        // updateStatusBarNotificationConfig.
        context = ctx.getApplicationContext();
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

    /** Posts the status-bar notification of a received message while notifications are on. */
    public static void notifyIncoming(IMMessage message) {
        if (!notificationOn || context == null
                || (message.getConfig() != null && !message.getConfig().enablePush)) {
            return;
        }
        StatusBarNotificationConfig config = statusBarConfig != null ? statusBarConfig : new StatusBarNotificationConfig();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NimUserInfo sender = UserServiceImpl.getInstance().getUserInfo(message.getFromAccount());
        String title = sender != null && !TextUtils.isEmpty(sender.getName()) ? sender.getName() : message.getFromAccount();
        String text = !TextUtils.isEmpty(message.getPushContent()) ? message.getPushContent()
                : !TextUtils.isEmpty(message.getContent()) ? message.getContent() : "[" + message.getMsgType() + "]";
        Intent intent = config.notificationEntrance != null
                ? new Intent(context, config.notificationEntrance)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent content = PendingIntent.getActivity(context, message.getSessionId() == null ? 0 : message.getSessionId().hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_HIGH));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int defaults = 0;
        if (config.ring && config.notificationSound == null) {
            defaults |= Notification.DEFAULT_SOUND;
        } else if (config.ring) {
            builder.setSound(Uri.parse(config.notificationSound));
        }
        if (config.vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setWhen(message.getTime())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(content);
        manager.notify(message.getSessionId() == null ? 0 : message.getSessionId().hashCode(), builder.build());
    }
}
