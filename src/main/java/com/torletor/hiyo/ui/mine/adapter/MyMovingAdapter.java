/*
 * Binds feed cards for DynamicBean items: avatar, nickname, verification and VIP badges, text
 * content, like icon and count, tag chips and a media area. The media kind is chosen from the
 * first entry of the image list. A URL containing "mp4" configures the embedded video player.
 * Otherwise every URL becomes a square page in a ViewPager with a "current/total" indicator, and
 * tapping an image opens the photo preview with the whole list. Taps on the more, like, container,
 * head and chat views go through the holder's child click mechanism, while tag chips open
 * MedalAcitvity with the tapped tag.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.medal.MedalAcitvity;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.GSYExoSubTitleVideoView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.ScreenUtils;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import util.PermissionUtils;
import util.SpanBuilder;

import app.moving.FlowTagAdapter;

/**
 * 动态卡片适配器
 */
public class MyMovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public MyMovingAdapter (@Nullable List<DynamicBean> data) {
        super(R.layout.item_moving, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicBean item) {
        CircleImageView iv_item_moving_head = holder.getView(R.id.iv_item_moving_head); //个人头像
        TextView tv_item_moving_name = holder.getView(R.id.tv_item_moving_name); //个人名片
        ImageView iv_item_moving_verify = holder.getView(R.id.iv_item_moving_verify); //认证图标
        ImageView iv_item_moving_vip = holder.getView(R.id.iv_item_moving_vip); //VIP图标
        ImageView iv_item_moving_more = holder.getView(R.id.iv_item_moving_more); //更多按钮
        TextView tv_item_moving_content = holder.getView(R.id.tv_item_moving_content); //动态内容
        CustomTagFlowLayout cf_item_moving = holder.getView(R.id.cf_item_moving); //动态标签流式布局
        TextView tv_item_moving_chat = holder.getView(R.id.tv_item_moving_chat); //聊一聊按钮
        ViewPager vp_item_moving = holder.getView(R.id.vp_item_moving); //动态图片
        TextView tv_item_moving_time = holder.getView(R.id.tv_item_moving_time); //时间
        ImageView iv_item_moving_zan = holder.getView(R.id.iv_item_moving_zan); //点赞按钮
        TextView tv_item_moving_num = holder.getView(R.id.tv_item_moving_num); //点赞数量
        GSYExoSubTitleVideoView detail_player = holder.getView(R.id.detail_player);
        ConstraintLayout rl_container = holder.getView(R.id.cl_item_moving);
        RelativeLayout rl_indicator_container = holder.getView(R.id.rl_item_indicator_container);
        TextView tv_indicator = holder.getView(R.id.tv_item_indicator);

        tv_item_moving_chat.setVisibility(View.GONE);
        // These ids are delivered to the adapter's item child click listener, so their handling
        // lives with whoever registers that listener.
        holder.addOnClickListener(R.id.iv_item_moving_more);
        holder.addOnClickListener(R.id.iv_item_moving_zan);
        holder.addOnClickListener(R.id.rl_item_moving);
        holder.addOnClickListener(R.id.iv_item_moving_head);
        holder.addOnClickListener(R.id.tv_item_moving_chat);
        // setGone shows the view when its flag is true, so the badge appears only for status
        // "PASS"; a null or empty status hides it.
        holder.setGone(R.id.iv_item_moving_verify, TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? false : TextUtils.equals(item.getRealPersonAuthStatus(), "PASS"));

        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_head);
        tv_item_moving_name.setText(item.getNickName());

        if (!item.isVipStatus()) { //不是VIP
            iv_item_moving_vip.setVisibility(View.GONE);
        } else {
            iv_item_moving_vip.setVisibility(View.VISIBLE);
        }

