/*
 * Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.DUService): the SDK's service; a bound
 * client gets the app's DeviceIdServiceImpl, whose calls go to DUHelper with this service's
 * context.
 */
package cn.shuzilm.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import device.id.client.DeviceIdServiceImpl;

public class DUService extends Service {

    public static Context a(DUService service) {
        return service.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DeviceIdServiceImpl(this);
    }
}
