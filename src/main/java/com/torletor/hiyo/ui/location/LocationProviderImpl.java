/*
 * Implements the location provider for the chat UI. openMap shows ShowLocationActivity at the
 * given point and address. requestLocation opens LocationActivity with the caller's callback as
 * soon as the location permissions are held. Otherwise, if the context is a FragmentActivity,
 * RxPermissions asks for them and onPermissionResult either opens the picker or shows a popup
 * asking the user to enable them.
 */
package com.torletor.hiyo.ui.location;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.listener.LocationProvider;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.popup.LocationRequestPop;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.config2.AppConstants;
import util.PermissionUtils;

public class LocationProviderImpl implements LocationProvider {

    /**
     * Receives the Boolean emitted by the RxPermissions request: true opens the location picker
     * with the original callback, false leaves the callback unused and shows the explanatory
     * popup.
     */
    private static void onPermissionResult(Context context, LocationProvider.Callback callback,
                                           FragmentActivity fragmentActivity, Boolean granted) throws Exception {
        if (granted) {
            LocationActivity.startWithCallback(context, callback);
        } else {

            LocationRequestPop locationRequestPop = new LocationRequestPop(context);
            locationRequestPop.setContent(fragmentActivity.getString(R.string.open_location_and_external_permission));
            locationRequestPop.showPopupWindow();
        }
    }

    @Override
    public void openMap(Context context, double latitude, double longitude, String address) {
        ShowLocationActivity.start(context, latitude, longitude, address);
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestLocation(Context context, Callback callback) {

        // The same permission array is used for the check and the request, so a grant of exactly
        // these permissions passes the check on the next call.
        String[] permissions = AppConstants.LOCATION_PERMISSIONS_ALT;
        if (PermissionUtils.hasPermissions(context, permissions)) {
            LocationActivity.startWithCallback(context, callback);
        } else {
            // When permissions are missing and the context is not a FragmentActivity, nothing is
            // requested and the callback is never called.
            if (context instanceof FragmentActivity) {
                final FragmentActivity fragmentActivity = (FragmentActivity) context;
                new RxPermissions(fragmentActivity).request(permissions).subscribe(granted -> onPermissionResult(context, callback, fragmentActivity, granted));
            }
        }
    }
}
