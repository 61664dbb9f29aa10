/*
 * Publishes connectivity through networkState using one shared instance that activities add as a
 * lifecycle observer. onResume registers the receiver for CONNECTIVITY_ACTION and onPause
 * unregisters it, so only resumed activities receive the broadcast. On each broadcast the receiver
 * queries the active network again rather than reading the intent.
 */
package com.torletor.hiyo.library.base.mvvm.domain.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Watches the connection for the activity in front: each activity adds the one instance to its
 * lifecycle, which listens for connectivity changes while that activity is resumed and posts the
 * current state (connected or not) to networkState.
 */
public class NetworkStateManager implements DefaultLifecycleObserver {
    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    /**
     * Holds no value until the receiver fires once; code that needs the state sooner can call
     * isConnected directly.
     */
    public final MutableLiveData<Boolean> networkState = new MutableLiveData<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setValue must run on the main thread, and a receiver registered without a handler is
            // called there.
            networkState.setValue(isConnected(context));
        }
    };

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Static, so it needs no manager; it returns false when the service is unavailable or there is
     * no active network, for example in airplane mode with Wi-Fi off.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Owners that are not activities, such as fragments, are ignored, so adding this observer
        // to a fragment's lifecycle does nothing.
        if (owner instanceof Activity) {
            ((Activity) owner).registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (owner instanceof Activity) {
            // One receiver object is shared across activities, so each activity unregisters it
            // only from itself, matching the registration in onResume.
            try {
                ((Activity) owner).unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Not registered: the activity was paused before it was resumed.
            }
        }
    }
}
