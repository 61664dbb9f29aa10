/*
 * Lists payment methods as rows. Each row has an icon loaded from the bean's icon URL and a
 * description text, with a divider under every row except the last.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.PayMethodBean;

import java.util.List;

import image.ImageLoader;

public class PayTypeAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {

    public PayTypeAdapter(@Nullable List<PayMethodBean> data) {
        super(R.layout.item_popup_pay_vip, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayMethodBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_vip_pay_icon);
        TextView tvName = helper.getView(R.id.tv_vip_buy_name);
        View lineView = helper.getView(R.id.view_vip_pay_line);

        // The icon is center-cropped into its view by the project's ImageLoader, which uses the
        // adapter's mContext.
        ImageLoader.with(mContext).load(item.getPayTypeIcon()).centerCrop().into(ivIcon);
        tvName.setText(item.getPayTypeDesc());
        // With three methods, only the row at layout position 2 hides its divider, so the list
        // ends without a trailing line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        }
    }
}
