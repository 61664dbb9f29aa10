/*
 * Base adapter for multi-type lists. It installs a DefaultItemSupport as its load-more view when
 * constructed, and it clears its data before any empty view is set, so every subclass gets the
 * same footer and empty-state behaviour.
 */
package com.torletor.hiyo.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import support.DefaultItemSupport;

import java.util.List;

public abstract class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
    extends BaseMultiItemQuickAdapter<T, K> {
	/**
	 * Created once in the constructor and kept so callers can reach the exact load-more view this
	 * adapter uses.
	 */
	private LoadMoreView itemProvider;

	public MyBaseMultiItemQuickAdapter(List data) {
		super(data);
		itemProvider = new DefaultItemSupport();
		setLoadMoreView(itemProvider);
	}

	public LoadMoreView getItemProvider() {
		return itemProvider;
	}

	// Data is cleared first so that the empty view is shown.
	@Override
	public void setEmptyView(int index) {
		setNewData(null);
		super.setEmptyView(index);
	}

	@Override
	public void setEmptyView(int index, ViewGroup parent) {
		setNewData(null);
		super.setEmptyView(index, parent);
	}

	@Override
	public void setEmptyView(View emptyView) {
		setNewData(null);
		super.setEmptyView(emptyView);
	}
}
