/*
 * Binds a feed item that carries one image into the item_moving_one layout, as the list provider
 * for view type 1. convert fills the avatar, name, VIP icon, body text, time and place, tags and
 * like state from a DynamicBean, and registers child clicks for the hosting adapter to handle.
 * Tapping the single image hands the item's whole image list to openImagePreview, which starts the
 * photo preview at the first photo. setContentText styles the body text and is called only when
 * the content is non-empty.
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
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import image.VipIconLoader;

import util.SpanBuilder;
import util.PermissionUtils;

public class DynamicOneImageAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    private void openImagePreview(DynamicBean item, View view) {
        // The image list must be an ArrayList at runtime or this cast fails; the preview receives
        // the full list even though the row shows only its first entry.
        ArrayList<String> previewPhotos = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
        // Always opens on position 0, the one image this row shows, and marks the launch with the
        // "topic" origin.
        previewBuilder.setPhotos(previewPhotos)
                .setFrom("topic")
                .setCurrentPosition(0);
        // A save directory is set only while write-storage permission is held; without it the
        // builder gets no save dir.
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            previewBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }
        context.startActivity(previewBuilder.build());
    }

    private void setContentText(TextView tvContent,DynamicBean item){
        String content = item.getContent();
        int textColor = ContextCompat.getColor(context, R.color.blackText);

        SpanBuilder builder = new SpanBuilder();

        // Null or empty content appends nothing before build.
        if (!TextUtils.isEmpty(content)){
            builder.append(content,textColor);
        }

        tvContent.setText(builder.build());
    }

    @Override
    public int layout() {
        return R.layout.item_moving_one;
    }

    @Override
    public int viewType() {
        // Routing key the multi-provider adapter matches to send items of type 1 here; it must
        // differ from the three-image provider's 3.
        return 1;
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
        ImageView iv_item_moving_one = helper.getView(R.id.iv_item_moving_one);
        TextView tv_item_moving_chat = helper.getView(R.id.tv_item_moving_chat);
        // Registers these children so their clicks reach the hosting adapter's child-click
        // listener; onClick below does nothing.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        // The chat entry is always hidden in this row, though its click id is still registered
        // above.
        tv_item_moving_chat.setVisibility(View.GONE);
        // True only when the status is non-empty and exactly "PASS", so "pass" or null give false;
        // the result sets the verify badge's visibility through setGone.
        boolean isAuth = !TextUtils.isEmpty(item.getRealPersonAuthStatus()) &&
                TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        helper.setGone(R.id.iv_item_moving_verify, isAuth);
        //加载头像
        Glide.with(context)
                .load(item.getAvatarGif())
                .into(iv_item_moving_head);

        //加载动态图片
        Glide.with(context)
                .load(item.getImgList().get(0))
                .into(iv_item_moving_one);

        // The get(0) load above needs a non-empty image list. The lambda captures this bind's
        // item, so rebinding a recycled row replaces the listener and previews the new item's
        // photos.
        iv_item_moving_one.setOnClickListener((v) -> openImagePreview(item,v));


        //加载名字
        tv_item_moving_name.setText(item.getNickName());
        //加载vip
        if (item.isVipStatus()){
            // Made visible first, then hidden again in the default and empty-level branches; "lv1"
            // to "lv6" each map to the matching middle VIP icon loaded through VipIconLoader.
            iv_item_moving_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())){
                // Any level other than "lv1" to "lv6" loads no icon and hides the view.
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
        // The creation time is passed to the formatter both as a Date and as raw millis; formatted
        // time T with position "Park" gives "T · Park", and an empty position leaves only T.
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
            // A fresh adapter per bind, built with null data and filled by setData, in icon style
            // so selection leaves tag colors unchanged.
            FlowTagAdapter tagAdapter = new FlowTagAdapter(context, null, FlowTagAdapter.TYPE_ICON_TAG);
            tagAdapter.setData(item.getTags());
            cf_item_moving.setAdapter(tagAdapter);
            cf_item_moving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }

        //加载赞
        if (item.isUserLiked()){
            // Both branches load an icon, so a recycled row never keeps the previous item's like
            // state.
            Glide.with(context)
                    .load(R.mipmap.icon_zan)
                    .into(iv_item_moving_zan);
        }else{
            Glide.with(context)
                    .load(R.mipmap.icon_unzan)
                    .into(iv_item_moving_zan);
        }
        // Zero shows "0", any other count its decimal digits, so 12 shows "12".
        tv_item_moving_num.setText(item.getLikeNum()==0?"0":""+ item.getLikeNum());
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Long clicks are consumed with no action; row taps go through the registered child ids
        // instead.
        return true;
    }
}
