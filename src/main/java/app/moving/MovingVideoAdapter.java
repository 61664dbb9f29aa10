/*
 * Binds one video post into the row layout for view type 7. The first entry of the image list is
 * taken as the video URL, and its p query parameter gives the cover image. Glide loads the cover
 * into a fresh ImageView that serves as the player thumbnail. A GSY option builder then sets up
 * the embedded player for looped playback, tagged with the row's layout position, and its back,
 * fullscreen and more controls are hidden. The rest of convert fills the same header, text, time,
 * tag and like views as the image providers.
 */
package app.moving;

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
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.GSYExoSubTitleVideoView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.Date;

import image.VipIconLoader;

import util.SpanBuilder;

public class MovingVideoAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_moving_video;
    }

    @Override
    public int viewType() {
        // Type 7 links this provider to video posts in the host adapter and must differ from the
        // image providers' 1 and 2.
        return 7;
    }

    @Override
    public void onClick(BaseViewHolder holder, DynamicBean item, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder holder, DynamicBean item, int position) {
        // Consumes long presses without acting on them.
        return true;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int pos) {
        CircleImageView ivItemMovingHead = baseViewHolder.getView(R.id.iv_item_moving_head);
        TextView tvItemMovingName = baseViewHolder.getView(R.id.tv_item_moving_name);
        ImageView ivItemMovingVip = baseViewHolder.getView(R.id.iv_item_moving_vip);
        TextView tvItemMovingContent = baseViewHolder.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cfItemMoving = baseViewHolder.getView(R.id.cf_item_moving);
        TextView tvItemMovingTime = baseViewHolder.getView(R.id.tv_item_moving_time);
        ImageView ivItemMovingZan = baseViewHolder.getView(R.id.iv_item_moving_zan);
        TextView tvItemMovingNum = baseViewHolder.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView ivMovingVideoCover = baseViewHolder.getView(R.id.detail_player);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_more);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_zan);
        baseViewHolder.addOnClickListener(R.id.rl_item_moving);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_head);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_chat);

        TextView tvItemMovingChat = baseViewHolder.getView(R.id.tv_item_moving_chat);
        // The chat button is hidden for video rows, so its registered click never fires.
        tvItemMovingChat.setVisibility(View.GONE);

        // The cover image URL is carried in the "p" query parameter of the video URL
        Uri uri = Uri.parse(dynamicBean.getImgList().get(0));
        // getQueryParameter decodes the value and returns null when p is absent, in which case
        // Glide gets a null model. For example, a URL ending in ?p=abc gives abc. The list must be
        // non-null with at least one entry.
        String url = uri.getQueryParameter("p");

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // A static setting on GSYVideoType, so it reaches players beyond this row. It is set
        // before the options are built into the player.
        GSYVideoType.setShowType(1);
        String play = dynamicBean.getImgList().get(0);
        ivMovingVideoCover.setVisibility(View.VISIBLE);
        // A new thumbnail view is made on every bind, so a recycled row does not reuse the
        // previous item's cover view.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).into(imageView);
        // build applies the options to this row's player. The play tag and the layout position
        // identify the row the player belongs to, and looping restarts the video when it ends.
        gsyVideoOption.setUrl(play)
                .setPlayTag("video")
                .setThumbImageView(imageView)
                .setPlayPosition(baseViewHolder.getLayoutPosition())
                .setLooping(true)
                .build(ivMovingVideoCover);

        // Reapplied after every build, so the row player never shows back, fullscreen or more
        // controls.
        ivMovingVideoCover.getBackButton().setVisibility(View.GONE);
        ivMovingVideoCover.getFullscreenButton().setVisibility(View.GONE);
        ivMovingVideoCover.setMoreVisiable(false);

        // True only for the exact string PASS. setGone then shows the badge for it and hides it
        // otherwise.
        boolean realPersonStatus = !TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus()) && TextUtils.equals(dynamicBean.getRealPersonAuthStatus(), "PASS");
        baseViewHolder.setGone(R.id.iv_item_moving_verify, realPersonStatus);
        Glide.with(context).load(dynamicBean.getAvatarGif()).into(ivItemMovingHead);
        tvItemMovingName.setText(dynamicBean.getNickName());
        // Shown first, then hidden again for an empty or unknown level, so only lv1 to lv6 keep an
        // icon.
        if (dynamicBean.isVipStatus()) {
            ivItemMovingVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicBean.getVipLevel())) {
                // lv1 to lv6 map to their icons. Other values hide the view.
                switch (dynamicBean.getVipLevel()) {
                    case "lv1":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_1, Glide.with(context), ivItemMovingVip);
                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_2, Glide.with(context), ivItemMovingVip);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_3, Glide.with(context), ivItemMovingVip);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_4, Glide.with(context), ivItemMovingVip);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_5, Glide.with(context), ivItemMovingVip);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_6, Glide.with(context), ivItemMovingVip);
                        break;
                    default:
                        ivItemMovingVip.setVisibility(View.GONE);
                        break;
                }
            } else {
                ivItemMovingVip.setVisibility(View.GONE);
            }
        } else {
            ivItemMovingVip.setVisibility(View.GONE);
        }
        // Null or empty content hides the text view, so bindContent only sees non-empty text.
        if (TextUtils.isEmpty(dynamicBean.getContent())) {
            tvItemMovingContent.setVisibility(View.GONE);
        } else {
            tvItemMovingContent.setVisibility(View.VISIBLE);
            bindContent(tvItemMovingContent, dynamicBean);
        }
        // Formatted creation time, plus " · " and the place when set. For example, the place Rome
        // gives "<time> · Rome".
        StringBuilder timeText = new StringBuilder();
        long createTimeMillis = dynamicBean.getCreateTimeMillis();
        timeText.append(TimeUtil.getTimeFormatText(new Date(createTimeMillis), createTimeMillis));
        if (!TextUtils.isEmpty(dynamicBean.getPosition())) {
            timeText.append(" ");
            timeText.append("·");
            timeText.append(" ");
            timeText.append(dynamicBean.getPosition());
        }
        tvItemMovingTime.setText(timeText.toString());
        // getTags must not be null. A fresh FlowTagAdapter per bind keeps tags from the previous
        // item out of a recycled row. Tag taps are consumed and do nothing.
        if (dynamicBean.getTags().isEmpty()) {
            cfItemMoving.setVisibility(View.GONE);
        } else {
            cfItemMoving.setVisibility(View.VISIBLE);
            FlowTagAdapter adapter = new FlowTagAdapter(context, null, 1);
            adapter.setData(dynamicBean.getTags());
            cfItemMoving.setAdapter(adapter);
            cfItemMoving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {
                }
            });
        }


        // The liked state picks the filled or the empty like icon on every bind, so a recycled row
        // never keeps the old state.
        if (dynamicBean.isUserLiked()) {
            Glide.with(context).load(R.mipmap.icon_zan).into(ivItemMovingZan);
        } else {
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivItemMovingZan);
        }

        // Both branches produce the decimal count as text, for example 3 gives "3".
        tvItemMovingNum.setText(dynamicBean.getLikeNum() == 0 ? "0" : dynamicBean.getLikeNum() + "");
    }

    /**
     * Colors the whole content with blackText through SpanBuilder and sets the built text on the
     * view.
     */
    private void bindContent(TextView contentView, DynamicBean item) {
        String closestContent = item.getContent();
        final int color = ContextCompat.getColor(context, R.color.blackText);
        SpanBuilder builder = new SpanBuilder();
        if (!TextUtils.isEmpty(closestContent)) {
            builder.append(closestContent, color);
            CharSequence content = builder.build();
            contentView.setText(content);
        } else {
            CharSequence content = builder.build();
            contentView.setText(content);
        }
    }
}
