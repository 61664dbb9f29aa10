/*
 * Calls getIntConfig on the shared remote service under RemoteCallLock.lock and passes the int it
 * returns to RemoteCallLock.storeResult.
 */
package device.id.client;

public final class LockedRemoteQueryTask implements Runnable {

    public final String key, value;

    public LockedRemoteQueryTask(String key, String value) {

        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {

            RemoteCallLock.lock.lock();

            try {

                DeviceIdService remote = RemoteServiceConnection.remote;
                // Both conditions must hold; a dead binder skips the call instead of letting it
                // throw.
                if (remote != null
                        && remote.asBinder().isBinderAlive()) {
                    // storeResult runs only after a successful remote call, still inside the lock.
                    RemoteCallLock.storeResult(
                            remote.getIntConfig(
                                    key,
                                    value
                    ));
                }

            } finally {
                RemoteCallLock.lock.unlock();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
