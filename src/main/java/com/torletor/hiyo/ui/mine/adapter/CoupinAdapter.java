/*
 * Shows coupon rows: each coupon's tag badge, title, expiry text and amount are written into a
 * reused row view.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.CouponBean;

import java.util.List;

import util.SpanBuilder;

public class CoupinAdapter extends MyBaseQuickAdapter<CouponBean.CouponsBean, BaseViewHolder> {
    public CoupinAdapter(@Nullable List<CouponBean.CouponsBean> data) {
        super(R.layout.item_coupon_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponBean.CouponsBean item) {
        TextView tvTopTitle = (TextView) helper.getView(R.id.tv_item_coupon_top_title);
        TextView tvDes = (TextView) helper.getView(R.id.tv_item_coupon_des);
        TextView tvAmount = (TextView) helper.getView(R.id.tv_item_coupon_amount);
        TextView tvBtn = (TextView) helper.getView(R.id.tv_item_coupon_btn);
        TextView tvType = (TextView) helper.getView(R.id.tv_item_coupon_tag);
        ConstraintLayout ctItem = (ConstraintLayout) helper.getView(R.id.ct_item_coupon);

        // A non-empty tag is shown as a badge, red when it equals the newcomer_welfarea string and
        // yellow for any other text; a null or empty tag hides the badge.
        String tag = item.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // The comparison is against the resource string in the current locale, so a tag in
            // another language gets the yellow badge.
            if (tag.equals(mContext.getString(R.string.newcomer_welfarea))) {
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_red_half_shape));
            } else {
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_yellow_half_shape));
            }
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(tag);
        } else {
            tvType.setVisibility(View.GONE);
        }

        tvTopTitle.setText(item.getText());
        tvDes.setText(item.getExpText());
        // checkStrong makes the expiry text #FE7300; otherwise it is #999999.
        tvDes.setTextColor(Color.parseColor(item.isCheckStrong() ? "#FE7300" : "#999999"));

        // The amount is preceded by the ¥ sign and a space, appended with a size factor of 0.5;
        // for amount "20" the text reads "¥ 20".
        SpanBuilder spannableStringBuilder = new SpanBuilder();
        spannableStringBuilder.appendWithSize("\u00a5 ", 0.5f);
        spannableStringBuilder.append(item.getAmount());
        tvAmount.setText(spannableStringBuilder.build());
    }
}
