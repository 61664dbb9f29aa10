/*
 * Binds a feed row for a moment with six pictures, filling the author avatar, nickname,
 * real-person badge, VIP icon, text, time and position, tags and like state. convert fetches each
 * child view from the holder and loads the six image URLs into their tiles with Glide. It wires
 * each tile to openPhotoPreview with that tile's list index, so tapping a picture opens the
 * preview pager on that picture. Clicks on the more, like, row, avatar and chat views are only
 * registered here; the adapter that owns this provider receives them.
 */
package app.moving;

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

import image.VipIconLoader;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import util.PermissionUtils;
import util.SpanBuilder;

/**
 * Provider for view type 6. It has no fields, so everything shown comes from the DynamicBean
 * passed to convert and from the inherited context.
 */
public class SixPicMomentProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {



    /**
     * Opens the photo preview on the item's full image list, starting at position. The list must
     * really be an ArrayList for the cast to pass. A save folder under the external storage root
     * is set only when write permission is already held; otherwise the preview has no save
     * directory.
     */
    private void openPhotoPreview(DynamicBean dynamicRecord, int position) {
        ArrayList<String> images = (ArrayList<String>) dynamicRecord.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(context);

        builder.setPhotos(images)
                .setFrom("topic")
                .setCurrentPosition(position);

        if (PermissionUtils.hasPermission(context,
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            builder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }

        context.startActivity(builder.build());
    }


    /**
     * The six handlers differ only in the index they pass: first to sixth map to 0 to 5. The View
     * argument is not used.
     */
    private void onFirstPhotoClick(DynamicBean item, View view) {
        openPhotoPreview(item,0);
    }

    private void onSecondPhotoClick(DynamicBean item, View view) {
        openPhotoPreview(item,1);
    }

    private void onThirdPhotoClick(DynamicBean item, View view) {
        openPhotoPreview(item,2);
    }

    private void onFourthPhotoClick(DynamicBean item, View view) {
        openPhotoPreview(item,3);
    }


    private void onFifthPhotoClick(DynamicBean item, View view) {
        openPhotoPreview(item,4);
    }

    private void onSixthPhotoClick(DynamicBean item, View view) {
        openPhotoPreview(item,5);
    }


    @Override
    public int layout() {
        return R.layout.item_moving_six;
    }

    @Override
    public int viewType() {
        // Key the multi-type adapter uses to route an item to this provider. It must differ from
        // the other providers' keys, such as 7 for video and 8 for user recommendations.
        return 6;
    }

    /**
     * Row taps go through the child click ids registered in convert; this body does nothing.
     */
    @Override
    public void onClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {

    }
    /**
     * Sets the moment text as black spanned text via SpanBuilder. A null or empty content leaves
     * the builder empty, so the view gets empty text; convert calls this only for non-empty
     * content.
     */
    private void setContentText(TextView tvContent,DynamicBean user) {
        String content = user.getContent();
        SpanBuilder spanBuilder = new SpanBuilder();
        int blackTextColor = ContextCompat.getColor(context, R.color.blackText);

        if (!TextUtils.isEmpty(content)) {
            spanBuilder.appendColored(content, blackTextColor);
        }
        tvContent.setText(spanBuilder.build());
    }
    /**
     * Fills one recycled row, setting every visibility in both branches so nothing carries over
     * from the previous item. The item must hold at least six image URLs and a non-null tag list,
     * since get(5) and getTags() are used without checks.
     */
    @Override
    public void convert(BaseViewHolder holder, DynamicBean recommentDynamicEntity, int i) {
        CircleImageView ivItemMovingHead = holder.getView(R.id.iv_item_moving_head);
        TextView tvItemMovingUser = holder.getView(R.id.tv_item_moving_name);
        ImageView tvItemMovingLevel = holder.getView(R.id.iv_item_moving_vip);
        TextView tvItemMovingContent = holder.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout cfItemMoving = holder.getView(R.id.cf_item_moving);
        TextView textLocationAddress = holder.getView(R.id.tv_item_moving_time);
        ImageView ivItemMovingZan = holder.getView(R.id.iv_item_moving_zan);
        TextView tvItemMovingNum = holder.getView(R.id.tv_item_moving_num);
        // The tiles are not fetched in id order: iv6 sits between iv1 and iv2. Below it receives
        // image 1 and the second-photo handler, so each tile's picture and its preview index
        // match.
        RoundAngleImageFourView iv1 = holder.getView(R.id.iv_item_moving_six_1);
        RoundAngleImageFourView iv6 = holder.getView(R.id.iv_item_moving_six_6);
        RoundAngleImageFourView iv2 = holder.getView(R.id.iv_item_moving_six_2);
        RoundAngleImageFourView iv3 = holder.getView(R.id.iv_item_moving_six_3);
        RoundAngleImageFourView iv4 = holder.getView(R.id.iv_item_moving_six_4);
        RoundAngleImageFourView iv5 = holder.getView(R.id.iv_item_moving_six_5);
        TextView  iv_item_moving_chat = holder.getView(R.id.tv_item_moving_chat);
        // The chat entry is always hidden in this row type, although its click id is still
        // registered below.
        iv_item_moving_chat.setVisibility(View.GONE);
        iv1.setOnClickListener(v -> onFirstPhotoClick(recommentDynamicEntity, v));
        iv6.setOnClickListener(v -> onSecondPhotoClick(recommentDynamicEntity, v));
        iv2.setOnClickListener(v -> onThirdPhotoClick(recommentDynamicEntity, v));
        iv3.setOnClickListener(v -> onFourthPhotoClick(recommentDynamicEntity, v));
        iv4.setOnClickListener(v -> onFifthPhotoClick(recommentDynamicEntity, v));
        iv5.setOnClickListener(v -> onSixthPhotoClick(recommentDynamicEntity, v));

        // These ids are passed to the adapter's child-click listener, which must tell them apart
        // by view id.
        holder.addOnClickListener(R.id.iv_item_moving_more);
        holder.addOnClickListener(R.id.iv_item_moving_zan);
        holder.addOnClickListener(R.id.rl_item_moving);
        holder.addOnClickListener(R.id.iv_item_moving_head);
        holder.addOnClickListener(R.id.tv_item_moving_chat);
        // The verified badge shows only when the real-person status equals PASS exactly; a null,
        // empty or any other status makes setGone hide it.
        boolean verify = false;
        if (!TextUtils.isEmpty(recommentDynamicEntity.getRealPersonAuthStatus())){
            verify =  TextUtils.equals(recommentDynamicEntity.getRealPersonAuthStatus(),"PASS");
        }
        verify = verify && !TextUtils.isEmpty(recommentDynamicEntity.getRealPersonAuthStatus());
        holder.setGone(R.id.iv_item_moving_verify,verify);

        Glide.with(context)
                .load(recommentDynamicEntity.getAvatarGif())
  .into(ivItemMovingHead);

        // Image i goes to the tile whose handler opens preview index i. For example, image 1 loads
        // into iv6, and tapping iv6 previews from position 1.
        Glide.with(context)
                .load(recommentDynamicEntity.getImgList().get(0))
                .into(iv1);
        Glide.with(context)
                .load(recommentDynamicEntity.getImgList().get(1))
                .into(iv6);
        Glide.with(context)
                .load(recommentDynamicEntity.getImgList().get(2))
                .into(iv2);
        Glide.with(context)
                .load(recommentDynamicEntity.getImgList().get(3))
                .into(iv3);
        Glide.with(context)
                .load(recommentDynamicEntity.getImgList().get(4))
                .into(iv4);
        Glide.with(context)
                .load(recommentDynamicEntity.getImgList().get(5))
                .into(iv5);
        tvItemMovingUser.setText(recommentDynamicEntity.getNickName());

        // The icon view is made visible first and hidden again for an empty or unknown level, so a
        // recycled row never keeps the previous item's icon state.
        if(recommentDynamicEntity.isVipStatus()){
            tvItemMovingLevel.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(recommentDynamicEntity.getVipLevel())){

                // Levels other than lv1 to lv6 load no icon and hide the view.
                switch (recommentDynamicEntity.getVipLevel()) {
                    case "lv1":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_1, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_2, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_3, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_4, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_5, Glide.with(context), tvItemMovingLevel);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.icon_vip_middle_6, Glide.with(context), tvItemMovingLevel);
                        break;
                    default:
                        tvItemMovingLevel.setVisibility(View.GONE);
                        break;
                }

            }else{
                tvItemMovingLevel.setVisibility(View.GONE);
            }
        }else{
            tvItemMovingLevel.setVisibility(View.GONE);
        }


        if(TextUtils.isEmpty(recommentDynamicEntity.getContent())){
            tvItemMovingContent.setVisibility(View.GONE);
        }else{
            tvItemMovingContent.setVisibility(View.VISIBLE);
            setContentText(tvItemMovingContent,recommentDynamicEntity);
        }
        // Footer is the formatted time, then " · " and the position when one is present. For
        // example, a time text "5 min" with position "Park" gives "5 min · Park", and an empty
        // position leaves just the time.
        StringBuilder builder = new StringBuilder();
        long createTime=recommentDynamicEntity.getCreateTimeMillis();
        String s=TimeUtil.getTimeFormatText(new Date(createTime),createTime);
        builder.append(s);
        if (!TextUtils.isEmpty(recommentDynamicEntity.getPosition())) {
            builder.append(" ");
            builder.append("·");
            builder.append(" ");
            builder.append(recommentDynamicEntity.getPosition());
        }
        textLocationAddress.setText(builder.toString());
        if(recommentDynamicEntity.getTags().isEmpty()){
            cfItemMoving.setVisibility(View.GONE);
        }else{
            cfItemMoving.setVisibility(View.VISIBLE);
            // A new tag adapter is built on each bind. Its click listener returns true, consuming
            // tag taps without any other action.
            BaseTagAdapter<String> tagAdapter = new FlowTagAdapter(context, null, 1);
            tagAdapter.setItems(recommentDynamicEntity.getTags());
            cfItemMoving.setAdapter(tagAdapter);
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
        // Liked and unliked states load different drawables. The count is shown as a plain
        // decimal: 12 becomes "12" and 0 becomes "0".
        if(recommentDynamicEntity.isUserLiked()){
            Glide.with(context).load(R.mipmap.icon_zan).into(ivItemMovingZan);
        }else{
            Glide.with(context).load(R.mipmap.icon_unzan).into(ivItemMovingZan);
        }
        tvItemMovingNum.setText(recommentDynamicEntity.getLikeNum()==0?"0":recommentDynamicEntity.getLikeNum()+"");

    }

    /**
     * Returning true marks the long press as consumed; nothing else is done with it.
     */
    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        return true;
    }

}
