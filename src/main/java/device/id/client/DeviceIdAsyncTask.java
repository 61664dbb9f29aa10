/*
 * Computes a device id through DUHelper.k and hands it to a DeviceIdCallback. DUHelper.k receives
 * the shared helper from DUHelper.f() plus the stored context, tag, appid and id.
 */
package device.id.client;

import android.content.Context;

import cn.shuzilm.core.DUHelper;

public class DeviceIdAsyncTask implements Runnable {

    public final Context context;
    public final String tag, appid, id;
    public final DeviceIdCallback listener;

    public final DUHelper helper;

    public DeviceIdAsyncTask(DUHelper helper, Context context, String tag, String appid, String id, DeviceIdCallback callback) {
        this.helper = helper;
        this.context = context;
        this.tag = tag;
        this.appid = appid;
        this.id = id;
        listener = callback;
    }

    @Override
    public void run() {

        try {
            // If k throws, the exception is printed and swallowed, so the callback is not invoked
            // for that failure.
            String did = DUHelper.k(
                    DUHelper.f(),
                    context,
                    tag,
                    appid,
                    id
            );
            // With a null listener the id is still computed and then dropped.
            if (listener != null) {
                listener.onResult(did);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
