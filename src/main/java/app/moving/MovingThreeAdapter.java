/*
 * Binds one feed row of view type 3 that shows a post with exactly three images, together with the
 * author's avatar, name, VIP badge, verification mark, text, time and place, tags and like state.
 * convert fills every view from the DynamicBean on each bind and sets every visibility explicitly,
 * since holders are reused across posts. Each image tap opens the shared photo preview at that
 * image's index, with the source marked "topic". Taps on the more, like, row and avatar views go
 * to the owning adapter's child-click listener, and tag taps are consumed without any action.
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
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import image.VipIconLoader;

import util.PermissionUtils;
import util.SpanBuilder;

public class MovingThreeAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    /**
     * Layout inflated for three-image rows.
     */
    @Override
    public int layout() {
        return R.layout.item_moving_three;
    }

    /**
     * Key by which the multi-type adapter routes rows here; 4 and 9 belong to the other providers
     * in this package.
     */
    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean dynamicBean, int position) {
        CircleImageView icon = helper.getView(R.id.iv_item_moving_head);
        TextView tv_name = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_vip = helper.getView(R.id.iv_item_moving_vip);
        TextView tv_content = helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cf_tag = helper.getView(R.id.cf_item_moving);
        TextView tv_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_zan_num = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView iv_pic_1 = helper.getView(R.id.iv_item_moving_three_1);
        RoundAngleImageFourView iv_pic_2 = helper.getView(R.id.iv_item_moving_three_2);
        RoundAngleImageFourView iv_pic_3 = helper.getView(R.id.iv_item_moving_three_3);
        // The chat view is hidden on every bind for this row type, even though it still gets a
        // click registration below.
        TextView tv_chat = helper.getView(R.id.tv_item_moving_chat);
        tv_chat.setVisibility(View.GONE);

        // These registrations only make the views clickable for the adapter's child-click
        // listener, which tells them apart by id; this class does no handling for them.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);

        // Only an exact "PASS" counts as verified. With the library's setGone, true shows the mark
        // and false removes it from layout.
        boolean isVerify = !TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus()) && TextUtils.equals(dynamicBean.getRealPersonAuthStatus(),
                "PASS");

        helper.setGone(R.id.iv_item_moving_verify,isVerify);

        Glide.with(context).load(dynamicBean.getAvatarGif()).into(icon);
        // Indexes 0 to 2 are read directly, so the image list must hold at least three entries;
        // any beyond the third are not shown in the row but are passed to the preview.
        Glide.with(context).load(dynamicBean.getImgList().get(0)).into(iv_pic_1);
        Glide.with(context).load(dynamicBean.getImgList().get(1)).into(iv_pic_2);
        Glide.with(context).load(dynamicBean.getImgList().get(2)).into(iv_pic_3);
        // Listeners are reset on every bind and capture the current bean, so a reused view opens
        // the post it now shows.
        iv_pic_1.setOnClickListener(v -> {
            onFirstImageClick(dynamicBean, v);
        });
        iv_pic_2.setOnClickListener(v -> {
            onSecondImageClick(dynamicBean, v);
        });
        iv_pic_3.setOnClickListener(v -> {
            onThirdImageClick(dynamicBean, v);
        });
        tv_name.setText(dynamicBean.getNickName());
        // The badge is made visible first, and the non-VIP and empty-level branches hide it again,
        // so nothing stale remains from a previous post.
        if (dynamicBean.isVipStatus()) {
            iv_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicBean.getVipLevel())) {
                // Only "lv1" to "lv6" load an icon. Any other level hides the view.
                switch (dynamicBean.getVipLevel()){
                    case "lv1":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_1,Glide.with(context),iv_vip);
                        break;
                    case "lv2":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_2,Glide.with(context),iv_vip);

                        break;
                    case "lv3":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_3,Glide.with(context),iv_vip);
                        break;
                    case "lv4":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_4,Glide.with(context),iv_vip);
                        break;
                    case "lv5":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_5,Glide.with(context),iv_vip);
                        break;
                    case "lv6":
                        VipIconLoader.loadIcon(R.mipmap.icon_vip_middle_6,Glide.with(context),iv_vip);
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
        // Null or empty text hides the content view entirely.
        if (TextUtils.isEmpty(dynamicBean.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            showContent(tv_content, dynamicBean);
        }
        // Builds "<time>" or "<time> · <position>", adding the separator and position only when
        // the position is non-empty; the creation millis go to the formatter both as a Date and as
        // a long.
        StringBuilder time = new StringBuilder();
        long timeMillis = dynamicBean.getCreateTimeMillis();
        time.append(TimeUtil.getTimeFormatText(new Date(timeMillis), timeMillis));
        if (!TextUtils.isEmpty(dynamicBean.getPosition())) {
            time.append(" ").append("·").append(" ").append(dynamicBean.getPosition());
        }
        tv_time.setText(time.toString());
        // getTags() must not be null; an empty list hides the tag layout.
        if (dynamicBean.getTags().isEmpty()) {
            cf_tag.setVisibility(View.GONE);
        } else {
            cf_tag.setVisibility(View.VISIBLE);
            // A fresh adapter on each bind keeps tags from a previous post out of this row.
            BaseTagAdapter<String> tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setData(dynamicBean.getTags());
            cf_tag.setAdapter(tagAdapter);
            cf_tag.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }
        // The like icon is reloaded on every bind, so a reused row never keeps the other state.
        if (dynamicBean.isUserLiked()) {
            Glide.with(context).load(R.mipmap.icon_zan).into(iv_zan);
        } else {
            Glide.with(context).load(R.mipmap.icon_unzan).into(iv_zan);
        }
        // Likes are shown as decimal text, e.g. 0 gives "0" and 7 gives "7".
        tv_zan_num.setText(dynamicBean.getLikeNum() == 0 ? "0" : (dynamicBean.getLikeNum() + ""));
    }

    /**
     * Row taps delivered to this provider are ignored.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean dynamicBean, int viewType) {

    }

    /**
     * Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean dynamicBean, int viewType) {
        return true;
    }

    /**
     * The image list is cast to ArrayList, so it must be one at runtime. The full list goes to the
     * preview with the source "topic" and start index 0. The save folder on external storage is
     * added only if write permission is already held, and none is requested here.
     */
    private void onFirstImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos)
                .setFrom("topic")
                .setCurrentPosition(0); // 当前预览图片的索引
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * As the first-image handler, but the preview starts at index 1.
     */
    private void onSecondImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos)
                .setFrom("topic")
                .setCurrentPosition(1); // 当前预览图片的索引
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * As the first-image handler, but the preview starts at index 2.
     */
    private void onThirdImageClick(DynamicBean dynamicBean, View v) {
        ArrayList<String> photos = (ArrayList<String>) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        photoPreviewIntentBuilder.setPhotos(photos)
                .setFrom("topic")
                .setCurrentPosition(2); // 当前预览图片的索引
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Applies the blackText colour to the whole post text through SpanBuilder; convert calls this
     * only with non-empty content.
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
