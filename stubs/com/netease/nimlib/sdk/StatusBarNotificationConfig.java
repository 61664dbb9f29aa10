// Stand-in for the NetEase IM SDK (NIM): how incoming messages show in the status bar.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public boolean ring = true;
    public boolean vibrate = true;
    public String notificationSound;
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public boolean showBadge = true;
}
