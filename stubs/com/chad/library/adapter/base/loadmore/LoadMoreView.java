/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (loadmore.LoadMoreView): the view an adapter
 * shows at the end of its list while more items load. The app only installs one on its
 * adapters and never turns load-more on, so it has no members here.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}
