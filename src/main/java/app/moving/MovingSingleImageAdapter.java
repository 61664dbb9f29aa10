/*
 * Binds one single-image feed post into the row layout for view type 1, as one provider inside a
 * multi-provider list adapter. convert reads the DynamicBean and fills the avatar, name, VIP icon,
 * verification badge, text, time and place line, tag flow and like state. It passes several child
 * clicks on to the owning adapter. An activity ring around the avatar may pulse, and the running
 * animation is kept on the ring view as a tag so the next bind of a recycled row can cancel it
 * first. Tapping the image opens the photo preview, and tapping a tag opens the medal screen for
 * that tag.
 */
package app.moving;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import com.torletor.hiyo.ui.medal.MedalAcitvity;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;
import com.torletor.hiyo.widget.SpreadView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import anim.PulseInterpolator;

import image.VipIconLoader;

import util.SpanBuilder;
import util.PermissionUtils;

public class MovingSingleImageAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_moving_one;
    }

    @Override
    public int viewType() {
        // Ties this provider to items of type 1 in the host adapter. The two-image and video
        // providers use 2 and 7, so the values must stay distinct.
        return 1;
    }

    /**
     * Left empty, so a tap on the row itself does nothing here. The tappable child views are
     * registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder holder, DynamicBean item, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder holder, DynamicBean item, int position) {
        // Returning true marks the long press as consumed, even though nothing is done with it.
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
        RoundAngleImageViewCorner ivItemMovingImageOne = helper.getView(R.id.iv_item_moving_one);

        // Clicks on these child views go to the owning adapter's child-click listener, so the
        // more, like, row, avatar and chat actions are handled there and not in this provider.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        // True only for the exact string PASS. Null and empty both give false before equals is
        // reached.
        boolean realPersonStatus = !TextUtils.isEmpty(item.getRealPersonAuthStatus()) && TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        SpreadView ripple = helper.getView(R.id.wave_item_nearby_head);
        TextView online = helper.getView(R.id.tv_item_nearby_online);
        // A recycled row may still carry the pulse started for an earlier item. Its AnimatorSet is
        // stored under this view id as the tag key, so it is cancelled and the scale and alpha it
        // left mid-cycle are reset to 1 before the new state is applied. Without this, a row
        // rebound as type 2 could keep pulsing or stay shrunk.
        Object runningPulse = ripple.getTag(R.id.wave_item_nearby_head);
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
            ripple.setTag(R.id.wave_item_nearby_head, null);
            ripple.setScaleX(1F);
            ripple.setScaleY(1F);
            ripple.setAlpha(1F);
        }
        // Active type "3" shows a pulsing ring, "2" a static one; the online label stays hidden
        if (!TextUtils.isEmpty(item.getActiveType())) {
            if (item.getActiveType().equals("3")) {
                online.setVisibility(View.GONE);
                ripple.setVisibility(View.VISIBLE);
                // Each property runs 0.8, 1, 1, 0.8, so the ring grows, holds, then shrinks back.
                // The repeat is set on each child because AnimatorSet itself has no repeat count.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ripple, "scaleX", 0.8F, 1, 1, 0.8F);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ripple, "scaleY", 0.8F, 1, 1, 0.8F);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(ripple, "alpha", 0.8F, 1, 1, 0.8F);
                animator3.setRepeatCount(ValueAnimator.INFINITE);
                animator1.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animator1, animator2, animator3);
                // setDuration on the set applies to every child, so each pulse cycle lasts 4000
                // ms, shaped by PulseInterpolator.
                set.setDuration(4000);
                set.setInterpolator(new PulseInterpolator());
                set.start();
                ripple.setTag(R.id.wave_item_nearby_head, set);
            } else if (item.getActiveType().equals("2")) {
                online.setVisibility(View.GONE);
                ripple.setVisibility(View.VISIBLE);
            } else {
                ripple.setVisibility(View.GONE);
                online.setVisibility(View.GONE);
            }
        } else {
            ripple.setVisibility(View.GONE);
            online.setVisibility(View.GONE);
        }
        // setGone shows the badge for true and hides it for false, so only PASS users get it.
        helper.setGone(R.id.iv_item_moving_verify, realPersonStatus);
        Glide.with(context).load(item.getAvatarGif()).into(ivItemMovingHead);
        // Only the first image is loaded. With a null or empty list, nothing is loaded into the
        // view.
        if (item.getImgList() != null && item.getImgList().size() != 0) {
            Glide.with(context).load(item.getImgList().get(0)).into(ivItemMovingImageOne);
        }

        // Reattached on every bind so the listener captures this item and position, not those of
        // an earlier item on a recycled view.
        ivItemMovingImageOne.setOnClickListener(v -> onImageClick(item, position, v));
        tvItemMovingName.setText(item.getNickName());
        // The icon is made visible first, then hidden again for an empty or unknown level. Only a
        // VIP with lv1 to lv6 ends up showing an icon.
        if (item.isVipStatus()) {
            ivItemMovingVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Levels lv1 to lv6 choose their icon. Any other value hides the view.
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
        // Null or empty content hides the text view, so bindContent is only reached with non-empty
        // text.
        if (TextUtils.isEmpty(item.getContent())) {
            tvItemMovingContent.setVisibility(View.GONE);
        } else {
            tvItemMovingContent.setVisibility(View.VISIBLE);
            bindContent(tvItemMovingContent, item);
        }
        // Builds the formatted creation time, followed by a middle dot and the place when one is
        // set. For example, the place Beijing gives "<time> · Beijing".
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
        // getTags must not be null. A new FlowTagAdapter is set on every bind so the flow only
        // shows this item's tags.
        if (item.getTags().isEmpty()) {
            cfItemMoving.setVisibility(View.GONE);
        } else {
            cfItemMoving.setVisibility(View.VISIBLE);
            FlowTagAdapter adapter = new FlowTagAdapter(context, null, 1);
            adapter.setData(item.getTags());
            cfItemMoving.setAdapter(adapter);
            cfItemMoving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads the tag text at the clicked index and sends it under the extra key
                    // tag. Returning true consumes the tap.
                    List<String> data = adapter.getItems();
                    Intent intent = new Intent(context, MedalAcitvity.class);
                    intent.putExtra("tag", data.get(position));
                    context.startActivity(intent);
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

        // Both branches give the decimal count as text, for example 0 gives "0" and 12 gives "12".
        tvItemMovingNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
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

    /**
     * Opens the preview at index 0, the only image this layout shows, and passes the bean and
     * adapter position along. The list is cast to ArrayList for setPhotos, so getImgList must
     * return one.
     */
    private void onImageClick(DynamicBean item, int position, View view) {
        ArrayList<String> photos = (ArrayList<String>) item.getImgList();

        BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        intentBuilder.setPhotos(photos)
                .setDynamic(item, position)
                .setCurrentPosition(0);
        // A LuyaDownload folder under external storage is set as the save directory only when
        // write permission is already granted. Otherwise the preview gets none.
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            intentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }
        context.startActivity(intentBuilder.build());
    }
}
