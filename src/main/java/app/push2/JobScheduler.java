/*
 * A process-wide single-thread executor: jobs passed to execute run in submission order, never two
 * at once, on one background thread.
 */
package app.push2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the push statistics jobs one after another on a background thread.
 */
public class JobScheduler {

    private static volatile JobScheduler instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private JobScheduler() {
    }

    public static JobScheduler getInstance(Context context) {
        // The unlocked check lets later calls skip the lock; the second check inside it keeps two
        // racing first callers from each creating an instance, and volatile publishes the finished
        // one.
        if (instance == null) {
            synchronized (JobScheduler.class) {
                if (instance == null) {
                    instance = new JobScheduler();
                }
            }
        }
        return instance;
    }

    public void execute(Job job) {
        executor.execute(job);
    }

    /**
     * A job, known by its id.
     */
    public abstract static class Job implements Runnable {
        public abstract String getJobId();
    }
}
