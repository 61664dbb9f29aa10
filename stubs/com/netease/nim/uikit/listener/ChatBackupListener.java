// Stand-in for the NetEase IM UI kit: the app's handler of the chat screen's back action.
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface ChatBackupListener {
    void onFinishBack(Activity activity);
}
