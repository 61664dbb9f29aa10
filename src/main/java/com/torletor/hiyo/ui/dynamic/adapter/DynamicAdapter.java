/*
 * Binds feed cards with a cover image sized from half the screen width, showing either the post's
 * first image or the launcher icon. It also binds the author's avatar, nickname and like count,
 * and a heart whose image and enabled state depend on whether the user already liked the post.
 * Heart taps are delivered through the adapter's child click listener.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.DynamicBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import image.ImageLoader;

import com.blankj.utilcode.util.ScreenUtils;

public class DynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public DynamicAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_fg_dynamic_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicBean item) {

        ImageView iv_item_fg_dynamic_head = helper.getView(R.id.iv_item_fg_dynamic_head);
        CircleImageView iv_fg_dynamic_user = helper.getView(R.id.iv_fg_dynamic_user);
        ImageView iv_fg_dynamic_heart = helper.getView(R.id.iv_fg_dynamic_heart);
        TextView tv_fg_dynamic_content = helper.getView(R.id.tv_fg_dynamic_content);
        TextView tv_fg_dynamic_like = helper.getView(R.id.tv_fg_dynamic_like);


        // The cover is half the screen wide, and 1.2 times that tall at adapter position 0 or 1.3
        // times otherwise. On a 1080 px screen this gives 540 by 648 for the first card and 540 by
        // 702 for the rest.
        ViewGroup.LayoutParams headParams = iv_item_fg_dynamic_head.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        width /= 2;
        headParams.height = (int) (width * (helper.getAdapterPosition() == 0 ? 1.2 : 1.3));
        headParams.width = width;
        iv_item_fg_dynamic_head.setLayoutParams(headParams);

        List<String> imgs = item.getImgList();
        // A null or empty image list falls back to the launcher icon, so a recycled view never
        // keeps the previous post's cover.
        if (imgs != null && !imgs.isEmpty()) {
            ImageLoader.with(mContext).load(imgs.get(0)).centerCrop().into(iv_item_fg_dynamic_head);
        } else {
            iv_item_fg_dynamic_head.setImageResource(R.mipmap.ic_launcher);
        }

        ImageLoader.with(mContext)
                .load(item.getAvatarGif()).centerCrop().into(iv_fg_dynamic_user);

        tv_fg_dynamic_content.setText(item.getNickName());
        tv_fg_dynamic_like.setText(String.valueOf(item.getLikeNum()));

        // The count view is hidden when the like number is zero or negative, although its text is
        // still set above.
        if (item.getLikeNum() > 0) {
            tv_fg_dynamic_like.setVisibility(View.VISIBLE);
        } else {
            tv_fg_dynamic_like.setVisibility(View.GONE);
        }

        if (item.isUserLiked()) {
            iv_fg_dynamic_heart.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_like_selected));
            // A disabled view receives no clicks, so once the post is liked, heart taps stop
            // reaching the child click listener.
            iv_fg_dynamic_heart.setEnabled(false);
        } else {
            iv_fg_dynamic_heart.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_list_like_unselected));
            iv_fg_dynamic_heart.setEnabled(true);
        }
        // Registers the heart so its taps go to the item child click listener set on this adapter.
        helper.addOnClickListener(R.id.iv_fg_dynamic_heart);
    }


}
