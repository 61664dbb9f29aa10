/*
 * Asks the shared remote service to unregister the listener while holding RemoteCallLock.lock, if
 * the service is bound and alive.
 */
package device.id.client;

public final class LockedRemoteUnregisterTask implements Runnable {

    public final DeviceIdListener listener;

    public LockedRemoteUnregisterTask(DeviceIdListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        RemoteCallLock.lock.lock();

        try {

            DeviceIdService remote = RemoteServiceConnection.remote;
            if (remote != null
                    && remote.asBinder().isBinderAlive()) {
                // The listener goes over the binder, so the service side receives it as a binder
                // reference.
                remote.unregisterListener(listener);
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            RemoteCallLock.lock.unlock();
        }

    }
}
