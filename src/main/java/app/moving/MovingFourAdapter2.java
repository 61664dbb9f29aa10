/*
 * Binds one feed row of view type 4 that shows a post with exactly four images, along with the
 * author's avatar, name, VIP badge, verification mark, text, time and place, tags and like state.
 * convert fills every view from the DynamicBean on each bind. Because holders are reused across
 * posts, it first cancels any pulse animation left on the status view and then sets every
 * visibility explicitly. Each image tap opens the shared photo preview at that image's index, and
 * tag taps open the medal screen. Taps on the more, like, row, avatar and chat views go to the
 * owning adapter's child-click listener.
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

public class MovingFourAdapter2 extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    /**
     * Layout inflated for the rows this provider binds.
     */
    @Override
    public int layout() {
        return R.layout.item_moving_four;
    }

    /**
     * Key that the multi-type adapter uses to route a DynamicBean row to this provider; it must
     * differ from the keys of the other providers, such as 3 and 9 in this package.
     */
    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean dynamicBean, int position) {
        // Views are fetched from the holder, which may have been bound to a different post before,
        // so every one of them is reset below.
        CircleImageView icon = helper.getView(R.id.iv_item_moving_head);
        TextView tv_name = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_vip = helper.getView(R.id.iv_item_moving_vip);
        TextView tv_content = helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cf_tag = helper.getView(R.id.cf_item_moving);
        TextView tv_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_zan_num = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView iv_pic_1 = helper.getView(R.id.iv_item_moving_four_1);
        RoundAngleImageFourView iv_pic_2 = helper.getView(R.id.iv_item_moving_four_2);
        // The third and fourth image views are swapped against their ids: the third URL goes into
        // the view with id ..._four_4 and the fourth into ..._four_3, and the click handlers
        // follow the same mapping.
        RoundAngleImageFourView iv_pic_3 = helper.getView(R.id.iv_item_moving_four_4);
        RoundAngleImageFourView iv_pic_4 = helper.getView(R.id.iv_item_moving_four_3);


        // These clicks are not handled here; the library forwards them to the owning adapter's
        // child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);

        // The verified mark counts only when the status is exactly "PASS"; null, empty or any
        // other value gives false and hides it at the setGone call below.
        boolean isVerify = !TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus()) && TextUtils.equals(dynamicBean.getRealPersonAuthStatus(),
                "PASS");
        // 动态状态
        SpreadView spreadView = helper.getView(R.id.wave_item_nearby_head);
        TextView tv_online = helper.getView(R.id.tv_item_nearby_online);
        // A previous bind may have left an infinitely repeating AnimatorSet in this view's tag. It
        // is cancelled and the scale and alpha are reset to 1, so a reused row whose new post is
        // not type "3" does not keep pulsing or stay at a partial scale or opacity.
        Object runningPulse = spreadView.getTag(R.id.wave_item_nearby_head);
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
            spreadView.setTag(R.id.wave_item_nearby_head, null);
            spreadView.setScaleX(1f);
            spreadView.setScaleY(1f);
            spreadView.setAlpha(1f);
        }
        // Active type picks the status display: "3" shows the view with a pulse, "2" shows it
        // still, and anything else, null or empty hides it. The online text is hidden in every
        // branch.
        if (!TextUtils.isEmpty(dynamicBean.getActiveType())){
            if (dynamicBean.getActiveType().equals("3")){
                tv_online.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Each property goes 0.8 → 1.0 → 1.0 → 0.8 over the 4000 ms set below, so the view
                // grows, holds at full size and opacity, then shrinks. Since each cycle ends where
                // it starts, the infinite repeat loops without a jump.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 1.0f, 1.0f, 0.8f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 1.0f, 1.0f, 0.8f);
                ObjectAnimator alpha =  ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scaleX,scaleY,alpha);
                // setDuration on the set gives each child 4000 ms; the children's infinite repeat
                // counts keep the set running until it is cancelled at the check above.
                animSet.setDuration(4000);
                animSet.setInterpolator(new PulseInterpolator());
                animSet.start();
                // The set is stored so the next bind of this view can find and cancel it.
                spreadView.setTag(R.id.wave_item_nearby_head, animSet);
            }else if (dynamicBean.getActiveType().equals("2")){
                tv_online.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
            }else {
                spreadView.setVisibility(View.GONE);
                tv_online.setVisibility(View.GONE);
            }
        }else {
            spreadView.setVisibility(View.GONE);
            tv_online.setVisibility(View.GONE);
        }

        // With the library's setGone, true makes the mark visible and false removes it from
        // layout.
        helper.setGone(R.id.iv_item_moving_verify,isVerify);

        Glide.with(context).load(dynamicBean.getAvatarGif()).into(icon);
        // Indexes 0 to 3 are read directly, so the image list must hold at least four entries for
        // this row type; any beyond the fourth are not shown here but still reach the preview.
        Glide.with(context).load(dynamicBean.getImgList().get(0)).into(iv_pic_1);
        Glide.with(context).load(dynamicBean.getImgList().get(1)).into(iv_pic_2);
        Glide.with(context).load(dynamicBean.getImgList().get(2)).into(iv_pic_3);
        Glide.with(context).load(dynamicBean.getImgList().get(3)).into(iv_pic_4);
        // Listeners are replaced on every bind and capture this bind's bean, so a reused view
        // opens the post it now shows.
        iv_pic_1.setOnClickListener(v -> {
            onFirstImageClick(dynamicBean, v);
        });
        iv_pic_2.setOnClickListener(v -> {
            onSecondImageClick(dynamicBean, v);
        });
        iv_pic_3.setOnClickListener(v -> {
            onThirdImageClick(dynamicBean, v);
        });
        iv_pic_4.setOnClickListener(v -> {
            onFourthImageClick(dynamicBean, v);
        });
        tv_name.setText(dynamicBean.getNickName());
        // Badge visibility is set on every path because the view may have been visible for a
        // previous post; non-VIP users and an empty level both hide it.
        if (dynamicBean.isVipStatus()) {
            iv_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicBean.getVipLevel())) {
                // Only "lv1" to "lv6" load an icon. Any other level hides the view.
                switch (dynamicBean.getVipLevel()) {
                    case "lv1":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_1, Glide.with(context), iv_vip);
                        break;
                    case "lv2":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_2, Glide.with(context), iv_vip);

                        break;
                    case "lv3":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_3, Glide.with(context), iv_vip);
                        break;
                    case "lv4":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_4, Glide.with(context), iv_vip);
                        break;
                    case "lv5":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_5, Glide.with(context), iv_vip);
                        break;
                    case "lv6":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_6, Glide.with(context), iv_vip);
                        break;
                    default:
                        iv_vip.setVisibility(View.GONE);
                        break;
                }
            } else {
                iv_vip.setVisibility(View.GONE);
            }
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // Null or empty content hides the text view instead of leaving an empty line.
        if (TextUtils.isEmpty(dynamicBean.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            showContent(tv_content, dynamicBean);
        }
        // Builds "<time>" or "<time> · <position>", adding the separator and position only when
        // the position is non-empty.
        StringBuilder time = new StringBuilder();
        long timeMillis = dynamicBean.getCreateTimeMillis();
        // The same creation millis are passed to the formatter both as a Date and as a raw long.
        time.append(TimeUtil.getTimeFormatText(new Date(timeMillis), timeMillis));
        if (!TextUtils.isEmpty(dynamicBean.getPosition())) {
            time.append(" ").append("·").append(" ").append(dynamicBean.getPosition());
        }
        tv_time.setText(time.toString());
        // getTags() is used directly, so it must return a list, possibly empty, and never null; an
        // empty list hides the tag layout.
        if (dynamicBean.getTags().isEmpty()) {
            cf_tag.setVisibility(View.GONE);
        } else {
            cf_tag.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind so only the current post's tags are shown.
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setData(dynamicBean.getTags());
            cf_tag.setAdapter(tagAdapter);
            cf_tag.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    List<String> list = tagAdapter.getItems();
                    Intent intent = new Intent(context, MedalAcitvity.class);
                    intent.putExtra("tag", list.get(position));
                    context.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }
        // Both like states load a local drawable, so a reused row never keeps the other state's
        // icon.
        if (dynamicBean.isUserLiked()) {
            Glide.with(context).load(R.mipmap.icon_zan).into(iv_zan);
        } else {
            Glide.with(context).load(R.mipmap.icon_unzan).into(iv_zan);
        }
        // The count is shown as plain decimal text: 0 gives "0" and 12 gives "12".
        tv_zan_num.setText(dynamicBean.getLikeNum() == 0 ? "0" : (dynamicBean.getLikeNum() + ""));
    }

    /**
     * Row taps that reach this provider are ignored; interaction goes through the child views
     * registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean dynamicBean, int viewType) {

    }

    /**
     * Returning true consumes the long press, so nothing else reacts to it.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean dynamicBean, int viewType) {
        return true;
    }

    /**
     * Opens the preview on the first image. The image list is cast to ArrayList, so it must be one
     * at runtime. All images are passed together with the bean and index 0, so the preview starts
     * at the tapped one.
     */
    private void onFirstImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos) // 当前预览的图片路径集合
                .setDynamic(dynamicBean, 0)
                .setCurrentPosition(0); // 当前预览图片的索引
        // A save folder on external storage is given to the preview only when write permission is
        // already granted; otherwise the builder gets no save directory, and no permission is
        // requested here.
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Same as the first-image handler, but the preview starts at index 1.
     */
    private void onSecondImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos) // 当前预览的图片路径集合
                .setDynamic(dynamicBean, 1)
                .setCurrentPosition(1); // 当前预览图片的索引
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Starts the preview at index 2; it is attached to the view with id ..._four_4.
     */
    private void onThirdImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos) // 当前预览的图片路径集合
                .setDynamic(dynamicBean, 2)
                .setCurrentPosition(2); // 当前预览图片的索引
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Starts the preview at index 3; it is attached to the view with id ..._four_3.
     */
    private void onFourthImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos) // 当前预览的图片路径集合
                .setDynamic(dynamicBean, 3)
                .setCurrentPosition(3); // 当前预览图片的索引
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Sets the post text in the blackText colour through SpanBuilder. convert calls this only for
     * non-empty content; for null or empty text the builder stays empty.
     */
    private void showContent(TextView content_t, DynamicBean infoBean) {
        String text = infoBean.getContent();
        int color = ContextCompat.getColor(context, R.color.blackText);
        SpanBuilder builder = new SpanBuilder();
        if (!TextUtils.isEmpty(text)) {
            builder.append(text, color);
        }
        content_t.setText(builder.build());
    }
}
