/*
 * Publishes the bound DeviceIdService in the static field remote, which the Locked* tasks read. It
 * unlocks RemoteCallLock.lock once a non-null interface arrives, and clears remote on disconnect
 * so that later tasks skip their calls.
 */
package device.id.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemoteServiceConnection implements ServiceConnection {

    /**
     * Static, so it holds a single shared connection; each task reads it under
     * RemoteCallLock.lock.
     */
    public static DeviceIdService remote = null;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        try {

            remote = DeviceIdServiceBase.asInterface(
                    iBinder
            );

            if (remote != null) {
                // The unlock happens only when asInterface produced a service; a null binder
                // leaves the lock as it is.
                RemoteCallLock.lock.unlock();
            }

        } catch (Exception ex) {

            // If conversion throws, remote is reset so the tasks treat the service as absent.
            remote = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        remote = null;
    }
}
