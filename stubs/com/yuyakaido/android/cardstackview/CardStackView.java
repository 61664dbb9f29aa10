/*
 * Stand-in for card-stack-view (CardStackView): a RecyclerView whose layout manager is a
 * CardStackLayoutManager; flings are left to the stack's own swipe, swipe() sends the top card
 * away by code, and the stack's top follows its adapter's changes.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's constructor also attaches its snap helper to the view; this stub adds nothing
     * to RecyclerView's constructor.
     */
    public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager manager) {
        if (manager != null && !(manager instanceof CardStackLayoutManager)) {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
        super.setLayoutManager(manager);
    }

    /**
     * Unlike the library, which sets a new CardStackLayoutManager here when none is set, this stub
     * leaves the layout manager as it is, so one must be set separately.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getLayoutManager() instanceof CardStackLayoutManager) {
                ((CardStackLayoutManager) getLayoutManager()).onDataChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (getLayoutManager() instanceof CardStackLayoutManager) {
                ((CardStackLayoutManager) getLayoutManager()).onItemsInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (getLayoutManager() instanceof CardStackLayoutManager) {
                ((CardStackLayoutManager) getLayoutManager()).onItemsRemoved(positionStart, itemCount);
            }
        }
    };

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipe();
        }
    }
}
