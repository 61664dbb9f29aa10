// Stand-in for the NetEase IM UI kit: the launcher-icon unread badge. Launchers differ and none
// is asked here; the count is kept.
package com.netease.nim.uikit.common.badger;

public class Badger {
    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, Math.min(unreadCount, 99));
    }
}
