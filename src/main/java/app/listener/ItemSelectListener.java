package app.listener;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Adapts OnRefreshListener to a callback that also gets the position fixed at construction. A null
 * callback fails only when refresh fires.
 */
public final class ItemSelectListener implements OnRefreshListener {

    public interface ItemSelectCallback {
        void onItemSelect(int position, RefreshLayout layout);
    }

    public final ItemSelectCallback callback;
    public final int position;

    public ItemSelectListener(ItemSelectCallback cb, int position) {
        this.callback = cb;
        this.position = position;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        callback.onItemSelect(position, layout);
    }
}
