/*
 * Lets one call at a time go through to the remote service.
 */
package device.id.client;

import java.util.concurrent.Semaphore;

/**
 * Serializes the calls to the remote device-id service. The gate is not tied to a thread: the
 * binding side takes it before it connects, and onServiceConnected releases it from the main
 * thread. The last int answer of a query is kept here.
 */
public final class RemoteCallLock {

    /**
     * Shared by every caller of the remote service.
     */
    public static final Gate lock = new Gate();

    /**
     * Volatile, so a write from one thread is visible to the others.
     */
    private static volatile int lastResult;

    private RemoteCallLock() {
    }

    public static void storeResult(int result) {
        lastResult = result;
    }

    /**
     * A lock that any thread may release.
     */
    public static final class Gate {
        /**
         * A single permit. Each unlock must pair with one lock, because an extra release adds a
         * second permit and lets two callers in.
         */
        private final Semaphore permit = new Semaphore(1);

        public void lock() {
            // Waits even if the thread is interrupted.
            permit.acquireUninterruptibly();
        }

        public void unlock() {
            permit.release();
        }
    }
}
