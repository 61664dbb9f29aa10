/*
 * A scheduled job that builds a DbSizeCheckJob from its StatManager's database path and context.
 * It runs that check through StatDbManager and then stores the current time under "check_time".
 */
package app.push2;

import java.lang.ref.WeakReference;

import logging.PushLogger;

public class DbSizeJob extends JobScheduler.Job {
    public final StatManager owner;

    public DbSizeJob(StatManager owner) {
        this.owner = owner;
    }

    @Override
    public String getJobId() {
        return "10054";
    }

    @Override
    public void run() {
        PushLogger.info("exec== DbSizeControlJob");
        // The context is wrapped in a WeakReference, so the check job does not keep it reachable
        // by itself.
        DbSizeCheckJob checkJob = new DbSizeCheckJob(StatManager.getDbPath(this.owner), new WeakReference<>(StatManager.getContext(this.owner)));
        StatDbManager.getInstance(StatManager.getContext(this.owner)).runJob(checkJob);
        // This key is the same string as StatManager's checkTimeKey.
        StatManager.recordTime(this.owner, "check_time");
    }
}
