/*
 * Binds each ChatPageBean.InterestsBean in a RecyclerView to the item_chat_interest data-binding
 * layout. SimpleDataBindingAdapter handles creating holders and managing the list.
 */
package com.torletor.hiyo.ui.mvvm.page.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.databinding.ItemChatInterestBinding;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.ui.mvvm.binding_recyclerview.adapter.SimpleDataBindingAdapter;

import util.AppConfig2;

public class InterestAdapter extends SimpleDataBindingAdapter<ChatPageBean.InterestsBean, ItemChatInterestBinding> {
    public InterestAdapter(Context context) {
        // The item callback comes from the AppConfig2 singleton, so every instance of this adapter
        // shares the same callback object.
        super(context, R.layout.item_chat_interest, AppConfig2.getInstance().getInterestCallback());
    }

    @Override
    public void onBindItem(ItemChatInterestBinding binding, ChatPageBean.InterestsBean item, RecyclerView.ViewHolder holder) {
        binding.setInterest(item);
    }
}
