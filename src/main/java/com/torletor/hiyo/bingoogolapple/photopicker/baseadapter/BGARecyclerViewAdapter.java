/*
 * Turns a list of models into item views, using the item's layout id as the view type.
 * onCreateViewHolder inflates the view, wraps it in a ViewHelper, wires the whole-item tap and
 * lets the subclass register its child views once per holder. onBindViewHolder then passes each
 * position's model to fillData. The adapter keeps the caller's list itself and does not copy it,
 * so a change made through getData needs a notify call from the caller.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.OnItemClickListener;
import adapter.ViewHelper;

/**
 * Base of the photo picker's list adapters. The view type is the layout id of the item
 * (getItemViewType gives the default layout unless overridden); each item view gets a ViewHelper,
 * the subclass registers its child click views in setItemChildListener and binds the item in
 * fillData. A tap on an item goes to the OnItemClickListener.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.HelperHolder> {
    protected final int mDefaultItemLayoutId;
    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    protected List<M> mData;
    private OnItemClickListener onItemClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mDefaultItemLayoutId = defaultItemLayoutId;
        this.mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The constructor and setData never leave mData null, but a subclass can assign it
        // directly, hence the guard.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here reaches onCreateViewHolder as viewType and is inflated directly,
        // so an override must return a layout resource id.
        return mDefaultItemLayoutId;
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    /**
     * Replaces the items; null empties the list.
     */
    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Every row is redrawn because no finer change is known.
        notifyDataSetChanged();
    }

    public void setItems(List<M> data) {
        setData(data);
    }

    public void setOnRVItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public HelperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final HelperHolder holder = new HelperHolder(itemView, new ViewHelper(mRecyclerView, itemView));
        itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured, so it stays correct after
            // items move. NO_POSITION means the holder is leaving or its data is pending, and such
            // a tap is dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(mRecyclerView, v, position);
            }
        });
        // This runs once per created holder, not once per bind, so listeners set here must not
        // rely on a fixed position.
        setItemChildListener(holder.helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HelperHolder holder, int position) {
        fillData(holder.helper, position, getItem(position));
    }

    /**
     * Registers the child views of an item of the given type whose taps are reported.
     */
    public void setItemChildListener(ViewHelper helper, int viewType) {
    }

    public abstract void fillData(ViewHelper helper, int position, M model);

    public static class HelperHolder extends RecyclerView.ViewHolder {
        final ViewHelper helper;

        HelperHolder(View itemView, ViewHelper helper) {
            super(itemView);
            this.helper = helper;
        }
    }
}
