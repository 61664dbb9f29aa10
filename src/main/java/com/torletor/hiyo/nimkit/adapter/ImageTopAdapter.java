/*
 * Shows a list of image URL strings, one per row, loading each into the row's image view through
 * ImageLoader with center cropping, using the item_p2p_top_image_layout row layout.
 */
package com.torletor.hiyo.nimkit.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

import image.ImageLoader;

public class ImageTopAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public ImageTopAdapter(@Nullable List<String> data) {
        super(R.layout.item_p2p_top_image_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String url) {
        ImageView iv_item_p2p_top_image_img = holder.getView(R.id.iv_item_p2p_top_image_img);
        ImageLoader.with(mContext).load(url).centerCrop().into(iv_item_p2p_top_image_img);
    }
}
