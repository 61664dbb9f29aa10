/*
 * Stand-in for Baidu's map SDK (map.BaiduMap): keeps the map's status, markers and info window,
 * and tells the status listener about each change on the main thread. No tiles are fetched.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0d, 0d);
    private float zoom = 12f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private InfoWindow infoWindow;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Only stored in this stub: the drawn map looks the same for every type, unlike Baidu's SDK,
     * which changes what the map shows.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public MapStatus getMapStatus() {
        Point targetScreen = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
        return new MapStatus(target, zoom, targetScreen);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    /**
     * Applies the change at once and reports it once, unlike Baidu's SDK, which animates the move
     * over a short time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    /**
     * A change that leaves the status as it was tells the listener nothing.
     */
    private void changeStatus(MapStatusUpdate update, int reason) {
        MapStatus before = getMapStatus();
        MapStatus after = update.applyTo(before);
        boolean changed = !after.target.equals(before.target) || after.zoom != before.zoom;
        if (!changed) {
            return;
        }
        target = after.target;
        zoom = after.zoom;
        mapView.invalidate();
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            handler.post(() -> {
                MapStatus status = getMapStatus();
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, reason);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            });
        }
    }

    public Projection getProjection() {
        return new Projection(getMapStatus());
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * Only stored in this stub, unlike Baidu's SDK, which draws the my-location layer when this is
     * on.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
        mapView.invalidate();
    }

    public List<MarkerOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.invalidate();
    }

    /**
     * Removes the markers and the info window.
     */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.invalidate();
    }

    /**
     * Draws the map view into a bitmap, cut to the given scope (the whole view when null). A view
     * without a size gives a null bitmap.
     */
    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        handler.post(() -> callback.onSnapshotReady(mapView.snapshot(rect)));
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DISPLAY_CHANGED = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
