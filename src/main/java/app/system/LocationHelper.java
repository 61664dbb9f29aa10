/*
 * Keeps the most recent device location in a process-wide singleton. The first getInstance call
 * builds it, and the constructor picks the network provider if enabled, else GPS, checks that fine
 * or coarse location permission is granted, seeds lastLocation from the provider's last known fix
 * and then requests continuous updates. Each update goes through notifyLocationChanged into
 * lastLocation, which getLastLocation returns and which may be null. stopLocationUpdates removes
 * the listener and clears the singleton.
 */
package app.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationHelper {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LocationHelper instance;

    private Context context;
    private LocationManager locationManager;
    private String provider; // 位置提供者，例如GPS或网络

    private Location lastLocation;

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            float accuracy = location.getAccuracy();
            LocationHelper.this.notifyLocationChanged(location);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private LocationHelper(Context context) {
        // The context from the first getInstance call is kept for the helper's life; contexts
        // passed in later calls are ignored.
        this.context = context;
        startLocationUpdates();

    }

    public void notifyLocationChanged(Location location) {
        setLastLocation(location);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    private void startLocationUpdates() {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to enabled providers. With neither network nor GPS enabled, no
        // updates are requested and lastLocation stays null.
        List<String> providers = locationManager.getProviders(true);

        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Either fine or coarse permission is enough; only when both are missing does the
            // method return without registering.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                return;
            }
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
        ) {
            return;
        }
        // 获取最后一次已知位置
        Location lastLocation = locationManager.getLastKnownLocation(provider);
        if (lastLocation != null) {
            setLastLocation(lastLocation);
        }

        // Minimum time 0 and minimum distance 0 ask for every fix the provider produces.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

    }

    private void setLastLocation(Location location) {
        lastLocation = location;
        double latitude = location.getLatitude(); // 纬度
        double longitude = location.getLongitude(); // 经度

    }

    public void stopLocationUpdates() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If both permissions are missing it returns early, and the singleton and its listener
            // stay in place.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (locationManager != null) {
            // Once instance is cleared, the next getInstance call creates and starts a fresh
            // helper.
            instance = null;
            locationManager.removeUpdates(locationListener);
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
