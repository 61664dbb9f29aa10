/*
 * Holds the audit home screen's state: loading, refreshing and empty flags as LiveData, a
 * PageState, and HomeBean items. The items are exposed through a merged list and a class-based
 * item binding. Adding to or removing from homeItems propagates to mergedItems, which a
 * binding-collection RecyclerView reads.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.HomeBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import pagestate.PageState;

public class AuditViewModel extends ViewModel {
    // LiveData state
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> empty = new MutableLiveData<>();

    // Home portion
    public ObservableList<HomeBean> homeItems = new ObservableArrayList<>();

    // Page state
    public final PageState pageState = new PageState();

    // Combined observable list and item binding
    public MergeObservableList<Object> mergedItems = new MergeObservableList<>()
            .insertList(homeItems);
    /**
     * Each HomeBean is bound with item_audit_home through variable id 11, which must match that
     * layout's binding variable. Items of any other class have no mapping here.
     */
    public ItemBinding<Object> itemBinding = ItemBinding.of(
            new OnItemBindClass<Object>().map(HomeBean.class, 11, R.layout.item_audit_home)
    );
}
