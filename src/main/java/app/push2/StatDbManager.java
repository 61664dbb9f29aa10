/*
 * Process-wide owner of one database helper and a single-thread executor: every queued job runs in
 * submission order on that thread with the shared helper, so database work never runs on the
 * caller's thread or two jobs at once.
 */
package app.push2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the statistics database jobs one after another on a background thread.
 */
public class StatDbManager {

    private static volatile StatDbManager instance;

    private final StatDbHelper helper;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private StatDbManager(Context context) {
        // The application context is kept so the long-lived singleton holds no activity, whichever
        // context the first caller passes.
        helper = new StatDbHelper(context.getApplicationContext());
    }

    public static StatDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatDbManager.class) {
                if (instance == null) {
                    instance = new StatDbManager(context);
                }
            }
        }
        return instance;
    }

    public void addJob(Job job) {
        executor.execute(() -> job.run(helper));
    }

    /**
     * Also only queues the job and returns before it runs.
     */
    public void runJob(Job job) {
        addJob(job);
    }

    /**
     * A piece of work on the statistics database.
     */
    public abstract static class Job {
        public abstract void run(StatDbHelper helper);
    }
}
