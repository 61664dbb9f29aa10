/*
 * Timer task that hands PopupRunnable to the activity's UI thread, since popups must be created
 * there.
 */
package com.torletor.hiyo.ui.main.activity;

import java.util.TimerTask;

public class PopupTimerTask extends TimerTask {

    public final MainActivity activity;

    public PopupTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PopupRunnable(this));
    }
}
