// Stand-in for the NetEase IM UI kit: the app's handler of "report this user".
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface ReportListener {
    void onReportUserInfo(Activity activity, String account);
}
