/*
 * Adapts a plain Runnable to TaskExecutor.Task by running it from runTask. JobExecutor.execute
 * uses it to queue Runnables.
 */
package app.push2;

public final class RunnableJob extends TaskExecutor.Task {
    public final Runnable task;

    public RunnableJob(Runnable task) {
        this.task = task;
    }

    @Override
    public void runTask() {
        this.task.run();
    }
}
