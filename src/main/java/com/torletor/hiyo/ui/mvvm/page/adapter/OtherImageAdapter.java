/*
 * Shows a user's photos in a list, loading each image URL into a rounded image view and toggling a
 * corner marker per item. Photos whose lock value is non-null are drawn blurred, with grey
 * placeholder and error colors. The rest load plainly. Both paths use Glide's
 * DiskCacheStrategy.ALL.
 */
package com.torletor.hiyo.ui.mvvm.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import image.ImageLoader;

public class OtherImageAdapter extends MyBaseQuickAdapter<OtherUserBean.AvatarDto, BaseViewHolder> {
    public OtherImageAdapter(List<OtherUserBean.AvatarDto> avatar) {
        super(R.layout.item_other_photo, avatar);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OtherUserBean.AvatarDto item) {
        RoundAngleImageFourView headImg = baseViewHolder.getView(R.id.iv_item_my_banner_img_mine);
        ImageView imgCorner = (RoundAngleImageFourView) baseViewHolder.getView(R.id.iv_item_my_banner_corner);
        // Any non-null lock value selects the blurred path, whatever its content.
        // BlurTransformation(25) blurs with radius 25.
        if (item.getLock()!=null){
            ImageLoader.with(mContext).load(item.getImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform( new BlurTransformation(25)).placeholder(R.color.grey_d8).error(R.color.grey_d8).into(headImg);
        }else {
            ImageLoader.with(mContext).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(headImg);
        }
        // Both branches set visibility because a recycled holder keeps the previous item's state.
        // Without the GONE branch, a marker could stay on an unselected photo.
        if (item.isSelected()){
            imgCorner.setVisibility(View.VISIBLE);
        } else {
            imgCorner.setVisibility(View.GONE);
        }
    }
}
