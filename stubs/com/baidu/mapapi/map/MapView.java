/*
 * Stand-in for Baidu's map SDK (map.MapView): a plain view that keeps its map (status, markers,
 * info window) and draws the markers as pins around its centre. No tiles are fetched.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private LogoPosition logoPosition;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only stored: the stub draws no zoom buttons, unlike Baidu's MapView.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Only stored: the stub draws no logo.
     */
    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Touches only reach the touch listener. The stub map never pans or zooms on a gesture, unlike
     * Baidu's MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        return true;
    }

    Bitmap snapshot(Rect rect) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        if (rect == null || rect.isEmpty()) {
            return whole;
        }
        return Bitmap.createBitmap(whole, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(232, 236, 240));
        MapStatus status = map.getMapStatus();
        Point centre = status.targetScreen;
        double pixelsPerDegree = 256d * Math.pow(2d, status.zoom) / 360d;
        paint.setColor(Color.RED);
        float radius = 8f * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : map.getOverlays()) {
            LatLng position = marker.getPosition();
            if (position == null || status.target == null) {
                continue;
            }
            float x = (float) (centre.x + (position.longitude - status.target.longitude) * pixelsPerDegree);
            float y = (float) (centre.y - (position.latitude - status.target.latitude) * pixelsPerDegree
                    / Math.cos(Math.toRadians(status.target.latitude)));
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
