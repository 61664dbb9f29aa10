/*
 * Binds quick reply entries into a list. Type 1 entries hide the image and pass the name to
 * MoonUtil for display with bottom-aligned image spans. All other types show the image loaded by
 * Glide, caching all data to disk, and set the name as plain text.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.adapter;

import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.widget.popup.QuickRepalyBean;

import java.util.List;

public class QuickReplayAdapter extends MyBaseQuickAdapter<QuickRepalyBean, BaseViewHolder> {


    public QuickReplayAdapter(@Nullable List<QuickRepalyBean> data) {
        super(R.layout.item_quick_replay, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickRepalyBean item) {
        ImageView img=helper.getView(R.id.iv_item_qiuck_send_img);
        TextView tvName=helper.getView(R.id.tv_item_quick_send_name);
        // Recycled rows can come from the other branch, so each branch sets the image visibility
        // itself.
        if(item.getType()==1){
            img.setVisibility(View.GONE);
            MoonUtil.identifyFaceExpression(mContext, tvName, item.getName(),
                                            ImageSpan.ALIGN_BOTTOM);
        }else{
            img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getNormalUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            tvName.setText(item.getName());
        }
    }
}
