/*
 * Creates the numbered background threads of a shared pool.
 */
package core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the app's shared pool and keeps them in the background.
 */
public class CoreThreadFactory implements ThreadFactory {

    /**
     * Atomic, so threads created at the same time still get distinct numbers, starting at 1.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "core-pool-" + count.getAndIncrement());
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        // One below normal priority (5 − 1 = 4), so pool work yields to the main thread.
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }
}
