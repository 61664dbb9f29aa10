/*
 * Single-layout counterpart of the multi-item base adapter. Each of the three constructors passes
 * its arguments to BaseQuickAdapter, then creates a DefaultItemSupport and registers it as the
 * load-more view. Each setEmptyView overload first replaces the data with null and then delegates,
 * so the list is empty whenever an empty view is installed.
 */
package com.torletor.hiyo.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import support.DefaultItemSupport;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
	/**
	 * Assigned in every constructor and never reassigned, so getItemProvider does not return null
	 * after construction.
	 */
	private LoadMoreView itemProvider;

	public MyBaseQuickAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
		itemProvider = new DefaultItemSupport();
		setLoadMoreView(itemProvider);
	}

	public MyBaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List data) {
		super( layoutResId, data);
		itemProvider = new DefaultItemSupport();
		setLoadMoreView(itemProvider);
	}

	public MyBaseQuickAdapter(@Nullable List data) {
		super( data);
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
