/*
 * Stand-in for SmartRefreshLayout 1.x (api.DefaultRefreshFooterCreator): makes the footer of
 * each refresh layout that has none.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
