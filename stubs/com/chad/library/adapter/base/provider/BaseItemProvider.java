/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (provider.BaseItemProvider): binds the rows of
 * one view type for a MultipleItemRvAdapter: its layout, its view type, convert() for each row,
 * and the row's click and long click.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Set by the adapter before its rows are bound. */
    public Context context;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
