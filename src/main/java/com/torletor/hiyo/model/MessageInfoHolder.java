/*
 * Process-wide singleton that caches CustomNotification objects by content string and remembers
 * the last string passed to put. clear empties the map and resets that remembered key together.
 */
package com.torletor.hiyo.model;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.HashMap;

public class MessageInfoHolder {

    /**
     * volatile so the double-checked lazy init in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile MessageInfoHolder messageInfoHolder;
    private String key;
    public final HashMap<String, CustomNotification> mMap = new HashMap<>();

    private MessageInfoHolder() {
    }

    public static MessageInfoHolder getInstance() {
        if (messageInfoHolder == null) {
            // The lock is taken on RegisterInfoHolder.class; the second null check inside it stops
            // two threads that both passed the first check from each creating an instance.
            synchronized (RegisterInfoHolder.class) {
                if (messageInfoHolder == null) {
                    messageInfoHolder = new MessageInfoHolder();
                }
            }
        }
        return messageInfoHolder;
    }


    public void clear() {
        mMap.clear();
        key = null;
    }

    /**
     * Returns null for a contentStr never put, and for every contentStr after clear.
     */
    public Object get(String contentStr) {
        return mMap.get(contentStr);
    }

    /**
     * key is set before storing, and a repeated contentStr overwrites both the earlier
     * notification and key.
     */
    public void put(String contentStr, CustomNotification customNotification) {
        key = contentStr;
        mMap.put(key, customNotification);
    }

    public void showNotifyPop(final Context mContext) {
        TextUtils.isEmpty(key);
    }

}
