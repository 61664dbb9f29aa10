/*
 * A lazily created singleton that checks each stat event against an online config switch and an
 * event-type filter. Events that pass are queued as insert jobs against a database whose path
 * comes from the stored context. It owns the upload, database-size and clean jobs. DbSizeJob and
 * UploadJob reach its private state through static accessors and record when they last ran as
 * millisecond timestamps in the "push_stat_sp" preferences. An optional callback receives success
 * and failure reports.
 */
package app.push2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.push.StatEvent;
import com.xiaomi.push.ConfigKey;

import service.OnlineConfig;
import service.StatFilter;

public class StatManager {

    /**
     * Declaring the field volatile is what makes the double-checked locking in getInstance publish
     * a fully constructed object.
     */
    private static volatile StatManager instance;

    private Context context;
    private StatCallback reporter;
    private String appKey;
    /**
     * DbSizeJob and UploadJob only store this reference when they are built. They read the
     * manager's state only when they run.
     */
    private JobScheduler.Job uploadJob = new UploadJob(this);
    private JobScheduler.Job dbSizeJob = new DbSizeJob(this);
    private JobScheduler.Job cleanJob = new CleanJob(this);
    private StatUploader uploader;
    private String currentKey;
    private final String spName = "push_stat_sp";
    private final String uploadTimeKey = "upload_time";
    private final String deleteTimeKey = "delete_time";
    private final String checkTimeKey = "check_time";

    private StatManager(Context context) {
        this.context = context;
    }

    /**
     * These static accessors give the job classes access to private fields and methods.
     */
    public static Context getContext(StatManager manager) {
        return manager.context;
    }

    public static String getDbPath(StatManager manager) {
        return manager.computeDbPath();
    }

    public static StatUploader getUploader(StatManager manager) {
        return manager.uploader;
    }

    /**
     * Only the first call's context is kept. Later calls get the same instance whatever context
     * they pass.
     */
    public static StatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    instance = new StatManager(context);
                }
            }
        }
        return instance;
    }

    private String computeDbPath() {
        return this.context.getDatabasePath(StatDbHelper.DB_NAME).getAbsolutePath();
    }

    public static void recordTime(StatManager manager, String key) {
        manager.putCurrentTime(key);
    }
    private boolean isStatEnabled() {
        OnlineConfig config = OnlineConfig.getInstance(this.context);
        // When the switch is not set, the default of true keeps stats on.
        return config.getBoolean(ConfigKey.StatDataSwitch.getValue(), true);
    }
    private void putCurrentTime(String key) {
        // The stored value is wall-clock milliseconds.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(this.spName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, System.currentTimeMillis());
        SharedPrefsCompat.apply(editor);
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void recordEvent(StatEvent event) {
        if (!isStatEnabled()) {
            return;
        }
        // Both checks must pass. Events of a filtered type are dropped before any database work.
        if (!StatFilter.isAllowed(event.getEventType())) {
            return;
        }
        String dbPath = computeDbPath();
        submit(InsertJob.create(this.context, dbPath, event));
    }

    public void recordString(String text) {
        if (!isStatEnabled()) {
            return;
        }
        // Empty text returns before parsing. The switch is checked again inside recordEvent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        recordEvent(StatEventParser.parse(this.context, text));
    }

    public void reportEvent(String event, String message, Boolean success) {
        if (this.reporter != null) {
            // success must be non-null when a reporter is set, since unboxing null throws.
            if (success.booleanValue()) {
                // The callback receives the message before the event name.
                this.reporter.onSuccess(this.context, message, event);
            } else {
                this.reporter.onFailure(this.context, message, event);
            }
        }
    }

    public void submit(StatDbManager.Job job) {
        // The job is only added to StatDbManager's queue; this method does not run it.
        StatDbManager.getInstance(this.context).addJob(job);
    }

    public String getCurrentKey() {
        return this.currentKey;
    }
}
