/*
 * Serves the DeviceIdService calls in the hosting process by forwarding each one to a static
 * DUHelper method. Most of these methods pass DUService.a(service) as the first argument;
 * putIntConfig and getIntConfig pass only the key and value. Every Exception is printed and
 * replaced by a default result: an empty HashMap, 0 or "". A failing helper call therefore never
 * reaches the remote caller as an exception. getDeviceInfo and getDeviceInfoAsync pass flag 1 with
 * the listener, while getDeviceInfoSync passes flag 0 and no listener.
 */
package device.id.client;

import cn.shuzilm.core.DUHelper;
import cn.shuzilm.core.DUService;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdServiceImpl extends DeviceIdServiceBase {

    public final DUService service;

    /**
     * The host service is kept so each call can obtain DUService.a(service) at the moment it runs.
     */
    public DeviceIdServiceImpl(DUService host) {
        super();

        service = host;
    }

    @Override
    public void unregisterListener(DeviceIdListener listener) {

        try {

            // Passes the listener through as received, whether it is a local stub or a
            // ListenerProxy.
            DUHelper.c(
                    DUService.a(service),
                    listener);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Map getDeviceInfoAsync(String key, String append, DeviceIdListener listener) {

        // The empty map is returned only when X throws; if X itself returns null, the caller gets
        // null.
        Map info = new HashMap();

        {
            try {

                // Flag 1 together with the listener lets X report back through the callback as
                // well as through the returned map.
                info = DUHelper.X(
                        DUService.a(service),
                        key,
                        append,
                        1,
                        listener
                );

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return info;
    }

    @Override
    public int putIntConfig(String key, String value) {

        // Zero is both the failure value and a possible real result, so callers cannot tell the
        // two apart.
        int result = 0;

        {
            try {

                // This call does not use the host service's a() value, unlike most methods here.
                result = DUHelper.i0(
                        key,
                        value
                );

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public String getStringConfig(String key, String value) {

        // The empty string marks failure; a null returned by V passes through unchanged.
        String result = "";

        {
            try {

                result = DUHelper.V(
                        DUService.a(service),
                        key,
                        value
                );

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public void putConfig(String key, String value) {
        try {

            // There is no return value, so a failure is visible only in the printed stack trace.
            DUHelper.h0(
                    DUService.a(service),
                    key,
                    value
            );

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public Map getDeviceInfoSync(String key, String append, String ext) {

        Map info = new HashMap();

        try {
            // This is the same e0 call as getDeviceInfo, but with flag 0 and no listener, so the
            // result comes back only in the map.
            info = DUHelper.e0(
                    DUService.a(service),
                    key,
                    append,
                    ext,
                    0,
                    null
            );

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return info;
    }

    @Override
    public Map getDeviceInfo(String key, String append, String ext, DeviceIdListener listener) {

        Map info = new HashMap();

        try {
            // Flag 1 and the caller's listener are passed; otherwise the arguments match
            // getDeviceInfoSync.
            info = DUHelper.e0(
                    DUService.a(service),
                    key,
                    append,
                    ext,
                    1,
                    listener
            );

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return info;
    }

    @Override
    public void saveConfig(String id, String adid) {

        try {

            // The id and adid are stored through Y, and any failure is only printed.
            DUHelper.Y(
                    DUService.a(service),
                    id,
                    adid
            );

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getIntConfig(String key, String value) {
        int result = 0;

        {
            try {

                // Like putIntConfig, this passes only the key and value, and 0 is returned when j0
                // throws.
                result = DUHelper.j0(
                        key,
                        value
                );

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }
}
