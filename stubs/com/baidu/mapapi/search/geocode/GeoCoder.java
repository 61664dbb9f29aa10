/*
 * Stand-in for Baidu's map SDK (search.geocode.GeoCoder): answers a reverse lookup from the
 * coordinates it is given, on the main thread. The address comes from the platform's Geocoder
 * where it has one for the point; the place list holds the point itself, named by its address or
 * else by its coordinates.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the address up on the calling thread before posting the result. Baidu's SDK sends the
     * request to its own search service instead.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        LatLng location = option.location;
        String address = lookUpAddress(location);
        PoiInfo place = new PoiInfo();
        place.location = location;
        place.address = address;
        place.name = address.isEmpty()
                ? String.format(Locale.US, "%.6f, %.6f", location.latitude, location.longitude)
                : address;
        List<PoiInfo> poiList = new ArrayList<>();
        poiList.add(place);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(location, address, poiList);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static String lookUpAddress(LatLng location) {
        if (SDKInitializer.getContext() == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(SDKInitializer.getContext())
                    .getFromLocation(location.latitude, location.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
