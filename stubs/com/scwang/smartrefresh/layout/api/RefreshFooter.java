/*
 * Stand-in for SmartRefreshLayout 1.x (api.RefreshFooter): the view shown below the content while
 * loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the no-more-data state; true when the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
