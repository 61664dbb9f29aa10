package support;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more view each list adapter of the app installs (MyBaseQuickAdapter,
 * MyBaseMultiItemQuickAdapter).
 */
public class DefaultItemSupport extends LoadMoreView {
}
