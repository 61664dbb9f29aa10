// Stand-in for the NetEase IM UI kit: a RecyclerView adapter with several item types, each with
// its layout and its item-binding class. One binding object is kept per item key and binds the
// item to whichever row shows it.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub has no fetch-more or load-more rows, headers or empty view as the kit's adapter has,
 * so every position maps straight to an index of mData.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected List<T> mData;
    protected final RecyclerView mRecyclerView;
    protected Map<Class<? extends RecyclerViewHolder>, Integer> holder2ViewType = new HashMap<>();

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    private final Map<Integer, Map<String, RecyclerViewHolder>> multiTypeViewHolders = new HashMap<>();
    private boolean scrolling;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mData = data == null ? new ArrayList<T>() : data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    /** The binding object of the item with this key, made on first use. */
    public RecyclerViewHolder getViewHolder(int viewType, String itemKey) {
        Map<String, RecyclerViewHolder> holders = multiTypeViewHolders.get(viewType);
        if (holders == null) {
            holders = new HashMap<>();
            multiTypeViewHolders.put(viewType, holders);
        }
        RecyclerViewHolder holder = holders.get(itemKey);
        if (holder == null) {
            Class<? extends RecyclerViewHolder> cls = holderClasses.get(viewType);
            try {
                holder = cls.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make view holder " + cls, e);
            }
            holders.put(itemKey, holder);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position), position, scrolling);
    }

    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        getViewHolder(getViewType(item), getItemKey(item)).convert(holder, item, position, isScrolling);
    }
}
