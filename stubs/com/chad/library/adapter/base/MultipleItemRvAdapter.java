/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (MultipleItemRvAdapter): an adapter whose rows
 * are bound by item providers, one per view type. A subclass registers its providers in
 * registerItemProviders(), names each item's type in getViewType(), and calls
 * finishInitialize() from its constructor.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    private SparseArray<BaseItemProvider> mItemProviders;
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers and takes their layouts; call it from the constructor. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProviders();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProviders();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // A null item gets type 0 here, while the library's multi-type delegate gives it -255.
        return item == null ? 0 : getViewType(item);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mItemProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no ItemProvider for view type " + viewType);
        }
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mItemProviders.get(helper.getItemViewType());
        provider.context = helper.itemView.getContext();
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        bindClick(helper, item, position, provider);
    }

    private void bindClick(final V helper, final T item, final int position,
                           final BaseItemProvider provider) {
        View itemView = helper.itemView;
        if (getOnItemClickListener() == null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    if (helper.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        provider.onClick(helper, item, position);
                    }
                }
            });
        }
        // This is set even when the adapter has an OnItemLongClickListener, replacing the one
        // bindViewClickListener put on the row; the library leaves that listener in place then.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onLongClick(View v) {
                return helper.getAdapterPosition() != RecyclerView.NO_POSITION
                        && provider.onLongClick(helper, item, position);
            }
        });
    }
}
