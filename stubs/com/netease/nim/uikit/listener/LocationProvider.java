// Stand-in for the NetEase IM UI kit: the app's map (pick a place, show a place).
package com.netease.nim.uikit.listener;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double latitude, double longitude, String address);
}
