/*
 * Computes a device id through DUHelper.k from DUHelper.f() and the stored context, tag, appid and
 * id. It delivers the id to a DeviceIdListener on the running thread.
 */
package device.id.client;

import android.content.Context;

import cn.shuzilm.core.DUHelper;

public class DeviceIdCallbackTask implements Runnable {

    public final Context context;
    public final String tag, appid, id;
    public final DeviceIdListener listener;

    public final DUHelper helper;

    public DeviceIdCallbackTask(DUHelper helper, Context context, String tag, String appid, String id, DeviceIdListener listener) {
        this.helper = helper;
        this.context = context;
        this.tag = tag;
        this.appid = appid;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void run() {

        try {
            // Failures here are printed and swallowed, so the listener hears nothing when the
            // lookup fails.
            String did = DUHelper.k(
                    DUHelper.f(),
                    context,
                    tag,
                    appid,
                    id
            );
            if (listener != null) {
                // A RemoteException from a remote listener is caught by the Exception handler
                // below.
                listener.onDeviceIdReceived(did);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
