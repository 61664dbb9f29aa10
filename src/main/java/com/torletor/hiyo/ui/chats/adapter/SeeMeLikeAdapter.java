/*
 * Binds recent-visitor entries into notification-style rows, blurring every image of an entry the
 * user has not unlocked. convert sets the rounded card, the chat-style timestamp, the real-person
 * badge, the name, the age-distance text, the action text, an optional single image and up to
 * three avatar thumbnails, all loaded through ImageLoader with full disk caching and center crop.
 * The visited flag read once per bind drives the blur on every image and the outcome of tapping
 * the chat label. handleVisitClick either opens a chat with the visitor or builds a purchase
 * popup.
 */
package com.torletor.hiyo.ui.chats.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.model.RecentVisitorBean;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.ChatIntentBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import image.ImageLoader;

public class SeeMeLikeAdapter extends MyBaseQuickAdapter<RecentVisitorBean, BaseViewHolder> {


    /**
     * Only the item list reaches the base adapter; image loads and resources later use the
     * adapter's own mContext.
     */
    public SeeMeLikeAdapter(Context context, @Nullable List<RecentVisitorBean> data) {
        super(R.layout.item_system_notify_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecentVisitorBean item) {

        QMUIConstraintLayout root = helper.getView(R.id.cl_item_system_recent);
        CircleImageView headIcon = helper.getView(R.id.iv_item_system_recent_image);
        TextView username = helper.getView(R.id.tv_item_system_recent_name);
        ImageView authTags = helper.getView(R.id.iv_item_system_recent_mark);
        TextView ageDis = helper.getView(R.id.tv_item_system_recent_message);
        TextView stickName = helper.getView(R.id.tv_item_system_recent_chat);
        ConstraintLayout imagelayout = helper.getView(R.id.ct_item_system_recent_image_list);
        RoundAngleImageFourView image3 = helper.getView(R.id.iv_item_system_recent_image_3);
        RoundAngleImageFourView image2 = helper.getView(R.id.iv_item_system_recent_image_2);
        RoundAngleImageFourView image1 = helper.getView(R.id.iv_item_system_recent_image_1);
        TextView showTime = helper.getView(R.id.tv_item_system_recent_time);
        TextView showMsg = helper.getView(R.id.tv_item_system_recent_action);
        RoundAngleImageFourView imageView = helper.getView(R.id.iv_item_system_recent_head);

        // The corner radius of 8 dp is converted to pixels on every bind and applied to the card
        // root.
        root.setRadius(DensityUtils.dip2px(mContext, 8));
        // The visitor's timestamp becomes display text with the chat-time helper, whose second
        // argument is passed as true.
        String addTime = TimeUtil.getChatTimeShowString(item.getTimestamps(), true);
        boolean isVisited = item.isCheckVisited();

        // The listener captures isVisited and this item at bind time. Each rebind replaces it, so
        // a recycled row never opens the previous entry.
        stickName.setOnClickListener(view -> {
            handleVisitClick(isVisited, item, view);
        });


        // The request is built unfinished so the branch below can either load it sharp or add a
        // blur of radius 20 before loading.
        GlideRequest<Drawable> headRequest = ImageLoader.with(mContext)
                .load(item.getAvatarGif())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        if (isVisited) {
            headRequest.into(headIcon);
        } else {
            headRequest.transform(new BlurTransformation(20)).into(headIcon);
        }
        ////是否实名认证
        if ("PASS".equals(item.getRealPersonAuthStatus())) {
            authTags.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_real_verify_small).diskCacheStrategy(DiskCacheStrategy.ALL).into(authTags);
        } else {
            authTags.setVisibility(View.GONE);
        }
        username.setText(item.getNickName());
        ageDis.setText(item.getAgeDistance());
        showTime.setText(addTime);
        showMsg.setText(item.getText());
        // A missing or empty image URL removes the single image view; otherwise it loads with the
        // same blur rule as the avatar.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideRequest<Drawable> imageRequest = ImageLoader.with(mContext)
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            (isVisited ? imageRequest : imageRequest.transform(new BlurTransformation(20))).into(imageView);
        }
        //头像显示
        if (null == item.getAvatars() || item.getAvatars().size() == 0) {
            imagelayout.setVisibility(View.GONE);
        } else {

            int size = item.getAvatars().size();
            imagelayout.setVisibility(View.VISIBLE);
            // Unused slots are set INVISIBLE, not GONE, so they still take space and the filled
            // thumbnails keep their places in the constraint layout; with two avatars, slots 1 and
            // 2 load indices 0 and 1 and slot 3 stays blank.
            if (size == 1) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.INVISIBLE);
                image3.setVisibility(View.INVISIBLE);
                GlideRequest<Drawable> firstRequest = ImageLoader.with(mContext)
                        .load(item.getAvatars().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                (isVisited ? firstRequest : firstRequest.transform(new BlurTransformation(20))).into(image1);

            } else if (size == 2) {
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.INVISIBLE);
                GlideRequest<Drawable> firstRequest = ImageLoader.with(mContext)
                        .load(item.getAvatars().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                (isVisited ? firstRequest : firstRequest.transform(new BlurTransformation(20))).into(image1);

                GlideRequest<Drawable> secondRequest = ImageLoader.with(mContext)
                        .load(item.getAvatars().get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                (isVisited ? secondRequest : secondRequest.transform(new BlurTransformation(20))).into(image2);
            } else if (size == 3) {

                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                GlideRequest<Drawable> firstRequest = ImageLoader.with(mContext)
                        .load(item.getAvatars().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                (isVisited ? firstRequest : firstRequest.transform(new BlurTransformation(20))).into(image1);

                GlideRequest<Drawable> secondRequest = ImageLoader.with(mContext)
                        .load(item.getAvatars().get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                (isVisited ? secondRequest : secondRequest.transform(new BlurTransformation(20))).into(image2);

                // The third thumbnail reads index 2, so this branch needs the list to hold exactly
                // three entries, as the size check ensures.
                GlideRequest<Drawable> thirdRequest = ImageLoader.with(mContext)
                        .load(item.getAvatars().get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                (isVisited ? thirdRequest : thirdRequest.transform(new BlurTransformation(20))).into(image3);
            }
        }

    }

    /**
     * Receives the flag and item captured at bind time, so the result depends on the entry the row
     * showed when it was bound, not on its current position.
     */
    private void handleVisitClick(boolean isVisited, RecentVisitorBean item, View view) {
        if (isVisited) {
            // A visited entry opens a chat with the visitor's account id and marks the source as
            // "visited".
            new ChatIntentBuilder(mContext, item.getAccountId())
                    .withFrom("visited").open();
        } else {
          // mContext must be an Activity for the cast, and the VisitForm array needs at least
          // eleven entries for index 10; the popup gets that string and a null third argument.
          String [] vipArry = mContext.getResources().getStringArray(R.array.VisitForm);
            new BuyVisitPGPopup((Activity) mContext,vipArry[10],null);
        }
    }
}
