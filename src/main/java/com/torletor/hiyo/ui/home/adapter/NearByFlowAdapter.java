/*
 * Binds each NearByDateBean to an item_near_by cell by loading its image URL into the cell's
 * rounded avatar view. It sets nothing else in the cell.
 */
package com.torletor.hiyo.ui.home.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.NearByDateBean;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NearByFlowAdapter extends BaseQuickAdapter<NearByDateBean, BaseViewHolder> {
    public NearByFlowAdapter(@Nullable List<NearByDateBean> data) {
        super(R.layout.item_near_by, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NearByDateBean item) {
        RoundAngleImageFourView ivAvatar = helper.getView(R.id.iv_item_nearby_head);
        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk. Glide
        // replaces any earlier request on the same view, so a recycled cell doesn't show an older
        // load.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);
    }
}
