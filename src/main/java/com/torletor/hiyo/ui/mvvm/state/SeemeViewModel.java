/*
 * Holds the see-me list state: the SeeMeChatsBean, loading, refresh, empty and load-more flags,
 * paging counters, a title, a SeeState, and DatasBean rows. The rows are shown through a merged
 * list. Adding to or removing from datas updates mergedItems, which the item binding renders.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DatasBean;
import com.torletor.hiyo.model.SeeMeChatsBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import pagestate.SeeState;

public class SeemeViewModel extends ViewModel {
    public MutableLiveData<SeeMeChatsBean> seeMeChats = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> empty = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingMore = new MutableLiveData<>();
    /**
     * pageIndex and pageCount have no initial value and read null until set, so unboxing them for
     * arithmetic needs a null check first.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    public MutableLiveData<Boolean> showFlag = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();
    public final SeeState pageState = new SeeState();
    // list items
    public ObservableList<DatasBean> datas = new ObservableArrayList<>();
    public MergeObservableList<Object> mergedItems = new MergeObservableList<>().insertList(datas);
    /**
     * Each DatasBean is bound with item_seeme_data through variable id 6, which must match that
     * layout's variable. Other classes have no mapping.
     */
    public ItemBinding<Object> itemBinding = ItemBinding.of(
            new OnItemBindClass<Object>()
                    .map(DatasBean.class, 6, R.layout.item_seeme_data)
    );
}
