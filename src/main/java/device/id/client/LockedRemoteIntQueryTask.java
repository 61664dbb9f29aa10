/*
 * Calls putIntConfig on the shared remote service under RemoteCallLock.lock and hands the int
 * result to RemoteCallLock.storeResult.
 */
package device.id.client;

public final class LockedRemoteIntQueryTask implements Runnable {

    public final String key, value;

    public LockedRemoteIntQueryTask(String key, String value) {

        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {

            RemoteCallLock.lock.lock();

            try {

                // The static field is read once into a local, so a disconnect cannot null it
                // between the check and the call.
                DeviceIdService remote = RemoteServiceConnection.remote;
                if (remote != null
                        && remote.asBinder().isBinderAlive()) {
                    // When the service is missing or dead, storeResult is not called for this run.
                    RemoteCallLock.storeResult(
                            remote.putIntConfig(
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
