/*
 * Binds one two-image feed post into the row layout for view type 2, within the same
 * multi-provider list adapter as the other post providers. convert fills the avatar, name, VIP
 * icon, verification badge, text, time and place, tags and like state. It also hides the chat
 * button and loads the first two image URLs side by side. Either image opens the shared preview at
 * its own index through previewImages.
 */
package app.moving;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import image.VipIconLoader;

import util.SpanBuilder;
import util.PermissionUtils;

public class MovingTwoImageAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_moving_two;
    }

    @Override
    public int viewType() {
        // Type 2 ties this provider to two-image posts in the host adapter. It must differ from
        // the 1 and 7 used by the other providers.
        return 2;
    }

    @Override
    public void onClick(BaseViewHolder holder, DynamicBean item, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder holder, DynamicBean item, int position) {
        // Consumes the long press without acting on it.
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView ivItemMovingHead = helper.getView(R.id.iv_item_moving_head);
        TextView tvItemMovingName = helper.getView(R.id.tv_item_moving_name);
        ImageView ivItemMovingVip = helper.getView(R.id.iv_item_moving_vip);
        TextView tvItemMovingContent = helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cfItemMoving = helper.getView(R.id.cf_item_moving);
        TextView tvItemMovingTime = helper.getView(R.id.tv_item_moving_time);
        ImageView ivItemMovingZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvItemMovingNum = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView ivItemMovingTwo1 = helper.getView(R.id.iv_item_moving_two_1);
        RoundAngleImageFourView ivItemMovingTwo2 = helper.getView(R.id.iv_item_moving_two_2);
        TextView tvItemMovingChat = helper.getView(R.id.tv_item_moving_chat);
        // The chat button is hidden in this layout, and a view that is GONE receives no taps even
        // though its click is registered below.
        tvItemMovingChat.setVisibility(View.GONE);

        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        // True only for the exact string PASS. setGone then shows the badge for it and hides the
        // badge otherwise.
        boolean realPersonStatus = !TextUtils.isEmpty(item.getRealPersonAuthStatus()) && TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        helper.setGone(R.id.iv_item_moving_verify, realPersonStatus);
        Glide.with(context).load(item.getAvatarGif()).into(ivItemMovingHead);
        // Indexes 0 and 1 are read without checks, so the list must be non-null and hold at least
        // two entries, or this throws.
        Glide.with(context).load(item.getImgList().get(0)).into(ivItemMovingTwo1);
        Glide.with(context).load(item.getImgList().get(1)).into(ivItemMovingTwo2);

        // Rebound on every convert so each listener holds this item, not one from an earlier use
        // of the recycled row.
        ivItemMovingTwo1.setOnClickListener(v -> onFirstImageClick(item, v));
        ivItemMovingTwo2.setOnClickListener(v -> onSecondImageClick(item, v));
        tvItemMovingName.setText(item.getNickName());
        // The icon is shown first and hidden again for an empty or unknown level, so only lv1 to
        // lv6 stay visible.
        if (item.isVipStatus()) {
            ivItemMovingVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Levels lv1 to lv6 each pick their own icon. Any other value hides the view.
                switch (item.getVipLevel()) {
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
        // Null or empty content hides the text view, so bindContent runs only with real text.
        if (TextUtils.isEmpty(item.getContent())) {
            tvItemMovingContent.setVisibility(View.GONE);
        } else {
            tvItemMovingContent.setVisibility(View.VISIBLE);
            bindContent(tvItemMovingContent, item);
        }
        // Formatted creation time, then " · " and the place when present. For example, the place
        // Paris gives "<time> · Paris".
        StringBuilder timeText = new StringBuilder();
        long createTimeMillis = item.getCreateTimeMillis();
        timeText.append(TimeUtil.getTimeFormatText(new Date(createTimeMillis), createTimeMillis));
        if (!TextUtils.isEmpty(item.getPosition())) {
            timeText.append(" ");
            timeText.append("·");
            timeText.append(" ");
            timeText.append(item.getPosition());
        }
        tvItemMovingTime.setText(timeText.toString());
        // getTags must not be null. A fresh FlowTagAdapter is set on each bind so the flow never
        // shows tags from the row's previous item.
        if (item.getTags().isEmpty()) {
            cfItemMoving.setVisibility(View.GONE);
        } else {
            cfItemMoving.setVisibility(View.VISIBLE);
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setData(item.getTags());
            cfItemMoving.setAdapter(tagAdapter);
            cfItemMoving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Tag taps are consumed and do nothing in this layout.
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {
                }
            });
        }


        if (item.isUserLiked()) {
            Glide.with(context).load(R.mipmap.icon_zan).into(ivItemMovingZan);
        } else {
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivItemMovingZan);
        }

        // Both branches yield the decimal count as text, for example 7 gives "7".
        tvItemMovingNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
    }

    /**
     * Applies the blackText color to the whole content through SpanBuilder and sets the result on
     * the view.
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

    /**
     * Left image, so the preview opens at index 0.
     */
    private void onFirstImageClick(DynamicBean item, View view) {
        previewImages(item, 0);
    }

    /**
     * Right image, so the preview opens at index 1.
     */
    private void onSecondImageClick(DynamicBean item, View view) {
        previewImages(item, 1);
    }

    /**
     * Shared by both image listeners, so the preview opens on the tapped photo. The list is cast
     * to ArrayList, and setFrom marks the source as topic. Unlike the single-image provider, no
     * bean or position is passed.
     */
    private void previewImages(DynamicBean item, int currentPosition) {
        ArrayList<String> photos = (ArrayList<String>) item.getImgList();

        BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        intentBuilder.setPhotos(photos)
                .setFrom("topic")
                .setCurrentPosition(currentPosition);

        // The LuyaDownload folder on external storage is given as the save directory only when
        // write permission is already held.
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            intentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }
        context.startActivity(intentBuilder.build());
    }
}
