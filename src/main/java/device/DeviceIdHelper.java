/*
 * Reads the device's Android id and hashes it for requests.
 */
package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * The device's identifiers as the requests send them. The hardware IMEI is not readable by
 * apps, so the device's Android id stands in for it.
 */
public class DeviceIdHelper {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Settings may return null when no id is set; getImei checks for that.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The MD5 of the device id, in lower-case hex; null when the device has no id.
     */
    public static String getImei(Context context) {
        String deviceId = getDeviceId(context);
        if (deviceId == null) {
            return null;
        }
        // The library's hex string is lower-cased here, so the value matches the format SignUtils
        // uses.
        return EncryptUtils.encryptMD5ToString(deviceId).toLowerCase();
    }
}
