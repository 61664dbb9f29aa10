/*
 * Hands the binder from a service-connection callback to a thread that waits for it.
 * onServiceConnected puts the binder into a one-slot queue, and takeBinder blocks until it
 * arrives. takeBinder may be called only once per instance.
 */
package device.id.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {

    /**
     * The capacity is one, so a second onServiceConnected blocks in put until the first binder has
     * been taken.
     */
    private final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    public boolean connected = false;

    private BlockingServiceConnection() {
    }

    public BlockingServiceConnection(ConstructorAccess access) {
        this();
    }

    public IBinder takeBinder() {
        // A second call throws at once rather than blocking on a queue that may never be refilled.
        if (connected) {
            throw new IllegalStateException();
        }
        // The flag is set before blocking, so a concurrent caller also gets IllegalStateException
        // instead of a second wait.
        this.connected = true;
        try {
            return (IBinder) this.binderQueue.take();
        } catch (InterruptedException ex) {
            // The interruption reaches the caller unchanged, without takeBinder declaring
            // InterruptedException.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            this.binderQueue.put(binder);
        } catch (InterruptedException ex) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
