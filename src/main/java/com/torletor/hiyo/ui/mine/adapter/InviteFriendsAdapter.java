/*
 * Shows invited friends: each row has an avatar loaded with Glide, the nickname, a status text and
 * the invite time.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.InviteFriendsBean;

import java.util.List;

import app.util.DateUtils;

public class InviteFriendsAdapter extends MyBaseQuickAdapter<InviteFriendsBean.FriendsBean, BaseViewHolder> {
    public InviteFriendsAdapter(@Nullable List<InviteFriendsBean.FriendsBean> data) {
        super(R.layout.item_invite_friend_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InviteFriendsBean.FriendsBean item) {
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_item_friend_head);
        TextView tvName = (TextView) helper.getView(R.id.tv_item_friend_name);
        TextView tvState = (TextView) helper.getView(R.id.tv_item_friend_state);
        TextView tvTime = (TextView) helper.getView(R.id.tv_item_friend_time);

        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        tvName.setText(item.getNickName());
        tvState.setText(item.getStatusText());

        // checkStatusStrong makes the status #FE6C2E; otherwise it is #666666. The color is set on
        // every bind so reused rows do not keep an old color.
        tvState.setTextColor(Color.parseColor(item.isCheckStatusStrong() ? "#FE6C2E" : "#666666"));
        // DateUtils formats the time with the pattern yyyy-MM-dd HH:mm, so it shows as
        // year-month-day with a 24-hour clock.
        tvTime.setText(DateUtils.format(item.getTime(), "yyyy-MM-dd HH:mm"));

    }
}
