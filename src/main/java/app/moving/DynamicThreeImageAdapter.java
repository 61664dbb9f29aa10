/*
 * Binds a feed item with three images into the item_moving_three layout, as the list provider for
 * view type 3. convert fills the same avatar, name, VIP, text, time, tag and like fields as the
 * one-image row, plus an activity ring around the avatar whose pulse animation is stored on the
 * view's tag so a recycled row can stop it. Each of the three thumbnails opens the photo preview
 * at its own index through openImagePreviewAt, which also passes the item to the preview. Tag taps
 * open the medal screen with the tapped tag's text.
 */
package app.moving;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class DynamicThreeImageAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    /**
     * Opens the preview over the whole image list at index and passes the item along, so index 1
     * starts on the second photo; the list must be an ArrayList at runtime for the cast.
     */
    private void openImagePreviewAt(DynamicBean item, int index) {
        ArrayList<String> previewPhotos = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        previewBuilder.setPhotos(previewPhotos)
                .setDynamic(item, index)
                .setCurrentPosition(index);
        // The save directory is set only while write-storage permission is held.
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            previewBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }
        context.startActivity(previewBuilder.build());
    }

    /**
     * Each thumbnail has a fixed index: the first, second and third views map to 0, 1 and 2,
     * matching the get calls that load them.
     */
    private void onImageOneClick(DynamicBean item, View view) {
        openImagePreviewAt(item, 0);

    }

    private void onImageTwoClick(DynamicBean item, View view) {
        openImagePreviewAt(item, 1);
    }

    private void onImageThreeClick(DynamicBean item, View view) {
        openImagePreviewAt(item, 2);
    }

    private void setContentText(TextView tvContent,DynamicBean item){
        String content = item.getContent();
        int textColor = ContextCompat.getColor(context, R.color.blackText);

        SpanBuilder builder = new SpanBuilder();

        // Null or empty content appends nothing.
        if (!TextUtils.isEmpty(content)){
            builder.append(content,textColor);
        }

        tvContent.setText(builder.build());
    }

    @Override
    public int layout() {
        return R.layout.item_moving_three;
    }

    @Override
    public int viewType() {
        // Routing key for items of type 3; it must not collide with the one-image provider's 1.
        return 3;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView  iv_item_moving_head = helper.getView(R.id.iv_item_moving_head);
        TextView tv_item_moving_name = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_item_moving_vip = helper.getView(R.id.iv_item_moving_vip);
        TextView tv_item_moving_content = helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cf_item_moving = helper.getView(R.id.cf_item_moving);
        TextView tv_item_moving_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_item_moving_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_item_moving_num = helper.getView(R.id.tv_item_moving_num);
        ImageView iv_item_moving_three_1 =  helper.getView(R.id.iv_item_moving_three_1);
        ImageView iv_item_moving_three_2 = helper.getView(R.id.iv_item_moving_three_2);
        ImageView iv_item_moving_three_3 = helper.getView(R.id.iv_item_moving_three_3);
        // These child ids report clicks to the hosting adapter's child-click listener; unlike the
        // one-image row, the chat entry is not hidden here.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        // True only for a non-empty status equal to "PASS"; it sets the verify badge's visibility
        // through setGone.
        boolean isAuth = !TextUtils.isEmpty(item.getRealPersonAuthStatus()) &&
                TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        helper.setGone(R.id.iv_item_moving_verify, isAuth);
        SpreadView wave_item_nearby_head = helper.getView(R.id.wave_item_nearby_head);
        TextView tv_item_nearby_online = helper.getView(R.id.tv_item_nearby_online);
        // The view's tag, keyed by its own id, holds the AnimatorSet started on an earlier bind. A
        // recycled view must cancel it and reset scale and alpha to 1, or the old pulse would keep
        // running on a row whose item is not type "3".
        Object runningPulse = wave_item_nearby_head.getTag(R.id.wave_item_nearby_head);
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
            wave_item_nearby_head.setTag(R.id.wave_item_nearby_head, null);
            wave_item_nearby_head.setScaleX(1f);
            wave_item_nearby_head.setScaleY(1f);
            wave_item_nearby_head.setAlpha(1f);
        }
        // Active type "3" shows the ring and pulses it, "2" shows it without motion, and anything
        // else, null or empty included, hides it; the online text is hidden in every branch.
        if (!TextUtils.isEmpty(item.getActiveType())) {
            if (item.getActiveType().equals("3")) {
                tv_item_nearby_online.setVisibility(View.GONE);
                wave_item_nearby_head.setVisibility(View.VISIBLE);
                // Each property runs the keyframes 0.8, 1.0, 1.0, 0.8, so the ring grows, holds,
                // then shrinks within one cycle; the set's 4000 ms duration applies to all three
                // animators, each repeats without end, and PulseInterpolator shapes the timing.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(wave_item_nearby_head, "scaleX", 0.8f, 1.0f, 1.0f, 0.8f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(wave_item_nearby_head, "scaleY", 0.8f, 1.0f, 1.0f, 0.8f);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(wave_item_nearby_head, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
                animatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);
                animatorX.setRepeatCount(ObjectAnimator.INFINITE);
                animatorY.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(animatorX, animatorY, animatorAlpha);
                animSet.setDuration(4000);
                animSet.setInterpolator(new PulseInterpolator());
                animSet.start();
                // Stored so the next bind of this view can find and cancel it; nothing else here
                // stops the endlessly repeating animators.
                wave_item_nearby_head.setTag(R.id.wave_item_nearby_head, animSet);
            } else if (item.getActiveType().equals("2")) {
                tv_item_nearby_online.setVisibility(View.GONE);
                wave_item_nearby_head.setVisibility(View.VISIBLE);
            } else {
                wave_item_nearby_head.setVisibility(View.GONE);
                tv_item_nearby_online.setVisibility(View.GONE);
            }
        } else {
            wave_item_nearby_head.setVisibility(View.GONE);
            tv_item_nearby_online.setVisibility(View.GONE);
        }


        // The image list must hold at least three entries, since get(1) and get(2) below throw on
        // a shorter list.
        Glide.with(context)
                .load(item.getAvatarGif())
                .into(iv_item_moving_head);
        Glide.with(context)
                .load(item.getImgList().get(0))
                .into(iv_item_moving_three_1);
        Glide.with(context)
                .load(item.getImgList().get(1))
                .into(iv_item_moving_three_2);
        Glide.with(context)
                .load(item.getImgList().get(2))
                .into(iv_item_moving_three_3);

        // The lambdas capture this bind's item, so rebinding a recycled row replaces them with
        // ones pointing at the new item.
        iv_item_moving_three_1.setOnClickListener((v)->onImageOneClick(item, v));
        iv_item_moving_three_2.setOnClickListener((v)->onImageTwoClick(item, v));
        iv_item_moving_three_3.setOnClickListener((v)->onImageThreeClick(item, v));

        //加载名字
        tv_item_moving_name.setText(item.getNickName());
        //加载vip
        if (item.isVipStatus()){
            // Levels "lv1" to "lv6" pick the matching middle VIP icon through VipIconLoader; an
            // empty level or a non-VIP user hides the view.
            iv_item_moving_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())){
                // Levels outside "lv1" to "lv6" load no icon and hide the view.
                switch (item.getVipLevel()){
                    case "lv1":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_1, Glide.with(context), iv_item_moving_vip);
                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_2, Glide.with(context), iv_item_moving_vip);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_3, Glide.with(context), iv_item_moving_vip);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_4, Glide.with(context), iv_item_moving_vip);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_5, Glide.with(context), iv_item_moving_vip);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_6, Glide.with(context), iv_item_moving_vip);
                        break;
                    default:
                        iv_item_moving_vip.setVisibility(View.GONE);
                        break;
                }
            }else {
                iv_item_moving_vip.setVisibility(View.GONE);
            }
        }else{
            iv_item_moving_vip.setVisibility(View.GONE);
        }
        //加载文本内容
        if(TextUtils.isEmpty(item.getContent())){
            // Both visibility states are set because the view is reused across items.
            tv_item_moving_content.setVisibility(View.GONE);
        }else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            setContentText(tv_item_moving_content,item);
        }
        //加载时间和地点
        StringBuilder sb = new StringBuilder();
        // Formatted time T with position "Park" gives "T · Park"; an empty position leaves only T.
        long time = item.getCreateTimeMillis();
        String t = TimeUtil.getTimeFormatText(new Date(time), time);
        sb.append(t);
        if (!TextUtils.isEmpty(item.getPosition())) {
            sb.append(" ").append("·").append(" ").append(item.getPosition());
        }
        tv_item_moving_time.setText(sb.toString());

        //加载标签
        if (item.getTags().isEmpty()){
            cf_item_moving.setVisibility(View.GONE);
        }else {
            cf_item_moving.setVisibility(View.VISIBLE);
            // A new icon-style adapter each bind, so selection leaves tag colors unchanged.
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, FlowTagAdapter.TYPE_ICON_TAG);
            tagAdapter.setData(item.getTags());
            cf_item_moving.setAdapter(tagAdapter);
            cf_item_moving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag at the tapped position is read back from the adapter and sent as the
                    // "tag" extra; with tags ["a", "b"], tapping position 1 sends "b".
                    List<String> data = tagAdapter.getItems();
                    Intent intent = new Intent(context, MedalAcitvity.class);
                    intent.putExtra("tag",data.get(position));
                    context.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }

        //加载赞
        if (item.isUserLiked()){
            // Both branches load an icon, so a recycled row never shows the previous item's like
            // state.
            Glide.with(context)
                    .load(R.mipmap.icon_zan)
                    .into(iv_item_moving_zan);
        }else{
            Glide.with(context)
                    .load(R.mipmap.icon_unzan)
                    .into(iv_item_moving_zan);
        }
        // Zero shows "0", any other count its decimal digits.
        tv_item_moving_num.setText(item.getLikeNum()==0?"0":""+ item.getLikeNum());
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Long clicks are consumed with no action; row taps go through the registered child ids
        // instead of onClick.
        return true;
    }
}
