/*
 * Binds a feed row for a video moment. It builds a GSY video player for the item's first URL with
 * a thumbnail, looping and a list-position tag, and fills the same header and footer fields as the
 * picture rows. Player callbacks update the idle flag held by the VideoPlayerManager singleton.
 * The avatar halo follows the item's active type: a pulsing animation is stored on the halo view
 * as a tag, so the next bind on that recycled view can cancel it. Tapping a tag opens
 * MedalAcitvity for that tag.
 */
package app.moving;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.medal.MedalAcitvity;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.GSYExoSubTitleVideoView;
import com.torletor.hiyo.widget.SpreadView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import image.VipIconLoader;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.Date;
import java.util.List;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import anim.PulseInterpolator;
import video.VideoPlayerManager;

import util.SpanBuilder;

/**
 * Provider for view type 7. It has no fields, so any per-row state, such as the running animator,
 * lives on the views themselves.
 */
public class VideoMomentProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    /**
     * Shows the moment text in black as spanned text. Null or empty content yields empty text;
     * convert calls this only when content is non-empty.
     */
    private void setContentText(TextView tvContent,DynamicBean user) {
        String content = user.getContent();
        SpanBuilder spanBuilder = new SpanBuilder();
        int blackTextColor = ContextCompat.getColor(context, R.color.blackText);

        if (!TextUtils.isEmpty(content)) {
            spanBuilder.appendColored(content, blackTextColor);
        }
        tvContent.setText(spanBuilder.build());
    }
    @Override
    public int layout() {
        return R.layout.item_moving_video;
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {

    }

    @Override
    public void convert(BaseViewHolder holder, DynamicBean recommentDynamicEntity, int i) {
        CircleImageView ivItemMovingHead = holder.getView(R.id.iv_item_moving_head);
        TextView tvItemMovingUser = holder.getView(R.id.tv_item_moving_name);
        ImageView tvItemMovingLevel = holder.getView(R.id.iv_item_moving_vip);
        TextView tvItemMovingContent = holder.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cfItemMoving = holder.getView(R.id.cf_item_moving);
        TextView textLocationAddress = holder.getView(R.id.tv_item_moving_time);
        ImageView ivItemMovingZan = holder.getView(R.id.iv_item_moving_zan);
        TextView tvItemMovingNum = holder.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView standardGSYVideoPlayer = holder.getView(R.id.detail_player);
        // The player view is given the whole item before the option builder configures it below.
        standardGSYVideoPlayer.setItem(recommentDynamicEntity);

        holder.addOnClickListener(R.id.iv_item_moving_more);
        holder.addOnClickListener(R.id.iv_item_moving_zan);
        holder.addOnClickListener(R.id.rl_item_moving);
        holder.addOnClickListener(R.id.iv_item_moving_head);
        holder.addOnClickListener(R.id.tv_item_moving_chat);
        // the thumbnail URL is carried in the video URL's "p" query parameter
        String videoUrl = recommentDynamicEntity.getImgList().get(0);
        // If the URL has no p parameter, thumbnailUrl is null and the thumbnail gets nothing to
        // load.
        Uri uri = Uri.parse(videoUrl);
        String thumbnailUrl = uri.getQueryParameter("p");
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder gsyVideoOptionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        // setShowType is a static GSYVideoType setting, so this call changes the display type for
        // every player, not only this row.
        GSYVideoType.setShowType(4);
        // Both url and videoUrl read entry 0, so the image list must hold at least one entry. The
        // whole URL, query included, is what gets played.
        String url = recommentDynamicEntity.getImgList().get(0);
        standardGSYVideoPlayer.setVisibility(View.VISIBLE);
        // A new thumbnail view is created on each bind and handed to the builder, so rows do not
        // share a thumbnail view.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(thumbnailUrl).into(imageView);
        // The play tag and the holder's layout position mark which list row this player belongs
        // to. Looping restarts playback when the video ends.
        gsyVideoOptionBuilder.setUrl(url).setPlayTag("video").setThumbImageView(imageView).setPlayPosition(holder.getLayoutPosition()).setLooping(true).setVideoAllCallBack(new GSYSampleCallBack() {

            // Each callback runs the base behaviour first, then updates the shared idle flag in
            // VideoPlayerManager: onPrepared clears it and onAutoComplete sets it.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                VideoPlayerManager.getInstance().setIdle(false);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                VideoPlayerManager.getInstance().setIdle(true);
            }

            // On completion the idle flag is set only while the player is not fullscreen;
            // finishing in fullscreen leaves the flag unchanged.
            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);

                if (!standardGSYVideoPlayer.isIfCurrentIsFullscreen()) {
                    VideoPlayerManager.getInstance().setIdle(true);
                }
            }


        }).build(standardGSYVideoPlayer);

        // The back button is hidden as well as the fullscreen button in this inline player.
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        standardGSYVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // The verified badge is shown by the setGone call below only when the real-person status
        // equals PASS exactly.
        boolean verify = false;
        if (!TextUtils.isEmpty(recommentDynamicEntity.getRealPersonAuthStatus())){
            verify =  TextUtils.equals(recommentDynamicEntity.getRealPersonAuthStatus(),"PASS");
        }
        verify = verify && !TextUtils.isEmpty(recommentDynamicEntity.getRealPersonAuthStatus());

        SpreadView spreadView = holder.getView(R.id.wave_item_nearby_head);
        TextView tvAudioPlaying = holder.getView(R.id.tv_item_nearby_online);
        // Views are recycled, so an animator set started for an earlier item may still be running
        // on this halo. It is cancelled, its tag is cleared, and scale and alpha are reset to 1,
        // so a row without a pulse does not keep a half-scaled or faded halo.
        Object previousAnim = spreadView.getTag(R.id.wave_item_nearby_head);
        if (previousAnim instanceof AnimatorSet) {
            ((AnimatorSet) previousAnim).cancel();
            spreadView.setTag(R.id.wave_item_nearby_head, null);
            spreadView.setScaleX(1f);
            spreadView.setScaleY(1f);
            spreadView.setAlpha(1f);
        }
        // Active type "3" shows a pulsing halo, "2" shows it without animation, and any other or
        // empty value hides it. The online label is hidden in every branch.
        if (!TextUtils.isEmpty(recommentDynamicEntity.getActiveType())) {
            if (recommentDynamicEntity.getActiveType().equals("3")) {
                tvAudioPlaying.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Each property runs 0.8, 1, 1, 0.8 over one cycle: it grows to full size, holds,
                // then shrinks back. Infinite repeat is set on each child because AnimatorSet has
                // no repeat count of its own.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 1f, 1f, 0.8f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 1f, 1f, 0.8f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1f, 1f, 0.8f);

                alpha.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(new Animator[]{scaleX, scaleY, alpha});
                // Duration and interpolator set on the set apply to every child, so each pulse
                // cycle lasts 4000 ms, paced by PulseInterpolator.
                animSet.setDuration(4000);
                PulseInterpolator pulseInterpolator = new PulseInterpolator();
                animSet.setInterpolator(pulseInterpolator);
                animSet.start();
                // Stored on the view under its own id, which is the key the next bind reads to
                // find and cancel it.
                spreadView.setTag(R.id.wave_item_nearby_head, animSet);
            } else if (recommentDynamicEntity.getActiveType().equals("2")) {
                tvAudioPlaying.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);


            } else {
                spreadView.setVisibility(View.GONE);
                tvAudioPlaying.setVisibility(View.GONE);

            }
        }else{
            spreadView.setVisibility(View.GONE);
            tvAudioPlaying.setVisibility(View.GONE);
        }

        holder.setGone(R.id.iv_item_moving_verify,verify);

        Glide.with(context)
                .load(recommentDynamicEntity.getAvatarGif())
                .into(ivItemMovingHead);
        tvItemMovingUser.setText(recommentDynamicEntity.getNickName());
        // The icon view is made visible first and hidden again for an empty or unknown level, so a
        // recycled row does not keep the previous item's icon.
        if(recommentDynamicEntity.isVipStatus()){
            tvItemMovingLevel.setVisibility(View.VISIBLE);
            // Levels other than lv1 to lv6 load no icon and hide the view.
            if(!TextUtils.isEmpty(recommentDynamicEntity.getVipLevel())){

                switch (recommentDynamicEntity.getVipLevel()) {
                    case "lv1":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_1, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_2, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_3, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_4, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_5, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_6, Glide.with(context), tvItemMovingLevel);
                        break;
                    default:
                        tvItemMovingLevel.setVisibility(View.GONE);
                        break;
                }

            }else{
                tvItemMovingLevel.setVisibility(View.GONE);
            }
        }else{
            tvItemMovingLevel.setVisibility(View.GONE);
        }


        // Empty content collapses the text view so it takes no space in the row.
        if(TextUtils.isEmpty(recommentDynamicEntity.getContent())){
            tvItemMovingContent.setVisibility(View.GONE);
        }else{
            tvItemMovingContent.setVisibility(View.VISIBLE);
            setContentText(tvItemMovingContent,recommentDynamicEntity);
        }
        // Footer is the time text, then " · " and the position when present. For example, "5 min"
        // and "Park" give "5 min · Park"; with no position it is just "5 min".
        StringBuilder builder = new StringBuilder();
        long createTime=recommentDynamicEntity.getCreateTimeMillis();
        String s= TimeUtil.getTimeFormatText(new Date(createTime),createTime);
        builder.append(s);
        if (!TextUtils.isEmpty(recommentDynamicEntity.getPosition())) {
            builder.append(" ");
            builder.append("·");
            builder.append(" ");
            builder.append(recommentDynamicEntity.getPosition());
        }
        textLocationAddress.setText(builder.toString());
        // The tag list must be non-null. A new adapter is built on each bind, and its items back
        // the click handler below.
        if(recommentDynamicEntity.getTags().isEmpty()){
            cfItemMoving.setVisibility(View.GONE);
        }else{
            cfItemMoving.setVisibility(View.VISIBLE);
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setItems(recommentDynamicEntity.getTags());
            cfItemMoving.setAdapter(tagAdapter);
            cfItemMoving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Looks up the clicked tag by position in the adapter's items, passes it as
                    // the "tag" extra to MedalAcitvity, and returns true to consume the tap.
                    List<String> list = tagAdapter.getItems();
                    Intent intent = new Intent(VideoMomentProvider.this.context, MedalAcitvity.class);
                    intent.putExtra("tag", list.get(position));
                    VideoMomentProvider.this.context.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }
        // Liked state picks the filled or empty drawable. The count prints as a plain decimal: 12
        // becomes "12" and 0 becomes "0".
        if(recommentDynamicEntity.isUserLiked()){
            Glide.with(context).load(R.mipmap.icon_zan).into(ivItemMovingZan);
        }else{
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivItemMovingZan);
        }
        tvItemMovingNum.setText(recommentDynamicEntity.getLikeNum()==0?"0":recommentDynamicEntity.getLikeNum()+"");
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        // True consumes the long press; no further action is taken.
        return true;
    }

}
