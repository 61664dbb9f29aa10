/*
 * Binds a feed entry with exactly six images into the item_moving_six row, as view type 6. Besides
 * the fields shared with the four-image row, convert drives an activity indicator around the
 * avatar: type "3" starts a looping pulse on the SpreadView and keeps the running AnimatorSet in
 * that view's tag, so the next bind of the recycled row can cancel it before deciding again. Tag
 * taps open the medal screen with the tapped tag, and image taps open the photo preview at the
 * matching index with the whole entry attached. Beyond that view tag no state is kept.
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
import com.torletor.hiyo.widget.RoundAngleImageFourView;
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

import util.PermissionUtils;
import util.SpanBuilder;

public class MovingSixAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    private void openPhotoPreview(DynamicBean item, int position) {
        // The cast requires getImgList to return an ArrayList, or it throws ClassCastException.
        ArrayList<String> photos = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        // Unlike the four-image row, the whole entry and the index go to the preview through
        // setDynamic, and the viewer starts at that same index.
        builder.setPhotos(photos).setDynamic(item, position).setCurrentPosition(position);
        // 是否有sd卡权限
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The save folder is set only with write permission; without it the preview gets no
            // save directory.
            builder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }
        context.startActivity(builder.build());

    }

    @Override
    public int layout() {
        return R.layout.item_moving_six;
    }

    @Override
    public int viewType() {
        // Must stay unique among the providers, since the multi-type adapter routes items by this
        // number.
        return 6;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView imageView = helper.getView(R.id.iv_item_moving_head);
        TextView tv = helper.getView(R.id.tv_item_moving_name);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        TextView tvContent = helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout flowLayout = helper.getView(R.id.cf_item_moving);
        TextView tvTime = helper.getView(R.id.tv_item_moving_time);
        ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvNum = helper.getView(R.id.tv_item_moving_num);
        // Views are fetched in the order six_1, six_6, six_2, six_3, six_4, six_5, and in that
        // order they show and open indexes 0 to 5.
        RoundAngleImageFourView ivImage1 = helper.getView(R.id.iv_item_moving_six_1);
        RoundAngleImageFourView ivImage6 = helper.getView(R.id.iv_item_moving_six_6);
        RoundAngleImageFourView ivImage2 = helper.getView(R.id.iv_item_moving_six_2);
        RoundAngleImageFourView ivImage3 = helper.getView(R.id.iv_item_moving_six_3);
        RoundAngleImageFourView ivImage4 = helper.getView(R.id.iv_item_moving_six_4);
        RoundAngleImageFourView ivImage5 = helper.getView(R.id.iv_item_moving_six_5);
        ivImage1.setOnClickListener(v -> onImage1Click(item, v));
        ivImage6.setOnClickListener(v -> onImage2Click(item, v));
        ivImage2.setOnClickListener(v -> onImage3Click(item, v));
        ivImage3.setOnClickListener(v -> onImage4Click(item, v));
        ivImage4.setOnClickListener(v -> onImage5Click(item, v));
        ivImage5.setOnClickListener(v -> onImage6Click(item, v));
        // These ids go to the adapter's child-click listener, so the host handles more, like, row
        // body, avatar and chat taps.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        // True only for the exact status "PASS"; the empty check runs first so equals is never
        // called on null.
        boolean realPeople = !TextUtils.isEmpty(item.getRealPersonAuthStatus()) && item.getRealPersonAuthStatus().equals("PASS");
        SpreadView spreadView = helper.getView(R.id.wave_item_nearby_head);
        TextView onlineTv = helper.getView(R.id.tv_item_nearby_online);
        // The tag keyed by this view's own id holds any pulse started by an earlier bind of this
        // recycled row.
        Object runningPulse = spreadView.getTag(R.id.wave_item_nearby_head);
        // Cancelling leaves the view at whatever scale and alpha the animation had reached, so all
        // three are reset to 1 before the new entry decides whether to pulse.
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
            spreadView.setTag(R.id.wave_item_nearby_head, null);
            spreadView.setScaleX(1f);
            spreadView.setScaleY(1f);
            spreadView.setAlpha(1f);
        }
        // The online text is hidden on every path; only the spread view differs: "3" pulses, "2"
        // shows it still at full size, and any other or empty type hides it.
        if (!TextUtils.isEmpty(item.getActiveType())) {
            if (item.getActiveType().equals("3")) {
                onlineTv.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Each property runs 0.8, 1, 1, 0.8 per cycle, so the view grows, holds, then
                // shrinks; with four values the keyframes fall at fractions 0, 1/3, 2/3 and 1 of
                // the interpolated cycle.
                ObjectAnimator scalex = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 1f, 1f, 0.8f);
                ObjectAnimator scaley = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 1f, 1f, 0.8f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1f, 1f, 0.8f);
                // The repeat count is set on each animator because an AnimatorSet has no repeat of
                // its own.
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                scalex.setRepeatCount(ValueAnimator.INFINITE);
                scaley.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet as = new AnimatorSet();
                as.playTogether(scalex, scaley, alpha);
                // The set's duration is applied to every child, so one cycle of each property
                // lasts 4000 ms.
                as.setDuration(4000);
                as.setInterpolator(new PulseInterpolator());
                as.start();
                // Stored so the next bind can cancel it; without this the endless animation would
                // keep running on a view reused for another entry.
                spreadView.setTag(R.id.wave_item_nearby_head, as);
            } else if (item.getActiveType().equals("2")) {
                onlineTv.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);

            } else {
                spreadView.setVisibility(View.GONE);
                onlineTv.setVisibility(View.GONE);
            }
        } else {
            spreadView.setVisibility(View.GONE);
            onlineTv.setVisibility(View.GONE);
        }
        // Shows the verification mark only for a passed check and hides it otherwise.
        helper.setGone(R.id.iv_item_moving_verify, realPeople);
        Glide.with(context).load(item.getAvatarGif()).into(imageView);
        // Indexes 0 to 5 are read directly, so fewer than six entries throws
        // IndexOutOfBoundsException during binding.
        Glide.with(context).load(item.getImgList().get(0)).into(ivImage1);
        Glide.with(context).load(item.getImgList().get(1)).into(ivImage6);
        Glide.with(context).load(item.getImgList().get(2)).into(ivImage2);
        Glide.with(context).load(item.getImgList().get(3)).into(ivImage3);
        Glide.with(context).load(item.getImgList().get(4)).into(ivImage4);
        Glide.with(context).load(item.getImgList().get(5)).into(ivImage5);
        tv.setText(item.getNickName());
        // Set on every path because recycled rows keep old state; a VIP entry with an empty or
        // unknown level ends up hidden.
        if (item.isVipStatus()) {
            ivVip.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getVipLevel())) {
                ivVip.setVisibility(View.GONE);
            } else {
                // Only "lv1" to "lv6" load an icon; any other level string hides the view.
                switch (item.getVipLevel()) {
                    case "lv1":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_1, Glide.with(context), ivVip);

                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_2, Glide.with(context), ivVip);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_3, Glide.with(context), ivVip);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_4, Glide.with(context), ivVip);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_5, Glide.with(context), ivVip);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_6, Glide.with(context), ivVip);
                        break;
                    default:
                        ivVip.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            setContentText(tvContent, item);
        }
        StringBuilder builder = new StringBuilder();
        long sendTimestamp = item.getCreateTimeMillis();
        // The formatted creation time comes first, and a non-empty position follows after " · ".
        builder.append(TimeUtil.getTimeFormatText(new Date(sendTimestamp), sendTimestamp));
        if (!TextUtils.isEmpty(item.getPosition())) {
            builder.append(" " + "·" + " ").append(item.getPosition());
        }
        tvTime.setText(builder.toString());
        // getTags must not return null; an empty list hides the flow layout.
        if (item.getTags().isEmpty()) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            // A new tag adapter per bind keeps tags from a recycled row from carrying over.
            FlowTagAdapter flowTagAdapter = new FlowTagAdapter(context, null, 1);
            flowTagAdapter.setData(item.getTags());
            flowLayout.setAdapter(flowTagAdapter);
            flowLayout.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The adapter's items are read at tap time, so position maps to the tag shown
                    // at that place; the medal screen receives it under the extra key "tag".
                    List<String> tag = flowTagAdapter.getItems();
                    Intent intent = new Intent(context, MedalAcitvity.class);
                    intent.putExtra("tag", tag.get(position));
                    context.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout layout) {
                }
            });
        }
        if (item.isUserLiked()) {
            Glide.with(context).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivZan);
        }
        // Both branches give the decimal count, e.g. 0 gives "0" and 7 gives "7".
        tvNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
    }

    /**
     * Each handler opens the preview at a fixed index and ignores the clicked view.
     */
    private void onImage1Click(DynamicBean item, View v) {
        openPhotoPreview(item, 0);
    }

    private void onImage2Click(DynamicBean item, View v) {
        openPhotoPreview(item, 1);
    }

    private void onImage3Click(DynamicBean item, View v) {
        openPhotoPreview(item, 2);
    }

    private void onImage4Click(DynamicBean item, View v) {
        openPhotoPreview(item, 3);
    }

    private void onImage5Click(DynamicBean item, View v) {
        openPhotoPreview(item, 4);
    }

    private void onImage6Click(DynamicBean item, View v) {
        openPhotoPreview(item, 5);
    }

    /**
     * Colors the whole content with blackText in one span; convert calls this only when the
     * content is non-empty.
     */
    private void setContentText(TextView tvTopicIntroduce, DynamicBean topic) {
        String introduce = topic.getContent();
        int blackColor = ContextCompat.getColor(context, R.color.blackText);
        SpanBuilder sb = new SpanBuilder();
        if (!TextUtils.isEmpty(introduce)) {
            sb.append(introduce, blackColor);
        }
        tvTopicIntroduce.setText(sb.build());
    }

    /**
     * Whole-row taps do nothing here; clicks reach the host through the child ids registered in
     * convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Returning true consumes every long press without any action.
        return true;
    }
}
