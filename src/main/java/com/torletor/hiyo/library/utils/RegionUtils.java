/*
 * Loads a list of region trees from an asset with Gson and offers linear lookups over one level of
 * that list. loadRegions moves the read to a new background thread and posts the result back
 * through a main-looper Handler. readRegions does the parsing and turns any failure or null result
 * into an empty list, so callers never receive null. The find, index and name helpers work only on
 * the list they are given and never descend into children.
 */
package com.torletor.hiyo.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletor.hiyo.library.type.RegionBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the region tree from a JSON file in the assets and looks regions up by name or code.
 */
public final class RegionUtils {

    private RegionUtils() {
    }

    /**
     * Parses the asset off the main thread and hands the top-level regions to the callback on
     * the main thread; an unreadable file gives an empty list.
     */
    public static void loadRegions(Context context, String assetName, RegionsCallback callback) {
        // The application context is used instead of the caller's, so the background thread does
        // not keep a passed-in Activity reachable.
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new plain thread is started per call with no way to cancel it, so the callback still
        // runs after the caller has gone away.
        new Thread(() -> {
            List<RegionBean> regions = readRegions(appContext, assetName);
            mainHandler.post(() -> callback.onRegionsLoaded(regions));
        }).start();
    }

    static List<RegionBean> readRegions(Context context, String assetName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8)) {
            List<RegionBean> regions = new Gson().fromJson(reader, new TypeToken<List<RegionBean>>() {
            }.getType());
            // Gson returns null for an empty document, so that case also becomes an empty list.
            return regions == null ? new ArrayList<>() : regions;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The region with the given name, or null.
     */
    public static RegionBean findRegion(List<RegionBean> regions, String label) {
        // The lookup goes through indexOfLabel, so with duplicate labels the first match wins, and
        // a null list gives null.
        int index = indexOfLabel(regions, label);
        return index == -1 ? null : regions.get(index);
    }

    /**
     * Index of the region with the given code, or -1.
     */
    public static int indexOfRegion(List<RegionBean> regions, int value) {
        if (regions == null) {
            return -1;
        }
        for (int i = 0; i < regions.size(); i++) {
            // Returns the first match by code; codes are compared only at this level, and children
            // are not searched.
            if (regions.get(i).getValue() == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the region with the given name, or -1.
     */
    public static int indexOfLabel(List<RegionBean> regions, String label) {
        if (regions == null) {
            return -1;
        }
        for (int i = 0; i < regions.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null label finds the first region
            // whose label is also null.
            if (TextUtils.equals(regions.get(i).getLabel(), label)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The names of the regions, in order.
     */
    public static List<String> getNames(List<RegionBean> regions) {
        List<String> names = new ArrayList<>();
        if (regions != null) {
            for (RegionBean region : regions) {
                // A null label is added as a null entry, which keeps names aligned index for index
                // with regions.
                names.add(region.getLabel());
            }
        }
        return names;
    }

    public interface RegionsCallback {
        void onRegionsLoaded(List<RegionBean> regions);
    }
}
