package com.torletor.hiyo.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import entity.MedalItem;

import support.ItemSupport;
import support.DefaultItemSupport;

import java.util.List;

/**
 * Each adapter gets its own DefaultItemSupport, and setting any empty view drops the current data.
 */
public abstract class MyBaseMultiItemQuickAdapter<T extends MedalItem, K extends BaseViewHolder>
    extends BaseMultiItemQuickAdapter<T, K> {
	private ItemSupport itemProvider;

	public MyBaseMultiItemQuickAdapter(List data) {
		super(data);
		itemProvider = new DefaultItemSupport();
		// The instance passed here is the same one getItemProvider returns.
		w0(itemProvider);
	}

	public ItemSupport getItemProvider() {
		return itemProvider;
	}

	// Data is cleared first so that the empty view is shown.
	@Override
	public void m0(int index) {
		setNewData(null);
		super.m0(index);
	}

	@Override
	public void n0(int index, ViewGroup parent) {
		setNewData(null);
		super.n0(index, parent);
	}

	/**
	 * Loaded items are discarded, so set the empty view before loading data, not after.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		setNewData(null);
		super.setEmptyView(emptyView);
	}
}
