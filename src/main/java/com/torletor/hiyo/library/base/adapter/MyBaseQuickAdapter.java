package com.torletor.hiyo.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import support.ItemSupport;
import support.DefaultItemSupport;

import java.util.List;

/**
 * One DefaultItemSupport per adapter, shared with getItemProvider, as in the multi-item base.
 */
public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
	private ItemSupport itemProvider;

	/**
	 * Every constructor installs the provider only after super returns, so base-class construction
	 * never sees it.
	 */
	public MyBaseQuickAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
		itemProvider = new DefaultItemSupport();
		w0(itemProvider);
	}

	public MyBaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List data) {
		super( layoutResId, data);
		itemProvider = new DefaultItemSupport();
		w0(itemProvider);
	}

	public MyBaseQuickAdapter(@Nullable List data) {
		super( data);
		itemProvider = new DefaultItemSupport();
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
	 * Data is cleared before the empty view is set, so items loaded earlier are lost.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		setNewData(null);
		super.setEmptyView(emptyView);
	}
}
