/*
 * Shows coupons as rows with a styled amount, a title and an expiry text, all taken straight from
 * each CouponsBean.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.CouponsBean;

import java.util.List;

import util.SpanBuilder;

public class Success4Adapter extends MyBaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public Success4Adapter(@Nullable List data) {
        super(R.layout.item_success_4_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponsBean item) {
        TextView ivAmount = helper.getView(R.id.iv_item_success_4_amount);
        TextView tvTitle = helper.getView(R.id.tv_item_success_4_name);
        TextView tvContent = helper.getView(R.id.tv_item_sueccess_4_des);

        SpanBuilder spanBuilder = new SpanBuilder();
        // The yen sign goes through appendScaled with factor 0.5f while the amount is appended
        // plainly, so only the sign carries the scaling; an amount of 20 reads ¥20.
        spanBuilder.appendScaled("¥", 0.5f).append(item.getAmount());
        ivAmount.setText(spanBuilder.build());

        tvTitle.setText(item.getText());
        tvContent.setText(item.getExpText());
    }
}
