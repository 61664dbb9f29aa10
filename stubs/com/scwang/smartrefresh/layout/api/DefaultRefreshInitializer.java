/*
 * Stand-in for SmartRefreshLayout 1.x (api.DefaultRefreshInitializer): sets up each refresh
 * layout as it is built.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
