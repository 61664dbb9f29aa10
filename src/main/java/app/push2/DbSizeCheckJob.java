/*
 * Database job that trims the statistics table to its newest MAX_ROWS rows by _id. It does nothing
 * once its weakly held context has been collected.
 */
package app.push2;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Keeps the statistics database to its newest MAX_ROWS events, while its context is alive.
 */
public class DbSizeCheckJob extends StatDbManager.Job {

    private static final int MAX_ROWS = 1000;

    private final String dbPath;
    /**
     * Held weakly, so a queued job does not keep the context alive.
     */
    private final WeakReference<Context> contextRef;

    public DbSizeCheckJob(String dbPath, WeakReference<Context> contextRef) {
        this.dbPath = dbPath;
        this.contextRef = contextRef;
    }

    @Override
    public void run(StatDbHelper helper) {
        // The trim is skipped once the context is gone.
        if (contextRef.get() == null) {
            return;
        }
        // Keeps the 1,000 rows with the highest _id and deletes the rest. For example, with _id
        // values 1 to 1,250, rows 1 to 250 are removed.
        helper.getWritableDatabase().delete(StatDbHelper.TABLE,
                "_id NOT IN (SELECT _id FROM " + StatDbHelper.TABLE + " ORDER BY _id DESC LIMIT ?)",
                new String[]{String.valueOf(MAX_ROWS)});
    }
}
