/*
 * Callbacks the IM SDK makes for notifications that arrived through device makers' push channels.
 */
package app.session;

import android.app.NotificationManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * Handles the phone makers' push notifications that the IM SDK receives: a click is left to the
 * SDK, which opens the launcher screen with the payload; clearing removes the app's notifications.
 */
public class MixPushHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        return false;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        // The application from Utils stands in for a context, since this callback gets none; every
        // notification the app posted is cancelled, whatever pushType is.
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        return true;
    }
}
