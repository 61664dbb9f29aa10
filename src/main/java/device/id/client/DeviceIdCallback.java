/*
 * Receives the device id as a single string.
 */
package device.id.client;

/**
 * Told the device id once it is known.
 */
public interface DeviceIdCallback {
    void onResult(String deviceId);
}
