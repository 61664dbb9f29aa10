/*
 * Shows coin transaction rows: each log entry becomes a description, a formatted creation time and
 * a signed amount colored by its direction.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.CoinInfoBean;

import java.util.List;

public class CoinRecordAdapter extends MyBaseQuickAdapter<CoinInfoBean.CoinLogsBean, BaseViewHolder> {
    public CoinRecordAdapter(@Nullable List<CoinInfoBean.CoinLogsBean> data) {
        super(R.layout.item_pocket_record_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CoinInfoBean.CoinLogsBean item) {
        TextView tvDesc = (TextView) helper.getView(R.id.tv_item_pocket_top_desc);
        TextView tvDate = (TextView) helper.getView(R.id.tv_item_pocket_date);
        TextView tvAmount = (TextView) helper.getView(R.id.tv_item_pocket_amount);

        tvDesc.setText(item.getOperateDesc());
        // createTime is a numeric string; a value that does not parse as a long makes parseLong
        // throw NumberFormatException.
        tvDate.setText(TimeUtil.getTimeShowString(Long.parseLong(item.getCreateTime()), false));

        // IN gives a plus sign and #FE7300, and OUT gives a minus sign and #52CE46; for example,
        // IN with amount 50 shows "+50". Any other type shows the bare amount and leaves the text
        // color as the reused view last had it.
        String inOutType = item.getInOutType();
        StringBuilder stringAmount = new StringBuilder();
        if (TextUtils.equals(inOutType, "IN")) {
            stringAmount.append("+");
            tvAmount.setTextColor(Color.parseColor("#FE7300"));
        } else if (TextUtils.equals(inOutType, "OUT")) {
            stringAmount.append("-");
            tvAmount.setTextColor(Color.parseColor("#52CE46"));
        } else {
            stringAmount.append("");
        }
        stringAmount.append(item.getAmount());
        tvAmount.setText(stringAmount);
    }
}
