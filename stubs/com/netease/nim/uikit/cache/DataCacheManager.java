// Stand-in for the NetEase IM UI kit: fills the kit's caches after login. Its only cache here is
// the user profiles, which the IM SDK stand-in keeps itself; building it tells the user-info
// observers that the logged-in account's profile is there to read.
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.NimUIKit;

import java.util.Collections;

public class DataCacheManager {
    public static void buildDataCache() {
        String account = NimUIKit.getAccount();
        if (account != null) {
            NimUIKit.getUserInfoObservable().notifyUserInfoChanged(Collections.singletonList(account));
        }
    }
}
