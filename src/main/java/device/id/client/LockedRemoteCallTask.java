/*
 * Calls getDeviceInfoAsync on the shared remote service while holding RemoteCallLock.lock, and
 * discards the returned map. The call is skipped when no service is bound or its binder has died.
 */
package device.id.client;

public final class LockedRemoteCallTask implements Runnable {

    public final String key, value;
    public final DeviceIdListener listener;

    public LockedRemoteCallTask(String key, String value, DeviceIdListener listener) {

        this.key = key;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {

            // The lock is taken outside the inner try, so the finally block unlocks only a lock
            // this thread actually acquired.
            RemoteCallLock.lock.lock();

            try {

                // A local copy keeps the null check and the call on the same object even if the
                // connection clears the field meanwhile.
                DeviceIdService remote = RemoteServiceConnection.remote;
                if (remote != null
                        && remote.asBinder().isBinderAlive()) {
                    remote.getDeviceInfoAsync(
                            key,
                            value,
                            listener
                    );
                }

            } finally {
                RemoteCallLock.lock.unlock();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
