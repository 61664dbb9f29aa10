/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (loadmore.LoadMoreView): the view an adapter
 * shows at the end of its list while more items load. It keeps the load status; the app only
 * sets one on its adapters and never turns load-more on.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }
}
