package support;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more view each list adapter of the app installs (MyBaseQuickAdapter,
 * MyBaseMultiItemQuickAdapter); it keeps the adapter's load status.
 */
public class DefaultItemSupport extends LoadMoreView {
}
