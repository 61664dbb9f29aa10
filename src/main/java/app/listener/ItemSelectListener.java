package app.listener;

import refresh.RefreshListener;

import widget.RefreshPanel;

/**
 * Adapts RefreshListener to a callback that also gets the position fixed at construction. A null
 * callback fails only when refresh fires.
 */
public final class ItemSelectListener implements RefreshListener {

    public interface ItemSelectCallback {
        void onItemSelect(int position, RefreshPanel layout);
    }

    public final ItemSelectCallback callback;
    public final int position;

    public ItemSelectListener(ItemSelectCallback cb, int position) {
        this.callback = cb;
        this.position = position;
    }

    @Override
    public void onRefresh(RefreshPanel layout) {
        callback.onItemSelect(position, layout);
    }
}
