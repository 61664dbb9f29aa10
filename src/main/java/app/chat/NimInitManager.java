/*
 * Keeps the NIM SDK's built-in strings in step with the device language. setLocaleListening(true)
 * refreshes the strings at once and registers localeReceiver on the application context for
 * locale-change broadcasts, each of which refreshes them again; false unregisters the receiver.
 * The single instance lives in a holder class and is created when getInstance first touches that
 * class.
 */
package app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;

/**
 * 云信初始化类
 */

public class NimInitManager {
    private static final String TAG = "NIMInitManager";

    private NimInitManager() {
    }

    public static class SingletonHolder {
        public static NimInitManager INSTANCE = new NimInitManager();

        private SingletonHolder() {
        }
    }

    public static NimInitManager getInstance() {
        return NimInitManager.SingletonHolder.INSTANCE;
    }

    /**
     * 切换语言时监听
     */
    private void registerLocaleReceiver(boolean onListener) {
        // A call with true must come before one with false, because Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        if (onListener) {
            updateNimStrings();
            // register locale changed receiver
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            Utils.getApp().registerReceiver(localeReceiver, filter);
        } else {
            // unregister locale changed receiver
            Utils.getApp().unregisterReceiver(localeReceiver);
        }
    }

    /**
     * 监听语言变化，更新sdk语言
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // update SDK resource strings
                updateNimStrings();
            }
        }
    };

    private void updateNimStrings() {
        Utils.getApp();
        NIMClient.updateStrings(new NimStrings());
    }

    /**
     * 设置语言监听
     */

    public void setLocaleListening(boolean onListener) {
        registerLocaleReceiver(onListener);
    }
}
