/*
 * Binds each OtherUserBean.UserTopicDto to the item_other_dynamic layout through its binding
 * variable. SimpleDataBindingAdapter handles the holders and the list.
 */
package com.torletor.hiyo.ui.mvvm.page.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.databinding.ItemOtherDynamicBinding;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.ui.mvvm.binding_recyclerview.adapter.SimpleDataBindingAdapter;

import util.AppConfig2;

public class OtherPostAdapter extends SimpleDataBindingAdapter<OtherUserBean.UserTopicDto, ItemOtherDynamicBinding> {
    public OtherPostAdapter(Context context) {
        // The item callback is read from the AppConfig2 singleton on each construction, so all
        // instances share one callback object.
        super(context, R.layout.item_other_dynamic, AppConfig2.getInstance().getUserTopicCallback());
    }

    @Override
    public void onBindItem(ItemOtherDynamicBinding binding, OtherUserBean.UserTopicDto item, RecyclerView.ViewHolder holder) {
        binding.setUserTopic(item);
    }
}
