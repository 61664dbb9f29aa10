/*
 * Stand-in for Baidu's location SDK (BDLocation): one fix. Without a fix the SDK reports
 * Double.MIN_VALUE for both coordinates, and so does this stand-in.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
