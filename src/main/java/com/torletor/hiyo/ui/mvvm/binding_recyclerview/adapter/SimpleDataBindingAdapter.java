/*
 * Data-binding adapter for lists whose rows all use one layout, given at construction and returned
 * for every view type.
 */
package com.torletor.hiyo.ui.mvvm.binding_recyclerview.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

public abstract class SimpleDataBindingAdapter<M, B extends ViewDataBinding> extends BaseDataBindingAdapter<M, B> {

    private final int layoutId;

    public SimpleDataBindingAdapter(Context context, int layoutId, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(context, diffCallback);
        // Subclasses still implement onBindItem.
        this.layoutId = layoutId;
    }

    @Override
    @LayoutRes
    public int getLayoutId(int viewType) {
        return layoutId;
    }
}
