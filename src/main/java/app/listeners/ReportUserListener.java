/*
 * Answers a chat report request by opening ReportActivity from the calling activity for the given
 * account id.
 */
package app.listeners;

import android.app.Activity;

import com.netease.nim.uikit.listener.ReportListener;
import com.torletor.hiyo.ui.chats.activity.ReportActivity;

public class ReportUserListener implements ReportListener {
    @Override
    public void onReportUserInfo(Activity act, String accid) {
        ReportActivity.start(act, accid);
    }
}
