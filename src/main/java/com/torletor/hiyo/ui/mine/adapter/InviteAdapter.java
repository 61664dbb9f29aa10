/*
 * Shows invite ranking rows: position, nickname, an animated avatar loaded with Glide, a styled
 * invite text and an optional share code.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.RankDateBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteAdapter extends MyBaseQuickAdapter<RankDateBean.RanksBean, BaseViewHolder> {

    public InviteAdapter(@Nullable List<RankDateBean.RanksBean> data) {
        super(R.layout.item_invite_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankDateBean.RanksBean item) {
        TextView tvPosition = (TextView) helper.getView(R.id.tv_item_rank_position);
        CircleImageView iv = (CircleImageView) helper.getView(R.id.iv_item_invite_head);
        TextView tvName = (TextView) helper.getView(R.id.tv_item_invite_name);
        TextView tvSituation = (TextView) helper.getView(R.id.tv_item_invite_grade);
        TextView tvCode = (TextView) helper.getView(R.id.tv_item_invite_code);

        tvPosition.setText(item.getPosition());
        tvName.setText(item.getNickName());
        // Glide ties the load to mContext's lifecycle and replaces any earlier load on this reused
        // image view.
        Glide.with(mContext).load(item.getAvatarGif()).into(iv);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE6C2E"));
        // The invite text goes through MyApplication.applyMarkupStyles with a #FE6C2E
        // foreground-color span, as DetailAdapter does for its rows.
        tvSituation.setText(MyApplication.applyMarkupStyles(item.getInviteText(),  colorSpan));

        // A null or empty share code hides the code view. Both branches set visibility because row
        // views are reused; otherwise a code hidden for an earlier row would stay hidden.
        if (TextUtils.isEmpty(item.getShareCode())) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText(item.getShareCode());
        }
    }
}
