/*
 * Holds the chat page state: load and refresh flags, the fetched ChatPageBean, references to two
 * fragments, and like and interest lists shown as one merged list. Changes to likes or interests
 * propagate into mergedItems. The item binding then picks a layout for each item by its class.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.ui.chats.fragment.RecentChatsFragment;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import pagestate.RefreshState2;

public class ChatViewModel extends ViewModel {
    // LiveData state
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<ChatPageBean> chatPage = new MutableLiveData<>();

    // fragment references
    public MutableLiveData<ChatFragmentMvvm> chatFragment = new MutableLiveData<>();
    /**
     * Both fragment LiveData hold null until a caller sets them, so readers need a null check.
     */
    public MutableLiveData<RecentChatsFragment> recentChatsFragment = new MutableLiveData<>();

    // Interests portion
    public ObservableList<ChatPageBean.InterestsBean> interests = new ObservableArrayList<>();
    // Likes header items
    public ObservableList<ChatPageBean.LikeBean> likes = new ObservableArrayList<>();

    // Combined observable list and item binding
    public MergeObservableList<Object> mergedItems = new MergeObservableList<>()
            // likes first, then interests
            .insertList(likes)
            .insertList(interests);
    /**
     * Because likes is inserted first, 2 likes and 3 interests give merged positions 0–1 for likes
     * and 2–4 for interests. LikeBean uses item_header with variable id 16, and InterestsBean uses
     * item_chat_interest with variable id 13. Each id must match its layout's variable.
     */
    public ItemBinding<Object> itemBinding = ItemBinding.of(
            new OnItemBindClass<Object>()
                    .map(ChatPageBean.LikeBean.class, 16, R.layout.item_header)
                    .map(ChatPageBean.InterestsBean.class, 13, R.layout.item_chat_interest)
    );

    // Page state
    public final RefreshState2 pageState = new RefreshState2();
}
