package com.torletor.hiyo.ui.mvvm.page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import h3.c_2;

import il.b_2;

import java.util.List;

import kf.a_2;

public class OtherImageAdapter extends MyBaseQuickAdapter<OtherUserBean.AvatarDto, BaseViewHolder> {
    public OtherImageAdapter(List<OtherUserBean.AvatarDto> avatar) {
        super(R.layout.item_other_photo, avatar);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OtherUserBean.AvatarDto item) {
        RoundAngleImageFourView headImg = baseViewHolder.getView(R.id.iv_item_my_banner_img_mine);
        ImageView imgCorner = (RoundAngleImageFourView) baseViewHolder.getView(R.id.iv_item_my_banner_corner);
        if (item.getLock()!=null){
            a_2.i(x).r(item.getImageUrl()).f().o(c_2.a).J0( new b_2(25)).w0(R.color.grey_d8).x(R.color.grey_d8).i1(headImg);
        }else {
            a_2.i(x).r(item.getImageUrl()).o(c_2.a).f().i1(headImg);
        }
        if (item.isSelected()){
            imgCorner.setVisibility(View.VISIBLE);
        } else {
            imgCorner.setVisibility(View.GONE);
        }
    }
}
