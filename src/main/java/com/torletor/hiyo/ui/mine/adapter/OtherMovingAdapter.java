/*
 * Renders another user's posts as item_moving rows: avatar, nickname, verified and VIP marks,
 * text, like state and count, topic tags and attached media. convert fills the header and text
 * views, then hands media to bindMedia. bindMedia picks either a GSY video player or a ViewPager
 * gallery built by createPageViews. Gallery pages open a photo preview, and a page-change listener
 * keeps the "n/total" counter in step. Clicks on the more, like, head, chat and rl_item_moving
 * views are forwarded by id to the adapter's child-click listener.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.Manifest;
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

import util.SpanBuilder;

import util.PermissionUtils;

import app.moving.FlowTagAdapter;

public class OtherMovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {


    public OtherMovingAdapter( @Nullable List<DynamicBean> list) {
        super(R.layout.item_moving, list);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item) {
        CircleImageView head = helper.getView(R.id.iv_item_moving_head);
        TextView name = helper.getView(R.id.tv_item_moving_name);
        ImageView verify = helper.getView(R.id.iv_item_moving_verify);
        ImageView vip = helper.getView(R.id.iv_item_moving_vip);
        ImageView more = helper.getView(R.id.iv_item_moving_more);
        TextView content = helper.getView(R.id.tv_item_moving_content);
        CustomTagFlowLayout tagFlowLayout = helper.getView(R.id.cf_item_moving);
        TextView send = helper.getView(R.id.tv_item_moving_chat);
        ViewPager vp = helper.getView(R.id.vp_item_moving);
        TextView time = helper.getView(R.id.tv_item_moving_time);
        ImageView zan = helper.getView(R.id.iv_item_moving_zan);
        TextView num = helper.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView videoPlayer = helper.getView(R.id.detail_player);
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_moving);

        RelativeLayout rlIndicatorContainer = helper.getView(R.id.rl_item_indicator_container);
        TextView tvIndicator = helper.getView(R.id.tv_item_indicator);

        // The chat view is always hidden in this list, although its click id is still registered
        // below.
        send.setVisibility(View.GONE);


        // These views report clicks through the adapter's item-child click listener, so the
        // listener set on the adapter decides what each one does.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);


        // The verified mark is shown only when the real-person status is exactly "PASS". setGone
        // shows the view when the flag is true and removes it otherwise.
        boolean authResult = !TextUtils.isEmpty(item.getRealPersonAuthStatus()) && TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        helper.setGone(R.id.iv_item_moving_verify, authResult);

        Glide.with(mContext).load(item.getAvatarGif()).into(head);
        name.setText(item.getNickName());
        if (!item.isVipStatus()) {  //不是会员
            vip.setVisibility(View.GONE);
        } else {
            vip.setVisibility(View.VISIBLE);
        }

        // Both branches are needed on recycled rows; otherwise text from an earlier post would
        // stay visible.
        if (TextUtils.isEmpty(item.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            bindContent(content, item);
        }

        // The icon is reloaded on every bind so a recycled row never keeps the previous post's
        // like state.
        if (item.isUserLiked()) { //点赞了
            Glide.with(mContext).load(R.mipmap.icon_zan).into(zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(zan);
        }

        num.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");

        // getTags must not be null here; an empty list hides the whole tag area.
        if (item.getTags().isEmpty()) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // A fresh tag adapter and click listener are made on each bind, so the click handler
            // reads this post's tags rather than those of a post the holder showed before.
            FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, null, 1);
            flowTagAdapter.setData(item.getTags());
            tagFlowLayout.setAdapter(flowTagAdapter);

            tagFlowLayout.setOnTagClickListener(new com.torletor.hiyo.widget.CustomTagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View v, int position, FlowLayout parent) {
                    // The tapped position indexes the tag adapter's items. Each item is cast to
                    // String and passed as the "tag" extra to MedalAcitvity.
                    List data = flowTagAdapter.getItems();
                    Intent intent = new Intent(OtherMovingAdapter.this.mContext, MedalAcitvity.class);
                    intent.putExtra("tag", (String) data.get(position));
                    OtherMovingAdapter.this.mContext.startActivity(intent);
                    return true;
                }

                @Override
                public void onTagLongClick(View v, int position, FlowLayout parent) {

                }
            });
        }

        bindMedia(vp, rlIndicatorContainer, item, helper, videoPlayer, tvIndicator);
    }

    /**
     * Chooses video or gallery from the first media URL; a post without media binds neither.
     */
    private void bindMedia(ViewPager vp, RelativeLayout rlIndicatorContainer, DynamicBean item, com.chad.library.adapter.base.BaseViewHolder helper, GSYExoSubTitleVideoView videoPlayer, TextView tvIndicator) {
        // Only the first URL decides the mode. If it contains "mp4" anywhere, the post plays as a
        // video from that URL and any other entries are ignored; otherwise every URL becomes a
        // gallery page.
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            if (item.getImgList().get(0).contains("mp4")) {//链接含mp4,视频
                // The cover image comes from the "p" query parameter of the video URL. A URL
                // without that parameter gives null here.
                String p = Uri.parse(item.getImgList().get(0)).getQueryParameter("p");

                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // A static GSY setting, applied before the player is built, so it affects every
                // player rather than just this row.
                GSYVideoType.setShowType(0);
                String url = item.getImgList().get(0);
                vp.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                ImageView thumbImageView = new ImageView(OtherMovingAdapter.this.mContext);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(p).into(thumbImageView);//设置封面
                videoPlayer.setItem(item);
                // The URL, cover view, the "video" play tag and this row's layout position are all
                // handed to the player in one build.
                gsyVideoOption.setUrl(url)
                        .setPlayTag("video")
                        .setThumbImageView(thumbImageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .build(videoPlayer);

                // The back and fullscreen controls are hidden while the player sits inside a list
                // row.
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);

                // A video post never shows the page counter.
                rlIndicatorContainer.setVisibility(View.GONE);
            } else {
                vp.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                // Pages are rebuilt on every bind, one per URL, and handed to a new pager adapter.
                ArrayList<LinearLayout> pageViews = createPageViews(item.getImgList(), item, helper);
                MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(pageViews);
                vp.setAdapter(myViewPagerAdapter);
                vp.setOffscreenPageLimit(1);
                // The ViewPager belongs to a recycled holder, so listeners added for a previous
                // post must be removed first. Otherwise they would keep updating the counter with
                // that post's image count.
                vp.clearOnPageChangeListeners();
                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        updatePageIndicator(position, rlIndicatorContainer, tvIndicator, item.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Raises the counter above the pager within their shared parent so the pages do
                // not cover it.
                rlIndicatorContainer.bringToFront();
                int position = 0;
                // Sets the initial state for page 0: 3 images show "1/3", while a single image
                // hides the counter.
                updatePageIndicator(position, rlIndicatorContainer, tvIndicator, item.getImgList().size());
            }
        } else {
            // Without media, every media view is hidden so a recycled row shows nothing from the
            // last post.
            vp.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            rlIndicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 打开图片预览页面
     */
    private void openPhotoPreview(List<String> photoPaths, DynamicBean dynamicBean,com.chad.library.adapter.base.BaseViewHolder helper, View v) {
        // photoPaths must be an ArrayList at run time because it is cast below. The preview gets
        // the full URL list plus this post and its row position.
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(OtherMovingAdapter.this.mContext);
        photoPreviewIntentBuilder
                .setPhotos((ArrayList<String>) photoPaths)
                .setDynamic(dynamicBean,helper.getLayoutPosition());
        // A save folder "AppDownload" under external storage is set only when write permission is
        // already granted; no permission is requested here.
        if (PermissionUtils.hasPermission(OtherMovingAdapter.this.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "AppDownload"));
        }
        OtherMovingAdapter.this.mContext.startActivity(photoPreviewIntentBuilder.build());
    }



    /**
     * Pager adapter over a fixed list of prebuilt page layouts. The same layout instance is added
     * and removed as the pager moves, so each page's image load and click listener are created
     * only once, in createPageViews.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<LinearLayout> pageViews;

        public MyViewPagerAdapter(List<LinearLayout> pageViews) {
            this.pageViews = pageViews;
        }

        public LinearLayout instantiateItem(ViewGroup container, int position) {
            // The stored layout itself serves as the page key, which is why isViewFromObject can
            // compare by identity.
            LinearLayout layout = pageViews.get(position);
            container.addView(layout);
            return layout;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed back is the layout returned by instantiateItem, so removing it
            // detaches exactly that page.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
    /**
     * 创建PageViews
     */
    private ArrayList<LinearLayout> createPageViews(List<String> photos, DynamicBean dynamicBean, BaseViewHolder helper) {
        // Builds one centered LinearLayout page per URL, each holding a square image that opens
        // the preview when tapped.
        ArrayList<LinearLayout> pageViews = new ArrayList<>();
        for (int i = 0; i < photos.size(); ++i) {
            LinearLayout pageLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams pageLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pageLayout.setLayoutParams(pageLP);
            pageLayout.setGravity(Gravity.CENTER);

            ImageView iv = new ImageView(mContext);

            // The page is 24dp narrower than ScreenUtils.getScreenWidth().
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 24.0f);
            // Height equals width, so the image is square. For example, a 1080px screen at density
            // 3 gives 1080 - 72 = 1008, a 1008x1008 image.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int)(width/(float)1));
            pageLP.gravity = Gravity.CENTER_VERTICAL;

            Log.e("width--height", "width = " + pageLP.width + "---height = " + pageLP.height);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(lp);

            // The grey_d8 color fills the view both while loading and when the load fails.
            ImageLoader.with(mContext)
                    .load(photos.get(i))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(iv);


            // The URL is stored under the glide_tag_id key, leaving the view's default tag
            // untouched.
            iv.setTag(R.id.glide_tag_id,photos.get(i));
            pageLayout.addView(iv);

            // Tapping any page opens the preview of the whole list; the tapped index is not passed
            // on.
            iv.setOnClickListener(v -> {
                openPhotoPreview(photos, dynamicBean, helper, v);
            });
            pageViews.add(pageLayout);
        }

        return pageViews;
    }

    /**
     * Colors the whole post text with blackText through SpanBuilder; empty text appends nothing.
     */
    private void bindContent(TextView textView, DynamicBean dynamicBean) {
        String content = dynamicBean.getContent();
        int blackColor = ContextCompat.getColor(mContext, R.color.blackText);
        SpanBuilder builder = new SpanBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.append(content, blackColor);
        }
        textView.setText(builder.build());
    }

    private void updatePageIndicator(int position, RelativeLayout rlIndicatorContainer, TextView tvIndicator,int imgSize) {
        // The counter shows only for 2 or more images. Its label is the position modulo the count,
        // plus one, over the count: position 4 of 5 gives "5/5".
        if (imgSize > 1) {
            rlIndicatorContainer.setVisibility(View.VISIBLE);
            tvIndicator.setText((position % (imgSize <= 0 ? 1 : imgSize) +1) + "/" + imgSize);
        }else{
            rlIndicatorContainer.setVisibility(View.GONE);
        }

    }
}
