/*
 * Calls getDeviceInfo on the shared remote service under RemoteCallLock.lock, passing the key,
 * value, extra and listener, and ignores the returned map.
 */
package device.id.client;

public final class LockedRemoteRegisterTask implements Runnable {

    public final String key, value, extra;
    public final DeviceIdListener listener;

    public LockedRemoteRegisterTask(String key, String value, String ext, DeviceIdListener listener) {

        this.key = key;
        this.value = value;
        this.extra = ext;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The lock is taken before the try, so an exception is caught and printed while the lock
        // is still held, and it is released in finally.
        RemoteCallLock.lock.lock();

        try {

            DeviceIdService remote = RemoteServiceConnection.remote;
            // A null or dead service skips the call without any signal to the listener.
            if (remote != null
                    && remote.asBinder().isBinderAlive()) {
                remote.getDeviceInfo(
                        key,
                        value,
                        extra,
                        listener
                );
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            RemoteCallLock.lock.unlock();
        }

    }
}
