/*
 * Asks DUHelper.j for a device id using the tag and id, without an appid. When j returns null, it
 * falls back to DUHelper.F with the stored helper and context, then hands the result to the
 * listener.
 */
package device.id.client;

import android.content.Context;

import cn.shuzilm.core.DUHelper;

public class DeviceIdFallbackTask implements Runnable {

    public final Context context;
    public final String tag, id;
    public final DeviceIdListener listener;

    public final DUHelper helper;

    public DeviceIdFallbackTask(DUHelper helper, Context context, String tag, String id, DeviceIdListener listener) {
        this.helper = helper;
        this.context = context;
        this.tag = tag;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void run() {

        try {
            String did = DUHelper.j(
                    DUHelper.f(),
                    context,
                    tag,
                    id
            );
            // The fallback lookup runs only when there is a listener to receive it.
            if (listener != null) {
                // The fallback may also return null, and that null is passed on as is.
                if (did == null) did = DUHelper.F(helper, context);
                listener.onDeviceIdReceived(did);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
