/*
 * Scheduler job that sends one awake report. It captures the package, event type and description
 * when it is built, then forwards them to AwakeReporter when it runs.
 */
package app.push2;

import android.content.Context;

/**
 * Sends one awake report when the scheduler runs it.
 */
public class AwakeReportJob extends JobScheduler.Job {

    private final Context context;
    private final String awakePkg;
    private final int eventType;
    private final String description;

    public AwakeReportJob(Context context, String awakePkg, int eventType, String description) {
        this.context = context;
        this.awakePkg = awakePkg;
        this.eventType = eventType;
        this.description = description;
    }

    @Override
    public String getJobId() {
        // The id is the same for every report job, whatever package or event it carries.
        return "awake_report";
    }

    @Override
    public void run() {
        // The values captured at construction are passed through unchanged.
        AwakeReporter.reportAwake(context, awakePkg, eventType, description);
    }
}
