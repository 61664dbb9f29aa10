/*
 * Holds one process-wide pair of coordinates in volatile fields, so a value set on one thread is
 * seen on others. hasLocation turns true only once both setters have stored values other than the
 * unset marker.
 */
package location;

/**
 * The user's last known coordinates, shared by the whole process. Double.MIN_VALUE marks a
 * coordinate that is not known.
 */
public class LocationCache {

    private static final LocationCache INSTANCE = new LocationCache();

    private volatile double longitude = Double.MIN_VALUE;
    private volatile double latitude = Double.MIN_VALUE;

    /**
     * Location updates are reported to the server; nothing switches this off.
     */
    private final boolean reportEnabled = true;

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    /**
     * Whether both coordinates are known.
     */
    public static boolean isValid(double longitude, double latitude) {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so 0.0
        // counts as known and isValid(0, 0) is true.
        return longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE;
    }

    public boolean hasLocation() {
        return isValid(longitude, latitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        // The two setters are separate writes, so a reader can see the new latitude alongside the
        // old longitude.
        this.latitude = latitude;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }
}
