/*
 * Stand-in for Baidu's map SDK (map.Projection): turns a screen point into map coordinates,
 * from the map's centre, its screen point and the zoom (256-pixel Mercator tiles).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng centre = status.target;
        Point centreScreen = status.targetScreen;
        if (point == null || centre == null || centreScreen == null) {
            return centre;
        }
        double degreesPerPixel = 360d / (256d * Math.pow(2d, status.zoom));
        double longitude = centre.longitude + (point.x - centreScreen.x) * degreesPerPixel;
        double latitude = centre.latitude
                - (point.y - centreScreen.y) * degreesPerPixel * Math.cos(Math.toRadians(centre.latitude));
        return new LatLng(latitude, longitude);
    }
}