        // Null or empty content collapses the text view, so bindContent is only reached with
        // non-empty text.
        if (TextUtils.isEmpty(item.getContent())) {
            tv_item_moving_content.setVisibility(View.GONE);
        } else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            bindContent(tv_item_moving_content, item);
        }

        //动态点赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);
        }

        tv_item_moving_num.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");

        // getTags() has to be non-null here. A fresh FlowTagAdapter is built on every bind, so
        // chips never carry over from a recycled card.
        if (item.getTags().isEmpty()) {
            cf_item_moving.setVisibility(View.GONE);
        } else {
            cf_item_moving.setVisibility(View.VISIBLE);
            FlowTagAdapter tagAdapter = new FlowTagAdapter(mContext, null, 1);
            tagAdapter.setData(item.getTags());
            cf_item_moving.setAdapter(tagAdapter);

            cf_item_moving.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    List<String> list = tagAdapter.getItems();
                    Intent intent = new Intent(mContext, MedalAcitvity.class);
                    intent.putExtra("tag", list.get(position));
                    mContext.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View view, int position, FlowLayout parent) {

                }
            });
        }

        bindMedia(vp_item_moving, rl_indicator_container, item, holder, detail_player, tv_indicator);
    }

    /**
     * Handles three cases. No images hides the pager, the player and the indicator. A first URL
     * containing "mp4" anywhere, such as ".../clip.mp4?p=...", selects video. Anything else
     * selects the image pager. Each branch sets the visibility of every media view because the
     * holder may be recycled from a card of another kind.
     */
    private void bindMedia(ViewPager viewPager, RelativeLayout indicatorContainer, DynamicBean bean, BaseViewHolder helper, StandardGSYVideoPlayer videoView, TextView indicatorTv) {
        if (bean.getImgList() != null && !bean.getImgList().isEmpty()) {
            if (bean.getImgList().get(0).contains("mp4")) { //是视频
                // The cover image is loaded from the video URL's "p" query parameter, not from a
                // separate field of the bean.
                Uri parse = Uri.parse(bean.getImgList().get(0));
                String key = parse.getQueryParameter("p");
                GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
                // GSYVideoType.setShowType is static, so it sets the display type for every player
                // in the process, not only this one.
                GSYVideoType.setShowType(0);
                String url = bean.getImgList().get(0);
                viewPager.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                ImageView thumbImageView = new ImageView(mContext);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置缩放类型
                Glide.with(mContext).load(key).into(thumbImageView);
                // The play tag and the row's layout position let the player library tell which
                // list row owns the current playback.
                videoOptionBuilder.setUrl(url)
                        .setPlayTag("video")
                        .setThumbImageView(thumbImageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .build(videoView);
                videoView.getBackButton().setVisibility(View.GONE);
                videoView.getFullscreenButton().setVisibility(View.GONE);
                indicatorContainer.setVisibility(View.GONE);
            } else { //是图片
                viewPager.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                ArrayList<LinearLayout> layouts = buildImageLayouts(bean.getImgList(), bean, helper);

                // A new pager adapter is built from newly created pages on each bind, so pages
                // from a recycled card are never shown.
                MyViewPagerAdapter vpAdapter = new MyViewPagerAdapter(layouts);
                viewPager.setAdapter(vpAdapter);
                viewPager.setOffscreenPageLimit(1);
                // Drops listeners added by earlier binds of this recycled pager; otherwise they
                // would keep updating the indicator with a previous card's image count.
                viewPager.clearOnPageChangeListeners();

                // ViewPager添加页数变化监听器
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateIndicatorText(position, indicatorContainer, indicatorTv, bean.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Keeps the indicator drawn above the pager, then resets it to the first page to
                // match the new adapter, so three images show "1/3".
                indicatorContainer.bringToFront();
                updateIndicatorText(0, indicatorContainer, indicatorTv, bean.getImgList().size());
            }
        } else {
            viewPager.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one page per URL: a wrap-content LinearLayout centring a square ImageView whose side
     * is the screen width minus 24dp. For example, a 1080px screen at density 3 gives 1080 - 72 =
     * 1008px. Each image shows a grey placeholder while loading and on error, and a tap opens the
     * preview of the full list.
     */
    private ArrayList<LinearLayout> buildImageLayouts(List<String> imgList, DynamicBean bean, BaseViewHolder helper) {
        ArrayList<LinearLayout> horizontalLayouts = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            LinearLayout horizontalLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams horizontalLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            horizontalLayout.setLayoutParams(horizontalLayoutParams);
            horizontalLayout.setGravity(Gravity.CENTER); // 设置ImageView居中。

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置缩放类型

            // 定义ImageView的LayoutParams，宽度为屏幕宽度减去边距
            int realWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 24);
            // Dividing by 1 keeps a 1:1 ratio; any other divisor would change the height relative
            // to the width.
            int realHeight = (int)(realWidth / 1f);//固定比例

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
            horizontalLayoutParams.gravity = Gravity.CENTER_VERTICAL; // 垂直居中
            Log.e("width--height", "width = " + horizontalLayoutParams.width + "---" + "height = " + horizontalLayoutParams.height);
            imageView.setLayoutParams(layoutParams); // 设置新的LayoutParams给ImageView
            ImageLoader.with(mContext)
                    .load(imgList.get(i))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(imageView);

            imageView.setTag(R.id.glide_tag_id, imgList.get(i));
            // 将ImageView添加到LinearLayout中
            horizontalLayout.addView(imageView);
            // 设置ImageView的点击事件
            imageView.setOnClickListener(v -> openPhotoPreview(imgList, v));
            horizontalLayouts.add(horizontalLayout);
        }
        return horizontalLayouts;
    }

    /**
     * The cast requires getImgList to return an ArrayList, and any other List implementation
     * throws ClassCastException. A save folder under external storage is configured only when
     * write permission is already granted.
     */
    private void openPhotoPreview(List<String> imgList, View v) {
        ArrayList<String> stringArrayList = (ArrayList<String>) imgList;
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        builder.setPhotos(stringArrayList);
        if (PermissionUtils.hasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {// 如果有写磁盘的权限才去设置保存目录
            builder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "DemoDownload"));
        }
        mContext.startActivity(builder.build());

    }

    /**
     * Serves prebuilt page views, so the same LinearLayout is both the page and its key, which is
     * why isViewFromObject compares by identity. destroyItem has to detach the page because
     * instantiateItem adds the stored view again when the page comes back, and a view can have
     * only one parent.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> layouts;

        public MyViewPagerAdapter(List<LinearLayout> contentList) {
            this.layouts = contentList;
        }

        // 销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        //初始化position位置的界面
        @NonNull
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {
            LinearLayout layout = layouts.get(position);
            container.addView(layout);
            return layout;
        }

        // 判断界面是否是由对象生成的
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return layouts.size();
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Colors the content with the blackText resource; empty content would yield empty text, though
     * convert only calls this with non-empty content.
     */
    private void bindContent(TextView ebContent, DynamicBean dynamicBean) {
        String content = dynamicBean.getContent();
        int blackText = ContextCompat.getColor(mContext, R.color.blackText);
        SpanBuilder builder = new SpanBuilder();
        if (!TextUtils.isEmpty(content))
            builder.appendColored(content, blackText);
        ebContent.setText(builder.build());
    }

    /**
     * Shows "n/total" only for two or more images; position 1 of size 4 gives "2/4". A single
     * image hides the indicator.
     */
    private void updateIndicatorText(int position, RelativeLayout indicatorContainer, TextView indicatorTv, int size) {
        if (size > 1) {
            int count = size > 0 ? size : 1;
            indicatorContainer.setVisibility(View.VISIBLE);
            indicatorTv.setText((position % count + 1) + "/" + size);
        } else {
            indicatorContainer.setVisibility(View.GONE);
        }
    }
}
