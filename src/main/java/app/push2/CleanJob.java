/*
 * Scheduler job that removes statistics rows older than seven days from the stat table and then
 * stores when it ran.
 */
package app.push2;

/**
 * Deletes the statistics events older than a week and records when it ran.
 */
public class CleanJob extends JobScheduler.Job {

    /**
     * Seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public final StatManager owner;

    public CleanJob(StatManager owner) {
        this.owner = owner;
    }

    @Override
    public String getJobId() {
        return "10053";
    }

    @Override
    public void run() {
        // The cutoff is fixed when the job runs, before it is handed to the database job. For
        // example, at time T every row with time below T − 604,800,000 is deleted.
        final long oldest = System.currentTimeMillis() - MAX_AGE_MILLIS;
        owner.submit(new StatDbManager.Job() {
            @Override
            public void run(StatDbHelper helper) {
                // The cutoff is bound as a parameter, so only rows whose time column is below it
                // are deleted.
                helper.getWritableDatabase().delete(StatDbHelper.TABLE, "time < ?",
                        new String[]{String.valueOf(oldest)});
            }
        });
        // Stores the run time under the key delete_time.
        StatManager.recordTime(owner, "delete_time");
    }
}
