/*
 * Rejects every host when the helper context's package name equals "w." or DUHelper.i equals 5432.
 * In all other cases it returns the platform default verifier's answer for the host and session.
 */
package device.id.client;

import cn.shuzilm.core.DUHelper;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DeviceHostnameVerifier implements HostnameVerifier {
    public DeviceHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return !((DUHelper.e.getPackageName() != null && DUHelper.e.getPackageName().equals("w.")) || DUHelper.i == 5432)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
