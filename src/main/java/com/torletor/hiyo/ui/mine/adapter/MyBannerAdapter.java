/*
 * Loads each banner URL center-cropped into the item image and shows the head overlay only on the
 * row at layout position 0.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

import image.ImageLoader;

/**
 * 自己个人信息头部广告
 */
public class MyBannerAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public MyBannerAdapter(@Nullable List<String> data) {
        super(R.layout.item_my_banner_layout_mine, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView itemImg = helper.getView(R.id.iv_item_my_banner_img_mine);
        ImageView itemHead = helper.getView(R.id.iv_item_my_banner_head_mine);

        ImageLoader.with(mContext).load(item).centerCrop().into(itemImg);
        // Set on every bind because a recycled view may still carry the visibility from another
        // position.
        itemHead.setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
    }
}
