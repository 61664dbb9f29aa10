/*
 * A singleton front for utilcode's ActivityUtils. The three top-activity getters return the same
 * activity, and the finish methods close the top activity, the open activities of one class, or
 * all of them.
 */
package manager;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The app's open activities, as utilcode's activity list tracks them once Utils is initialised
 * with the application.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private Boolean closeFlag = Boolean.TRUE;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity getTopActivity() {
        // All three getters go through here, so they always agree.
        return ActivityUtils.getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public void finishCurrent() {
        Activity activity = getTopActivity();
        // Finishing an activity that is already finishing is skipped.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<? extends Activity> type) {
        // Closes the open activities of that class through ActivityUtils.
        ActivityUtils.finishActivity(type);
    }

    /**
     * Finishes every open activity, which ends the app's screens.
     */
    public void exitApp() {
        ActivityUtils.finishAllActivities();
    }

    public void setCloseFlag(Boolean closeFlag) {
        this.closeFlag = closeFlag;
    }
}
