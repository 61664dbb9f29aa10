/*
 * Binds each see-me visitor entry into a row of its item layout and animates rows while they are
 * on screen. convert fills the like icon, the status ring, the active-time label, the chat icon
 * and the avatar, which is blurred unless the entry is visited or the app reports online audit.
 * When a row attaches, its entry is looked up by layout position to start the wave, breathing and
 * heart effects. Detach and recycle stop those effects, so a row moved to a new entry starts with
 * none running.
 */
package com.torletor.hiyo.ui.chats.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.widget.LoveView;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import image.ImageLoader;

import util.SpanBuilder;

/**
 * 谁看过我
 */
public class SeeMeListAdapter extends MyBaseQuickAdapter<SeeMeChatsBean.DetailsBean, BaseViewHolder> {

    /**
     * A single layout serves every row, and all view ids read in convert and the lifecycle hooks
     * come from it.
     */
    public SeeMeListAdapter(@Nullable List<SeeMeChatsBean.DetailsBean> data) {
        super(R.layout.item_chat_see_me_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SeeMeChatsBean.DetailsBean item) {
        ConstraintLayout parent = helper.getView(R.id.ctl_item_see_me_parent);
        ImageView headIcon = helper.getView(R.id.iv_item_see_me_avatar);
        TextView visitedTxt = helper.getView(R.id.tv_item_see_me_count);
        TextView nickData = helper.getView(R.id.tv_item_see_me_desc);
        ImageView lovesIcon = helper.getView(R.id.tv_item_see_me_prise);
        CircleImageView achiveIcon = helper.getView(R.id.iv_item_see_me_achive);
        ImageView chatsIcon = helper.getView(R.id.iv_item_see_me_chat);
        ImageView newVisited = helper.getView(R.id.iv_item_see_me_new);
        // The chat icon becomes a child-click target; taps go to whatever item-child click
        // listener the host sets on the adapter.
        helper.addOnClickListener(R.id.iv_item_see_me_chat);
        // The gradient overlay tracks only the visited flag; online audit unblurs the avatar but
        // leaves this overlay hidden.
        helper.setVisible(R.id.view_item_see_me_gradient, item.isCheckVisited());

        String headImg = item.getHeadImg();
        String visitedData = item.getVisitedText();
        String activeTime = item.getActiveTime();
        int onlinestate = item.getActiveType();
        if (item.isCheckLiked()) {
            lovesIcon.setVisibility(View.VISIBLE);
        } else {
            lovesIcon.setVisibility(View.GONE);
        }

        // If the active time is empty or null the status ring is hidden regardless of type;
        // otherwise types 2 and 3 show it, type 1 shows it with a dark gray border, and type 0
        // hides it.
        if (!TextUtils.isEmpty(activeTime)) {
            if (onlinestate == 3 || onlinestate == 2) {
                achiveIcon.setVisibility(View.VISIBLE);
            } else if (onlinestate == 1) {
                achiveIcon.setVisibility(View.VISIBLE);
                achiveIcon.setBorderColor(mContext.getResources().getColor(R.color.gray_dark));
            } else if (onlinestate == 0) {
                achiveIcon.setVisibility(View.GONE);
            }
        } else {
            achiveIcon.setVisibility(View.GONE);
        }


        // The description text is the active time with two leading spaces.
        SpanBuilder builder = new SpanBuilder();
        builder.append("  ").append(activeTime);

        // The strong flag selects the chat icon here and, on attach, whether the hearts fly.
        ImageLoader.with(mContext)
                .load(item.isCheckStrong() ? R.mipmap.icon_chat_see_me : R.mipmap.icon_chat_b)
                .into(chatsIcon);

        nickData.setText(builder.build());
        // Both branches cache the source and transformed images on disk; a not-yet-visited entry
        // outside audit gets a blur of radius 25 applied after downsampling by 3.
        if (item.isCheckVisited() || MyApplication.isOnlineAudit()) {
            Glide.with(mContext)
                    .load(headImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headIcon);

        } else {
            Glide.with(mContext)
                    .load(headImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(25, 3))
                    .into(headIcon);
        }
        // A non-empty visit text is shown; an empty one makes the view GONE so it takes no space.
        if (!TextUtils.isEmpty(visitedData)) {
            visitedTxt.setText(item.getVisitedText());
            visitedTxt.setVisibility(View.VISIBLE);
        } else {
            visitedTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        CircleImageView headView = holder.getView(R.id.iv_item_see_me_achive);
        ImageView stickImge = holder.getView(R.id.iv_item_see_me_chat);
        LoveView loveView = holder.getView(R.id.fly_fg_recent_heart);

        // Because of the null checks, the cleanup still runs if the inflated row lacks the ring or
        // heart view.
        super.onViewDetachedFromWindow(holder);
        if (headView != null && headView.getAnimation() != null) {
            headView.clearAnimation();
        }
        if (loveView != null) {
            loveView.stopFlying();
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        CircleImageView headView = holder.getView(R.id.iv_item_see_me_achive);
        ImageView stickImge = holder.getView(R.id.iv_item_see_me_chat);
        LoveView loveView = holder.getView(R.id.fly_fg_recent_heart);

        // This repeats the detach cleanup so a holder reused for another position starts with no
        // breathing animation or flying hearts.
        super.onViewRecycled(holder);
        if (headView != null && headView.getAnimation() != null) {
            headView.clearAnimation();
        }
        if (loveView != null) {
            loveView.stopFlying();
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        WaveView waveView = holder.getView(R.id.wave_item_see_me_achive);
        CircleImageView headView = holder.getView(R.id.iv_item_see_me_achive);
        ImageView stickImge = holder.getView(R.id.iv_item_see_me_chat);
        LoveView loveView = holder.getView(R.id.fly_fg_recent_heart);
        //动画设置
        Animation breathingAnim = AnimationUtils.loadAnimation(mContext, R.anim.breathanim);
        breathingAnim.setRepeatCount(Animation.INFINITE);

        List<SeeMeChatsBean.DetailsBean> datas = getData();
        if (null != datas && datas.size() != 0) {
            // The holder's layout position indexes getData() directly, so row positions must equal
            // list indices.
            SeeMeChatsBean.DetailsBean item = datas.get(holder.getLayoutPosition());

            int onlineState = item.getActiveType();
            // Only active type 3 gets the green wave and breathing avatar ring; any other type
            // stops the wave and clears an animation left over from an earlier entry.
            if (onlineState == 3) {
                waveView.setColor(ContextCompat.getColor(mContext, R.color.color_green_online));
                waveView.start();
                headView.startAnimation(breathingAnim);

            } else {
                waveView.stop();
                if (headView.getAnimation() != null) {
                    headView.clearAnimation();
                }
            }
            // For strong entries the heart view is made visible and started with an interval of
            // 500; any other entry just stops it.
            if (item.isCheckStrong()) {

                loveView.setVisibility(View.VISIBLE);
                loveView.setIntervalDuration(500);
                loveView.startFlying(true);
            } else {
                loveView.stopFlying();
            }
        }
    }
}
