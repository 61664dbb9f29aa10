/*
 * Shows a list of strings, one per row, each written into the tv_item_number text view of
 * item_number_layout.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class NumberAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public NumberAdapter(@Nullable List data) {
        super(R.layout.item_number_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The item string is shown as is, with no trimming or formatting.
        TextView otp = helper.getView(R.id.tv_item_number);
        otp.setText(item);
    }
}
