/*
 * Binds one feed post (DynamicBean) that carries five images into a list row, as the item provider
 * for view type 5 in a multi-type adapter. convert fills the avatar, name, VIP and verified
 * badges, activity ring, images, text, time and position line, tags and like state. It also
 * registers child view ids so the host adapter's child click listener handles taps on them. Each
 * image tap opens the photo preview at that image's index. The ring animation is kept as a view
 * tag so that a recycled row cancels the previous post's animation before a new one is bound.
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

public class MomentFiveImageAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.item_moving_five;
    }

    @Override
    public int viewType() {
        // Must match the item type the host adapter reports for these rows; the two-image provider
        // returns 2.
        return 5;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Returning true consumes the long press without doing anything with it.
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
        ImageView image1 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_1);
        ImageView image2 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_2);
        ImageView image3 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_3);
        ImageView image4 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_4);
        ImageView image5 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_5);


        // Taps on these ids go to the adapter's child click listener, not to onClick below.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);

        // Verified only when the status is exactly "PASS"; null, empty or any other value leaves
        // it false.
        boolean isVerified = false;
        if (!TextUtils.isEmpty(bean.getRealPersonAuthStatus())) {
            isVerified = TextUtils.equals(bean.getRealPersonAuthStatus(), "PASS");
        }

        SpreadView spreadView = (SpreadView) helper.getView(R.id.wave_item_nearby_head);
        // Rows are recycled, so an infinite AnimatorSet from an earlier bind may still be running
        // on this view. It is cancelled and the scale and alpha are reset to 1. Otherwise a row
        // now in state "2" could keep a mid-pulse size of, say, 0.9.
        Object runningPulse = spreadView.getTag(R.id.wave_item_nearby_head);
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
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
                // Scale and alpha each go 0.8, 1, 1, 0.8 within one cycle, and the set's 4000 ms
                // duration is applied to all three, so they stay in step.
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
                // Stored under the view's own id so that the next bind of this row can find it and
                // cancel it.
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

        // setGone shows the badge when the flag is true and hides it otherwise.
        helper.setGone(R.id.iv_item_moving_verify, isVerified);

        Glide.with(context).load(bean.getAvatarGif()).into(imageView);
        // Indices 0 to 4 are read directly, so the list must hold at least five entries, or get
        // throws IndexOutOfBoundsException.
        Glide.with(context).load(bean.getImgList().get(0)).into(image1);
        Glide.with(context).load(bean.getImgList().get(1)).into(image2);
        Glide.with(context).load(bean.getImgList().get(2)).into(image3);
        Glide.with(context).load(bean.getImgList().get(3)).into(image4);
        Glide.with(context).load(bean.getImgList().get(4)).into(image5);
        // Each listener captures this bind's bean, and rebinding the row replaces them, so a
        // recycled row never previews an old post.
        image1.setOnClickListener(view -> onFirstImageClick(bean, view));
        image2.setOnClickListener(view -> onSecondImageClick(bean, view));
        image3.setOnClickListener(view -> onThirdImageClick(bean, view));
        image4.setOnClickListener(view -> onFourthImageClick(bean, view));
        image5.setOnClickListener(view -> onFifthImageClick(bean, view));
        name.setText(bean.getNickName());
        if (bean.isVipStatus()) {
            // The badge is shown before the switch. A level outside "lv1" to "lv6" hides it.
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
        // Empty or null content hides the text view; bindContent runs only for non-empty content.
        if (TextUtils.isEmpty(bean.getContent()))
            textContent.setVisibility(View.GONE);
        else {
            textContent.setVisibility(View.VISIBLE);
            bindContent(textContent, bean);
        }

        StringBuilder stringBuilder = new StringBuilder();
        long timeLong = bean.getCreateTimeMillis();
        // The same millis value is passed as a Date and as a long; with a position of "Park" the
        // line reads "<time> · Park".
        stringBuilder.append(TimeUtil.getTimeFormatText(new Date(timeLong), timeLong));
        if (!TextUtils.isEmpty(bean.getPosition()))
            stringBuilder.append(" ").append("·").append(" ").append(bean
                    .getPosition());
        time.setText(stringBuilder.toString());
        if (bean.getTags().isEmpty())
            cf.setVisibility(View.GONE);
        else {
            cf.setVisibility(View.VISIBLE);
            // A new tag adapter is built on every bind, starting with a null list and then filled
            // through setData.
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setData(bean.getTags());
            cf.setAdapter(tagAdapter);

            cf.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads the label at the tapped position from the adapter's items and sends it
                    // as the "tag" extra; returning true marks the click as handled.
                    List<String> lable_names = tagAdapter.getItems();
                    Intent intent = new Intent(context, MedalAcitvity.class);
                    intent.putExtra("tag", lable_names.get(position));
                    context.startActivity(intent);
                    return true;
                }

                // Long presses on tags do nothing.
                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }
        if (bean.isUserLiked())
            Glide.with(context).load(R.mipmap.icon_zan).into(ivZan);
        else
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivZan);
        // The count is turned into a String because setText with an int would be looked up as a
        // string resource id.
        tvlikenum.setText(bean.getLikeNum() == 0 ? "0" : "" + bean.getLikeNum());
    }


    /**
     * Each wrapper passes its fixed index; the clicked view itself is not used.
     */
    private void onFirstImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 0);
    }

    private void onSecondImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 1);
    }

    private void onThirdImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 2);
    }

    private void onFourthImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 3);
    }

    private void onFifthImageClick(DynamicBean bean, View view) {
        openImagePreview(bean, 4);
    }

    private void openImagePreview(DynamicBean bean, int position) {
        // The cast needs getImgList to return an ArrayList at runtime, otherwise it throws
        // ClassCastException.
        ArrayList<String> imgList = (ArrayList<String>) bean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder =
                new BGAPhotoPreviewActivity.IntentBuilder(context);
        // The preview receives both the post and the index, and it opens on that index.
        builder.setPhotos(imgList)
                .setDynamic(bean, position)
                .setCurrentPosition(position);
        // A save directory under external storage is set only when write permission is held;
        // otherwise the builder gets none.
        if (PermissionUtils.hasPermission(context, Manifest
                .permission.WRITE_EXTERNAL_STORAGE)) {
            builder.setSaveDir(new File(Environment.getExternalStorageDirectory(),
                    "AppDownload"));
        }
        context.startActivity(builder.build());
    }

    /**
     * The whole content becomes one span in the blackText color; an empty string yields empty
     * text.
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
     * Nothing happens here; taps reach the adapter through the child ids registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {

    }
}
