/*
 * Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.DUService): the SDK's service, which
 * hands its helper calls the service's context. Nothing in the app binds it.
 */
package cn.shuzilm.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DUService extends Service {

    public static Context a(DUService service) {
        return service.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
