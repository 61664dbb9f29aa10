/*
 * Holds the likes-you and visitor screen state: SemBean and VisitorBean results, swipe and list
 * request states, loading and empty flags, header and footer texts, and two separate merged lists.
 * One merged list holds top users and the other holds visitor details. Each has its own item
 * binding, so the two RecyclerViews update independently. The tags list is in neither merged list.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.model.VisitorBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import pagestate.ListState;
import pagestate.SwipeState;

public class LikeYouViewModel extends ViewModel {
    public MutableLiveData<SemBean> semInfo = new MutableLiveData<>();
    public MutableLiveData<VisitorBean> visitorInfo = new MutableLiveData<>();

    // Request states
    public final SwipeState swipeState = new SwipeState();
    public final ListState listState = new ListState();

    // Observable flags
    public final ObservableField<Boolean> isEmptyField = new ObservableField<>();
    public final ObservableField<Boolean> isLoadingField = new ObservableField<>();

    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingMore = new MutableLiveData<>();
    // header portion
    public MutableLiveData<String> titleText = new MutableLiveData<>();
    public MutableLiveData<String> subtitleText = new MutableLiveData<>();

    // top / visitor portions
    public MutableLiveData<String> footerText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEmpty = new MutableLiveData<>();

    public ObservableList<VisitorBean.VisitorMsgBean.MsgUsersBean> topUsers = new ObservableArrayList<>();

    public ObservableList<VisitorBean.DetailsBean> visitorDetails = new ObservableArrayList<>();
    public ObservableList<String> tags = new ObservableArrayList<>();

    // Combined observable lists & item bindings for likeYou and visitor
    public MergeObservableList<Object> mergedTopItems = new MergeObservableList<>()
            .insertList(topUsers);
    /**
     * MsgUsersBean items use item_visitor_top with variable id 19, which must match that layout's
     * variable.
     */
    public ItemBinding<Object> topItemBinding = ItemBinding.of(
            new OnItemBindClass<Object>().map(VisitorBean.VisitorMsgBean.MsgUsersBean.class, 19, R.layout.item_visitor_top)
    );

    public MergeObservableList<Object> mergedDetailItems = new MergeObservableList<>()
            .insertList(visitorDetails);
    /**
     * DetailsBean items use item_visitor_detail with variable id 8. Changes to visitorDetails
     * reach only mergedDetailItems, never mergedTopItems.
     */
    public ItemBinding<Object> detailItemBinding = ItemBinding.of(
            new OnItemBindClass<Object>().map(VisitorBean.DetailsBean.class, 8, R.layout.item_visitor_detail)
    );
}
