/*
 * Binds each moment in a feed: avatar, name, verification and VIP badges, text, like state and
 * count, and a tag row whose taps start MedalAcitvity. bindMedia picks the media form from the
 * first URL. One containing mp4 configures the embedded video player, any other list becomes a
 * swipeable pager of square images with a page indicator, and no images hides both. Image taps
 * open a full-screen preview. adjustVideoSize separately resizes a player to fit the screen for
 * the current orientation.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import text.TextBuilder;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import image.VipIconLoader;

import util.PermissionUtils;
import util.SpanBuilder;

import app.moving.FlowTagAdapter;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class MovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public MovingAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_moving, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final DynamicBean item) {

        final CircleImageView iv_item_moving_head = helper.getView(R.id.iv_item_moving_head);
        final TextView tv_item_moving_name = helper.getView(R.id.tv_item_moving_name);
        final ImageView iv_item_moving_vip = helper.getView(R.id.iv_item_moving_vip);
        final TextView tv_item_moving_content = helper.getView(R.id.tv_item_moving_content);
        final CustomTagFlowLayout cf_item_moving = helper.getView(R.id.cf_item_moving);
        final ViewPager vp_item_moving = helper.getView(R.id.vp_item_moving);
        final TextView tv_item_moving_time = helper.getView(R.id.tv_item_moving_time);
        final ImageView iv_item_moving_zan = helper.getView(R.id.iv_item_moving_zan);
        final TextView tv_item_moving_num = helper.getView(R.id.tv_item_moving_num);
        final GSYExoSubTitleVideoView detail_player = helper.getView(R.id.detail_player);
        final RelativeLayout rl_item_indicator_container =
                helper.getView(R.id.rl_item_indicator_container);
        final TextView tv_indicator = helper.getView(R.id.tv_item_indicator);

        //----设置点击事件----//
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        //----设置点击事件----//

        boolean isVerified = false;
        // Only an exact PASS status shows the verified badge. A null, empty or any other status
        // hides it, which also clears a badge left over from a recycled row.
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isVerified = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }
        helper.setVisible(R.id.iv_item_moving_verify, isVerified);

        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());

        //----绑定数据----//
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_head);
        tv_item_moving_name.setText(item.getNickName());


        // The VIP badge shows only when VIP status is set and the level is one of lv1 to lv6; for
        // example, lv3 loads R.mipmap.v3 through VipIconLoader. An unknown level, an empty level
        // or no VIP status hides the badge.
        if (item.isVipStatus()) {
            iv_item_moving_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                String vipLevel = item.getVipLevel();
                switch (vipLevel) {
                    case "lv1":
                        VipIconLoader.load(R.mipmap.v1, Glide.with(mContext), iv_item_moving_vip);
                        break;
                    case "lv2":
                        VipIconLoader.load(R.mipmap.v2, Glide.with(mContext), iv_item_moving_vip);
                        break;
                    case "lv3":
                        VipIconLoader.load(R.mipmap.v3, Glide.with(mContext), iv_item_moving_vip);
                        break;
                    case "lv4":
                        VipIconLoader.load(R.mipmap.v4, Glide.with(mContext), iv_item_moving_vip);
                        break;
                    case "lv5":
                        VipIconLoader.load(R.mipmap.v5, Glide.with(mContext), iv_item_moving_vip);
                        break;
                    case "lv6":
                        VipIconLoader.load(R.mipmap.v6, Glide.with(mContext), iv_item_moving_vip);
                        break;
                    default:
                        iv_item_moving_vip.setVisibility(View.GONE);
                        break;
                }
            } else {
                iv_item_moving_vip.setVisibility(View.GONE);
            }
        } else {
            iv_item_moving_vip.setVisibility(View.GONE);
        }


        // Null or empty content hides the text view; otherwise bindContent fills it.
        if (TextUtils.isEmpty(item.getContent())) {
            tv_item_moving_content.setVisibility(View.GONE);
        } else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            bindContent(tv_item_moving_content, item);
        }

        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);
        }
        tv_item_moving_num.setText(item.getLikeNum() == 0 ? "0" : (item.getLikeNum() + ""));


        //---标签---//
        if (item.getTags().isEmpty()) {
            cf_item_moving.setVisibility(View.GONE);
        } else {
            cf_item_moving.setVisibility(View.VISIBLE);
            // A fresh tag adapter is built on every bind, so the recycled flow layout shows only
            // this item's tags. getTags must not be null, because isEmpty is called on it
            // directly.
            final FlowTagAdapter tagAdapter = new FlowTagAdapter(mContext, null, 1);
            tagAdapter.setData(item.getTags());
            cf_item_moving.setAdapter(tagAdapter);
            cf_item_moving.setOnTagClickListener(new
                                                         CustomTagFlowLayout
                                                         .OnTagClickListener() {
                                                     @Override
                                                     public boolean onTagClick(View view, int position,
                                                                               FlowLayout parent) {

                                                         // The tag string at the tapped position is sent to
                                                         // MedalAcitvity as the tag extra. Returning true
                                                         // marks the tap as handled.
                                                         List list = tagAdapter.getItems();
                                                         Intent intent = new Intent(MovingAdapter.getContext(MovingAdapter.this), MedalAcitvity.class);
                                                         intent.putExtra("tag", (String) list.get(position));
                                                         MovingAdapter.getAppContext(MovingAdapter.this).startActivity(intent);

                                                         return true;

                                                     }
                                                     @Override
                                                     public void onTagLongClick(View view,
                                                                                int position,
                                                                                FlowLayout parent) {
                                                     }
                                                 }
            );
        }
        // The holder is passed so the video player can record this row's layout position as its
        // play position.
        bindMedia(vp_item_moving, rl_item_indicator_container, item, helper, detail_player,
                tv_indicator);
    }

    /**
     * Returns the adapter's mContext; getAppContext returns the same object, and the tag listener
     * uses both to build and start its intent.
     */
    public static Context getContext(MovingAdapter movingAdapter) {
        return movingAdapter.mContext;
    }

    public static Context getAppContext(MovingAdapter movingAdapter) {
        return movingAdapter.mContext;

    }

    /**
     * Builds one centered LinearLayout page per URL. Each page holds an image view that loads its
     * URL with a grey placeholder and error color, and opens the preview at its own index when
     * tapped.
     */
    private ArrayList<LinearLayout> createPageViews(final List<String> imgList,
                                                    final DynamicBean item, final BaseViewHolder helper) {
        ArrayList<LinearLayout> views = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            final LinearLayout page = new LinearLayout(mContext);
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            page.setLayoutParams(pageParams);
            page.setGravity(Gravity.CENTER);

            ImageView iv_item_view_photo = new ImageView(mContext);
            iv_item_view_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int screenWidth = ScreenUtils.getScreenWidth();
            // Images are square, with a side equal to the screen width minus 24 dp. On a 1080 px
            // wide screen at density 3 that is 1080 - 72 = 1008, so each image is 1008 by 1008.
            screenWidth = screenWidth - DensityUtils
                    .dip2px(mContext, 24);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
                    (int) (screenWidth / 1.0f));
            pageParams.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", TextBuilder.create("width = ").append(pageParams.width).append("---height = ").append(pageParams.height).toString());
            iv_item_view_photo.setLayoutParams(layoutParams);

            ImageLoader.with(mContext)
                    .load(imgList.get(i)).placeholder(R.color.grey_d8).error(R.color.grey_d8).into(iv_item_view_photo);
            iv_item_view_photo.setTag(R.id.glide_tag_id, imgList.get(i));
            page.addView(iv_item_view_photo);

            // finalI holds a copy of the loop index, because a lambda can capture only effectively
            // final locals.
            final int finalI = i;
            iv_item_view_photo.setOnClickListener(v -> openPhotoPreview(imgList, finalI, v));
            views.add(page);
        }
        return views;
    }


    private void bindMedia(final ViewPager vp_item_moving,
                           final RelativeLayout rl_item_indicator_container, final DynamicBean item,
                           BaseViewHolder helper, StandardGSYVideoPlayer detail_player,
                           final TextView tv_indicator) {

        // This if has no braces, and the else at its end belongs to it. A null or empty image list
        // therefore reaches the branch that hides the pager, the player and the indicator.
        if (null != item.getImgList() && !item.getImgList().isEmpty())
            if (item.getImgList().get(0).contains("mp4")) {


                //截取请求的Url值里的参数

                Uri uri = Uri.parse(item.getImgList().get(0));
                // The thumbnail URL comes from the p query parameter of the first URL; when that
                // parameter is absent, thumbnailVertical is null.
                String thumbnailVertical = uri.getQueryParameter("p");
                GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

                // GSYVideoType.setShowType sets a static, process-wide display type, so it affects
                // every player and not only this row's.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);


                String url = item.getImgList().get(0);
                //高斯设置视频参数
                vp_item_moving.setVisibility(View.GONE);
                detail_player.setVisibility(View.VISIBLE);

                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                Glide.with(mContext).load(thumbnailVertical).into(imageView);

                // The play tag video and the row's layout position together tell the player
                // library which list row owns the playback. Looping restarts the clip when it
                // ends.
                gsyVideoOptionBuilder
                        .setUrl(url)
                        .setPlayTag("video")
                        .setThumbImageView(imageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .setLooping(true)
                        .build(detail_player);

                // Back and fullscreen buttons are hidden, and further down the page indicator is
                // hidden too, because a video item has no pages.
                detail_player.getBackButton().setVisibility(View.GONE);

                detail_player.getFullscreenButton().setVisibility(View.GONE);

                rl_item_indicator_container.setVisibility(View.GONE);


            } else {
                vp_item_moving.setVisibility(View.VISIBLE);
                detail_player.setVisibility(View.GONE);


                ArrayList<LinearLayout> lls = createPageViews(item.getImgList(), item, helper);

                vp_item_moving.setAdapter(new MyViewPagerAdapter(lls));
                // Keeps one page on each side of the current page attached to the pager.
                vp_item_moving.setOffscreenPageLimit(1);
                // The pager is reused by recycled rows, so the old listeners must be cleared
                // first. Otherwise listeners from earlier binds would keep firing with their old
                // item's image count.
                vp_item_moving.clearOnPageChangeListeners();
                vp_item_moving.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int
                            positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        //处理指示器
                        updateIndicator(position, rl_item_indicator_container,
                                tv_indicator,
                                item.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // bringToFront moves the indicator container to the top of its parent's drawing
                // order, so the pager does not cover it.
                rl_item_indicator_container.bringToFront();
                // The indicator starts at page 0 to match the first page of the new adapter.
                updateIndicator(0, rl_item_indicator_container, tv_indicator,
                        item.getImgList().size());
            }
        else {
            vp_item_moving.setVisibility(View.GONE);
            detail_player.setVisibility(View.GONE);
            rl_item_indicator_container.setVisibility(View.GONE);
        }
    }


    /**
     * Pager adapter over pages built in advance. Each page view is also its own key object, which
     * is why isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> pages;

        public MyViewPagerAdapter(List<LinearLayout> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the container without discarding it, so instantiateItem can
            // add the same view back when the user swipes back to it.
            container.removeView((LinearLayout) object);
        }

        @NonNull
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {


            LinearLayout page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    /**
     * imgList is cast to ArrayList for the preview builder, so it must be one. A save directory on
     * external storage is set only when write permission is granted; without the permission, the
     * preview gets no save directory.
     */
    private void openPhotoPreview(List<String> imgList, int position, View v) {
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new
                BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.setPhotos((ArrayList<String>) imgList)
                .setCurrentPosition(position);
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 保存图片的目录
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }


    /**
     * Wraps the whole content in one span colored with blackText. Empty content builds an empty
     * text, although convert calls this only for non-empty content.
     */
    private void bindContent(TextView tv_item_moving_content, DynamicBean item) {
        String content = item.getContent();

        @ColorInt int color = ContextCompat.getColor(mContext, R.color.blackText);

        SpanBuilder builder = new SpanBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.appendColored(content, color);
        }

        tv_item_moving_content.setText(builder.build());
    }

    /**
     * 更新指示器
     */
    private void updateIndicator(int position, final RelativeLayout rl_item_indicator_container,
                                 final TextView tv_indicator,
                                 int size) {
        // A single image or none hides the indicator. Otherwise the text is the one-based page
        // over the total: position 0 of 3 shows 1/3, and position 2 shows 3/3.
        if (size > 1) {
            tv_indicator.setText(position % (size > 0 ? size : 1) + 1 + "/" + size);
            rl_item_indicator_container.setVisibility(View.VISIBLE);
        } else {
            rl_item_indicator_container.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point to updateIndicator for code that holds an adapter instance and the
     * indicator views.
     */
    public static void notifyIndicator(MovingAdapter movingAdapter, int position, final RelativeLayout rl_item_indicator_container,
                                       final TextView tv_indicator,
                                       int size) {
        movingAdapter.updateIndicator(position, rl_item_indicator_container, tv_indicator, size);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * 修改宽高
     */
    public void adjustVideoSize(StandardGSYVideoPlayer videoPlayer) {
        // The player is sized from the screen's pixel size and the current video's dimensions.
        // viewPercent is the screen's short side over its long side, so 1080 by 1920 in portrait
        // gives 0.5625.
        int videoWidth = videoPlayer.getCurrentVideoWidth();
        int videoHeight = videoPlayer.getCurrentVideoHeight();
        int viewWidth;
        int viewHeight;
        float viewPercent;
        int blockWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int blockHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        Log.e("video", "videoWidth=" + videoWidth + "videoHeight" + videoHeight);
        Log.e("video", "changeVideoSize: deviceHeight=" + blockHeight + "deviceWidth=" + blockWidth);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPercent = blockWidth / (float) blockHeight;
        } else {
            viewPercent = blockHeight / (float) blockWidth;
        }
        // A video wider than it is tall spans the screen width, and its height is the width times
        // viewPercent, so 1080 gives 607. Before the dimensions are known both are 0, which falls
        // through to the else branch.
        if (videoWidth > videoHeight) {
            viewWidth = blockWidth;
            viewHeight = (int) (viewWidth * viewPercent);
        } else {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // videoPercent compares the video's pixel width to the screen height. A 720 by
                // 1280 video on a 1080 by 1920 screen gives 0.375, which differs from 0.5625 by
                // 0.1875, under 0.3, so the player fills the screen. A 360 by 640 video gives
                // 0.1875, a difference of 0.375, so the height stays 1920 and the width becomes
                // 360 / 0.5625 = 640.
                float videoPercent = videoWidth / (float) blockHeight;
                float differenceValue = Math.abs(videoPercent - viewPercent);
                Log.e("video", "devicePercent=" + viewPercent);
                Log.e("video", "videoPercent=" + videoPercent);
                Log.e("video", "differenceValue=" + differenceValue);
                if (differenceValue < 0.3) {
                    viewWidth = blockWidth;
                    viewHeight = blockHeight;
                } else {
                    viewHeight = blockHeight;
                    viewWidth = (int) (videoWidth / viewPercent);
                }
            } else {
                // In landscape, a tall video takes the full screen height and gets height times
                // viewPercent as its width: on a 1920 by 1080 screen that is 1080 × 0.5625 = 607.
                viewHeight = blockHeight;
                viewWidth = (int) (viewHeight * viewPercent);
            }
        }
        // The cast requires the player's layout params to be FrameLayout.LayoutParams; any other
        // type throws ClassCastException.
        FrameLayout.LayoutParams fl_params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        fl_params.width = viewWidth;
        fl_params.height = viewHeight;
        videoPlayer.setLayoutParams(fl_params);
    }
}
