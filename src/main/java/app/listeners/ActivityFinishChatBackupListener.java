/*
 * Answers the chat UI's back action by finishing the given activity and doing nothing else.
 */
package app.listeners;

import android.app.Activity;

import com.netease.nim.uikit.listener.ChatBackupListener;

public class ActivityFinishChatBackupListener implements ChatBackupListener {
    @Override
    public void onFinishBack(Activity activity) {
        activity.finish();
    }
}
