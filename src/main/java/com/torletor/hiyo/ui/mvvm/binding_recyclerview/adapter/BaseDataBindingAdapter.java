/*
 * RecyclerView ListAdapter base that inflates each row through data binding, letting subclasses
 * pick the layout per view type and fill the binding per item. onCreateViewHolder inflates the
 * layout from getLayoutId and attaches the click and long-click handlers once per holder.
 * onBindViewHolder takes the binding from the row view, passes it with the item to onBindItem,
 * then flushes pending bindings. Clicks reach the optional listeners with the row's current
 * position and item, and submitList hands ListAdapter a fresh copy of the list once the first
 * submission commits.
 */
package com.torletor.hiyo.ui.mvvm.binding_recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataBindingAdapter<M, B extends ViewDataBinding> extends ListAdapter<M, RecyclerView.ViewHolder> {

    public Context context;

    public BaseDataBindingAdapter(Context context, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(diffCallback);
        this.context = context;
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    public abstract void onBindItem(B binding, M item, RecyclerView.ViewHolder holder);


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                getLayoutId(viewType), parent, false);
        final BaseBindingViewHolder holder = new BaseBindingViewHolder(binding.getRoot());
        // The listeners are set once here, not in onBindViewHolder, so the handlers read the
        // position from the holder at click time instead of capturing it.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is looked up on the row view inflated in onCreateViewHolder; the unchecked
        // cast below relies on getLayoutId returning layouts whose binding class is B.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        onBindItem((B) binding, getItem(position), holder);
        if (binding != null) {
            // Applies the values set in onBindItem right away, so the row shows its data before it
            // is measured and drawn rather than on a later frame.
            binding.executePendingBindings();
        }
    }

    public OnItemClickListener<M> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<M> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void handleItemClick(BaseBindingViewHolder holder, View v) {
        if (onItemClickListener != null) {
            // NO_POSITION means the row was removed or the data changed and no position is known
            // yet, so the click is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // viewId is always the row view's id, because only the row view has a listener.
            onItemClickListener.onItemClick(holder.itemView.getId(), getItem(pos), pos);
        }
    }

    public interface OnItemClickListener<M> {
        void onItemClick(int viewId, M item, int pos);
    }

    public OnItemLongClickListener<M> onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener<M> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    private boolean handleItemLongClick(BaseBindingViewHolder holder, View v) {
        if (onItemLongClickListener != null) {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(holder.itemView.getId(), getItem(pos), pos);
            // Returning true consumes the long click; with no listener or no position it returns
            // false, so normal handling goes on.
            return true;
        }
        return false;
    }

    public interface OnItemLongClickListener<M> {
        void onItemLongClick(int viewId, M item, int pos);
    }

    public static class BaseBindingViewHolder extends RecyclerView.ViewHolder {

        public BaseBindingViewHolder(View view) {
            super(view);

        }
    }

    private void commitList(final List<M> list) {
        // 这里需要创建新的数组list
        super.submitList(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    @Override
    public void submitList(@Nullable List<M> list) {
        // The caller's list is submitted first, and once ListAdapter has committed it the callback
        // submits a copy. The adapter therefore ends up holding its own ArrayList, so a later call
        // with the same list object, changed by the caller, is not skipped as identical.
        super.submitList(list, () -> {
            commitList(list);
        });
    }
}
