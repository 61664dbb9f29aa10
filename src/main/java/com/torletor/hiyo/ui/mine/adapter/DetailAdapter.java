/*
 * Shows a list of plain strings, one per row. Each string is passed through
 * MyApplication.applyMarkupStyles with a new #FE6C2E foreground-color span, and the result is set
 * on the row's text view. The same styling call is used for the invite text in InviteAdapter.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class DetailAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {


    public DetailAdapter(@Nullable List<String> data) {
        super(R.layout.item_detail_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_item_detail_content);
        tvTitle.setText(MyApplication.applyMarkupStyles(item, new ForegroundColorSpan(Color.parseColor("#FE6C2E"))));
    }
}
