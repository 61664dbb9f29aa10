/*
 * One-thread scheduler with a bounded backlog, built on ScheduledThreadPoolExecutor; tasks run in
 * order on a thread named push-task.
 */
package app.push2;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks one after another on its own thread, at once or after a delay. A task that arrives
 * while maxPending tasks are already waiting is dropped.
 */
public class TaskExecutor {

    private final ScheduledThreadPoolExecutor executor;
    private final int maxPending;

    public TaskExecutor(boolean daemon, int maxPending) {
        this.maxPending = maxPending;
        // With daemon true the thread does not keep the JVM from exiting while tasks wait.
        executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "push-task");
            thread.setDaemon(daemon);
            return thread;
        });
    }

    public void execute(Task task) {
        executeDelayed(task, 0L);
    }

    public void executeDelayed(Task task, long delayMillis) {
        // The queue holds waiting and delayed tasks alike; with maxPending 2 and two queued, a
        // third is dropped without notice, and maxPending 0 drops every task.
        if (executor.getQueue().size() >= maxPending) {
            return;
        }
        executor.schedule(task::runTask, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * A unit of work for the executor.
     */
    public abstract static class Task {
        public abstract void runTask();
    }
}
