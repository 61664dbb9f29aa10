/*
 * Sends a key and value to saveConfig on the shared remote service under RemoteCallLock.lock, if
 * the service is bound and alive.
 */
package device.id.client;

public final class LockedRemoteSetTask implements Runnable {

    public final String key, value;

    public LockedRemoteSetTask(String key, String value) {

        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {

            RemoteCallLock.lock.lock();

            try {

                DeviceIdService remote = RemoteServiceConnection.remote;
                // The liveness check runs inside the lock, so it sees the same connection state
                // that the call then uses.
                if (remote != null
                        && remote.asBinder().isBinderAlive()) {
                    remote.saveConfig(
                            key,
                            value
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
