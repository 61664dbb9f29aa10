/*
 * Lists plain strings, each shown unchanged in the name text view of item_success_1_layout.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class Success1Adapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public Success1Adapter(@Nullable List data) {
        super(R.layout.item_success_1_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item_success_1_name);
        // No formatting is applied, so any prefix or unit must already be part of the string.
        textView.setText(item);
    }
}
