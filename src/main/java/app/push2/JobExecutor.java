/*
 * A static front to one shared TaskExecutor. Plain Runnables are wrapped in a RunnableJob so they
 * can be queued like any other Task.
 */
package app.push2;

public class JobExecutor {
    private static TaskExecutor executor = new TaskExecutor(true, 20);
    public static void execute(Runnable runnable) {
        executor.execute(new RunnableJob(runnable));
    }

    public static void executeTask(TaskExecutor.Task task) {
        executor.execute(task);
    }
    public static void executeDelayed(TaskExecutor.Task task, long delay) {
        executor.executeDelayed(task, delay);
    }
}
