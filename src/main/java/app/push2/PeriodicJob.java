/*
 * Base for repeating jobs: it keeps the context given at construction, and a subclass reports its
 * interval in milliseconds.
 */
package app.push2;

import android.content.Context;

/**
 * A job that runs again every interval.
 */
public abstract class PeriodicJob {

    protected final Context context;

    public PeriodicJob(Context context) {
        this.context = context;
    }

    public abstract long getIntervalMillis();
}
