/*
 * Answers whether location is switched on, gives the last fix kept by LocationHelper, and measures
 * the distance between two coordinates with Location.distanceBetween.
 */
package utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import app.system.LocationHelper;

/**
 * Location checks and sums on coordinates.
 */
public class LocationUtils {

    /**
     * Whether the device's location service is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager reads as off instead of throwing.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * The last fix that the app's location updates gave, or null when none came yet.
     */
    public static Location getLastLocation(Context context) {
        return LocationHelper.getInstance(context).getLastLocation();
    }

    /**
     * The distance between two points in kilometres.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        // distanceBetween takes latitude before longitude, the reverse of this method's
        // parameters, and writes metres into results[0].
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        // Metres to kilometres: 1500 m gives 1.5.
        return results[0] / 1000.0;
    }
}
