/*
 * Shows the batched message popups that MainActivity queues in pendingPushList, then empties the
 * list. More than three queued items become one combined popup built from the last item plus the
 * whole list; three or fewer each get their own popup. Runs on the UI thread, posted by
 * PopupTimerTask. Nothing is shown while the top activity is a P2P chat or another user's home
 * page.
 */
package com.torletor.hiyo.ui.main.activity;

import android.app.Activity;

import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.widget.popup.MessagePopup;

import manager.ActivityStack;

public class PopupRunnable implements Runnable {

    public final PopupTimerTask timerTask;

    public PopupRunnable(PopupTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {

        // Example: four queued messages give one popup, while three give three separate popups.
        if (MainActivity.getPendingPushList(timerTask.activity) != null && MainActivity.getPendingPushList(timerTask.activity).size() > 3) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (!(activity instanceof NimP2PMessageActivity) && !(activity instanceof UserHomeOtherMvvmActivity)) {
                MessagePopup messagePopup = new MessagePopup(activity);
                messagePopup.showPushNotice("", MainActivity.getPendingPushList(timerTask.activity).get(MainActivity.getPendingPushList(timerTask.activity).size() - 1), MainActivity.getPendingPushList(timerTask.activity));
                messagePopup.showPopupWindow();
            }
        } else {
            for (PushContentBean contentBean : MainActivity.getPendingPushList(timerTask.activity)) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (!(activity instanceof NimP2PMessageActivity) && !(activity instanceof UserHomeOtherMvvmActivity)) {
                    MessagePopup messagePopup = new MessagePopup(activity);
                    messagePopup.showPushNotice("", contentBean, null);
                    messagePopup.showPopupWindow();
                }
            }
        }
        // Cleared even when nothing was shown, so messages that were skipped are not retried.
        MainActivity.getPendingPushList(timerTask.activity).clear(); // 清空数据
    }
}
