/*
 * Initialises the helper's configuration. It sets the "type" and "apiKey" entries through i0,
 * feeds the values of P() and S() to u and v, then passes their string forms to D.
 */
package device.id.client;

import android.content.Context;

import cn.shuzilm.core.DUHelper;

public final class DeviceIdInitTask implements Runnable {

    public final Context context;
    public final String tag, id;

    public DeviceIdInitTask(Context context, String tag, String id) {
        this.context = context;
        this.tag = tag;
        this.id = id;
    }

    @Override
    public void run() {

        try {
            DUHelper.i0("type", "0");
            // The apiKey is stored before u and v run, so those calls see it already in place.
            DUHelper.i0("apiKey", DUHelper.M());
            DUHelper.u(
                    DUHelper.f(),
                    context,
                    DUHelper.P(),
                    tag
            );
            DUHelper.v(
                    DUHelper.f(),
                    DUHelper.S(),
                    id
            );

            // A null from P() or S() causes a NullPointerException here, which the Exception
            // handler prints.
            DUHelper.D(context, DUHelper.P().toString(), DUHelper.S().toString());
        } catch (Exception ex) {

            ex.printStackTrace();

        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }

    }
}
