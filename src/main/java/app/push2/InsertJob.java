/*
 * A statistics database job that turns one event into a row of type, content and insert time, and
 * writes it when the database manager's thread runs it.
 */
package app.push2;

import android.content.ContentValues;
import android.content.Context;

import com.xiaomi.push.StatEvent;

/**
 * Stores one statistics event.
 */
public class InsertJob extends StatDbManager.Job {

    private final StatEvent event;

    private InsertJob(StatEvent event) {
        this.event = event;
    }

    public static InsertJob create(Context context, String dbPath, StatEvent event) {
        return new InsertJob(event);
    }

    @Override
    public void run(StatDbHelper helper) {
        ContentValues values = new ContentValues();
        values.put("type", event.getEventType());
        values.put("content", event.getContent());
        // The time is taken when the job runs on the manager's thread, not when the event was
        // created.
        values.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().insert(StatDbHelper.TABLE, null, values);
    }
}
