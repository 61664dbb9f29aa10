/*
 * Binds a feed post (DynamicBean) with two images into a list row, serving view type 2 of a
 * multi-type adapter. convert fills the avatar, name, VIP and verified badges, the activity ring,
 * both images, text, the time and position line, tags, and the like icon and count. It also
 * registers child ids, and the host adapter's child click listener receives taps on them. Tapping
 * either image opens the photo preview at index 0 or 1. The pulse AnimatorSet lives in a view tag,
 * so each rebind of a recycled row cancels the old one first.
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

public class MomentTwoImageAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.item_moving_two;
    }

    @Override
    public int viewType() {
        // Must match the item type the host adapter reports for these rows; the five-image
        // provider returns 5.
        return 2;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // true consumes the long press; no action follows.
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicBean bean, int position) {
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_item_moving_head);
        TextView name = (TextView) helper.getView(R.id.tv_item_moving_name);
        ImageView vip = (ImageView) helper.getView(R.id.iv_item_moving_vip);
        TextView textContent = (TextView) helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cf = (CustomTagFlowLayout) helper.getView(R.id.cf_item_moving);
        TextView time = (TextView) helper.getView(R.id.tv_item_moving_time);
        ImageView ivZan = (ImageView) helper.getView(R.id.iv_item_moving_zan);
        TextView tvlikenum = (TextView) helper.getView(R.id.tv_item_moving_num);
        ImageView image1 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_two_1);
        ImageView image2 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_two_2);


        // Taps on these ids reach the adapter's child click listener rather than onClick below.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);

        // Stays false unless the status equals "PASS" exactly.
        boolean isVerified = false;
        if (!TextUtils.isEmpty(bean.getRealPersonAuthStatus())) {
            isVerified = TextUtils.equals(bean.getRealPersonAuthStatus(), "PASS");
        }

        SpreadView spreadView = (SpreadView) helper.getView(R.id.wave_item_nearby_head);
        // A recycled row may still carry an infinite pulse from its previous post. Cancelling it
        // and resetting scale and alpha to 1 keeps a static or hidden ring from freezing at a
        // partial size such as 0.85.
        Object previousPulse = spreadView.getTag(R.id.wave_item_nearby_head);
        if (previousPulse instanceof AnimatorSet) {
            ((AnimatorSet) previousPulse).cancel();
            spreadView.setTag(R.id.wave_item_nearby_head, null);
            spreadView.setScaleX(1f);
            spreadView.setScaleY(1f);
            spreadView.setAlpha(1f);
        }
        TextView tvOnline = (TextView) helper.getView(R.id.tv_item_nearby_online);
        // "3" shows a pulsing ring around the avatar, "2" a static one, anything else hides it
        if (!TextUtils.isEmpty(bean.getActiveType())) {
            if (bean.getActiveType().equals("3")) {
                tvOnline.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Scale on both axes and alpha follow 0.8, 1, 1, 0.8 per cycle; the 4000 ms set
                // duration is given to each child, which keeps the three in step.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(spreadView,
                        "scaleX", 0.8f, 1f, 1f, 0.8f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(spreadView,
                        "scaleY", 0.8f, 1f, 1f, 0.8f);
                ObjectAnimator animator = ObjectAnimator.ofFloat(spreadView,
                        "alpha", 0.8f, 1f, 1f, 0.8f);
                animator.setRepeatCount(ObjectAnimator.INFINITE);//-1表示无限循环
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleX, scaleY, animator);
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new PulseInterpolator());
                animatorSet.start();
                // Saved with the view's id as the key, for the cancel step at the next bind.
                spreadView.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else {
                if (bean.getActiveType().equals("2")) {
                    tvOnline.setVisibility(View.GONE);
                    spreadView.setVisibility(View.VISIBLE);
                } else {
                    spreadView.setVisibility(View.GONE);
                    tvOnline.setVisibility(View.GONE);
                }
            }
        } else {
            spreadView.setVisibility(View.GONE);
            tvOnline.setVisibility(View.GONE);
        }

        // true makes the verified badge visible, false sets it GONE.
        helper.setGone(R.id.iv_item_moving_verify, isVerified);

        Glide.with(context).load(bean.getAvatarGif()).into(imageView);
        // Only indices 0 and 1 are read, so the list needs at least two entries.
        Glide.with(context).load(bean.getImgList().get(0)).into(image1);
        Glide.with(context).load(bean.getImgList().get(1)).into(image2);
        // Listeners capture this bean and are replaced on every bind.
        image1.setOnClickListener(view -> onFirstImageClick(bean, view));
        image2.setOnClickListener(view -> onSecondImageClick(bean, view));
        name.setText(bean.getNickName());
        if (bean.isVipStatus()) {
            // The badge starts shown. Levels other than "lv1" to "lv6" hide it.
            vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getVipLevel())) {
                switch (bean.getVipLevel()) {
                    case "lv1":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_1, Glide.with(context), vip);
                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_2, Glide.with(context), vip);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_3, Glide.with(context), vip);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_4, Glide.with(context), vip);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_5, Glide.with(context), vip);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_6, Glide.with(context), vip);
                        break;
                    default:
                        vip.setVisibility(View.GONE);
                        break;
                }
            } else
                vip.setVisibility(View.GONE);
        } else
            vip.setVisibility(View.GONE);
        // Null or empty content hides the text view instead of binding it.
        if (TextUtils.isEmpty(bean.getContent()))
            textContent.setVisibility(View.GONE);
        else {
            textContent.setVisibility(View.VISIBLE);
            bindContent(textContent, bean);
        }

        StringBuilder stringBuilder = new StringBuilder();
        long timeLong = bean.getCreateTimeMillis();
        // Both the Date and the raw millis go to the formatter; a position of "Park" appends " ·
        // Park".
        stringBuilder.append(TimeUtil.getTimeFormatText(new Date(timeLong), timeLong));
        if (!TextUtils.isEmpty(bean.getPosition()))
            stringBuilder.append(" ").append("·").append(" ").append(bean
                    .getPosition());
        time.setText(stringBuilder.toString());
        // An empty tag list hides the flow layout; getTags must not return null.
        if (bean.getTags().isEmpty())
            cf.setVisibility(View.GONE);
        else {
            cf.setVisibility(View.VISIBLE);
            // Built anew on each bind with a null list, then given this post's tags through
            // setData.
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setData(bean.getTags());
            cf.setAdapter(tagAdapter);

            cf.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The label at the tapped position is passed as the "tag" extra; true marks
                    // the tap as handled.
                    List<String> lable_names = tagAdapter.getItems();
                    Intent intent = new Intent(context, MedalAcitvity.class);
                    intent.putExtra("tag", lable_names.get(position));
                    context.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }
        // The like icon is reloaded on every bind, so a recycled row does not keep the previous
        // post's state.
        if (bean.isUserLiked())
            Glide.with(context).load(R.mipmap.icon_zan).into(ivZan);
        else
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivZan);
        // Converted to String, since setText(int) would treat the number as a resource id.
        tvlikenum.setText(bean.getLikeNum() == 0 ? "0" : "" + bean.getLikeNum());
    }


    /**
     * Each image has a fixed index; the view argument is ignored.
     */
    private void onFirstImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 0);
    }

    private void onSecondImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 1);
    }


    /**
     * Builds the preview intent with all images, the post and the start index, then starts it from
     * the adapter's context.
     */
    private void openImagePreview(DynamicBean bean, int position) {
        // Works only if the runtime list is an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<String> imgList = (ArrayList<String>) bean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder =
                new BGAPhotoPreviewActivity.IntentBuilder(context);
        builder.setPhotos(imgList)
                .setDynamic(bean, position)
                .setCurrentPosition(position);
        // The save directory is added only when write permission has been granted.
        if (PermissionUtils.hasPermission(context, Manifest
                .permission.WRITE_EXTERNAL_STORAGE)) {
            builder.setSaveDir(new File(Environment.getExternalStorageDirectory(),
                    "AppDownload"));
        }
        context.startActivity(builder.build());
    }

    /**
     * Applies the blackText color to the whole content as a single span.
     */
    private void bindContent(TextView contentTextView, DynamicBean bean) {
        String contentText = bean.getContent();
        int atTagColor = ContextCompat.getColor(context, R.color.blackText);
        SpanBuilder spanBuilder = new SpanBuilder();
        if (!TextUtils.isEmpty(contentText)) {
            spanBuilder.append(contentText, atTagColor);
        }
        contentTextView.setText(spanBuilder.build());
    }

    /**
     * Does nothing; taps are delivered through the child ids registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {

    }
}
