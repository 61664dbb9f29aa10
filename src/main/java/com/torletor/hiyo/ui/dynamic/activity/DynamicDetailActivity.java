/*
 * Shows one post (a DynamicBean) taken from the saved state or, failing that, the launching
 * intent's extras, and closes at once if neither holds one. bindBeanInfo and showImages fill the
 * header, the like state, the tag-and-text body and either a single image or a nine-photo grid,
 * chosen by image count. A like goes through the presenter; onFollowSuccess raises the count by
 * one and passes the new total to every other refresh listener registered with EventBusUtil, while
 * incoming onTopicLiked calls update this screen. Blocking from the report popup returns the topic
 * id as the result and closes the page, and so does a loathe event for the poster's account.
 */
package com.torletor.hiyo.ui.dynamic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import event.EventBusUtil;
import event.LoatheListener;
import event.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.chats.activity.ReportActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.widget.ExpandableTextView;
import com.torletor.hiyo.widget.popup.ReportTopicPop;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import util.ImageSizeUtil;
import util.SpanBuilder;

import contract.TopicFollowContract;

import app.medal.presenter.TopicFollowPresenter;

/**
 * 动态详情
 */

public class DynamicDetailActivity extends BaseCustomActivity
        implements BGANinePhotoLayout.Delegate, View.OnClickListener,
        TopicFollowContract.View2, LoatheListener, OnRefreshListener {

    @BindView(R.id.iv_act_dynamic_detail_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_act_dynamic_detail_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_act_dynamic_detail_name)
    public TextView tvName;
    @BindView(R.id.tv_act_dynamic_detail_date)
    public TextView tvDate;
    @BindView(R.id.iv_act_dynamic_detail_like)
    public ImageView ivLike;
    @BindView(R.id.tv_act_dynamic_detail_like_num)
    public TextView tvLikeNum;
    @BindView(R.id.expand_act_dynamic_detail_content)
    public ExpandableTextView expandableTextView;
    /**
     * Replaced by the grid passed to onClickNinePhotoItem, so the preview reads the grid that was
     * actually tapped.
     */
    @BindView(R.id.npl_act_dynamic_detail_grid)
    public BGANinePhotoLayout nplGrid;
    // 只有一张图片时显示,与nplGrid二选一
    @BindView(R.id.iv_act_dynamic_img_one)
    public ImageView ivOneImg;
    // 举报按钮:其他人主页才显示
    @BindView(R.id.iv_act_dynamic_detail_report)
    public ImageView ivReportBtn;

    /**
     * Stays null when initBundle found no bean; most methods check for that before reading it.
     */
    private DynamicBean bean; // 话题详情
    /**
     * The same key is used for the intent extra and for the saved instance state, so initBundle
     * can read either source.
     */
    public static final String TAG_DYNAMIC_DETAIL_BEAN = "tag_dynamic_detail_bean";
    /**
     * Result extra that carries the topic id when the user blocks the poster from the popup.
     */
    public static final String TAG_DYNAMIC_DETAIL_DELETE_TOPIC_ID = "tag_dynamic_detail_delete_topic_id";
    /**
     * Built with this activity as its view, so like results arrive in onFollowSuccess.
     */
    private TopicFollowContract.Presenter presenter = new TopicFollowPresenter(this);
    /**
     * Built by initReportPop and shown by doReportTopic at the bottom of the content view.
     */
    private ReportTopicPop reportPop;

    // 初始化举报弹窗
    private void initReportPop() {
        // 举报弹窗
        reportPop = new ReportTopicPop(this);
        // The owner and topic ids are only set when a bean exists; the numeric topic id becomes a
        // string through concatenation.
        if (bean != null) {
            reportPop.setOwnerId(bean.getAccountId());
            reportPop.setTopicId(bean.getTopicId() + "");
        }
        reportPop.setListener(new ReportTopicPop.OnTopicActionListener() {
            @Override
            public void onDelete(String ownerId, String topicId) {
                // 此处不处理删除
            }

            @Override
            public void onBlock(String ownerId, String topicId) {
                // Returns RESULT_OK with the topic id, so the caller can act on the blocked post,
                // then closes this page.
                Intent intent = new Intent();
                intent.putExtra(TAG_DYNAMIC_DETAIL_DELETE_TOPIC_ID, topicId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onReportClick(View view) {
        // 跳转到举报页
        if (bean != null) {
            // The title-bar icon opens the report page for the poster's account directly, unlike
            // ivReportBtn, which opens the popup.
            ReportActivity.start(this, bean.getAccountId());
        }
    }


    // 加载单张图片到imageview
    private void loadOneImage(String imgUrl) {
        // Reads ivOneImg's current width, which is why showImages posts this call to the view
        // rather than calling it directly; the returned pair is used as the width and height
        // override.
        int[] size = ImageSizeUtil.getSize(imgUrl, ivOneImg.getWidth(), true);
        ImageLoader.with(this)
                .load(imgUrl)
                .placeholder(R.mipmap.bga_pp_ic_holder_light)
                .error(R.mipmap.bga_pp_ic_holder_light)
                .override(size[0], size[1])
                .into(ivOneImg);
    }

    // 预览图片
    @SuppressLint("CheckResult")
    private void previewPhotos() {
        // Guards against a grid field that has been cleared before a preview is opened.
        if (nplGrid == null) return;
        openPhotoPreview();
    }

    private void openPhotoPreview() {
        // The preview screen is given a BGAPhotoPickerDownload folder under external storage as
        // the place to save images.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPickerPreviewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .setSaveDir(downloadDir);
        // With one item, the clicked item is previewed, or the first entry if none is recorded;
        // from the single-image view the grid still holds the one-item list set in showImages, so
        // this branch applies. With several items the clicked position is clamped: for 5 images, 7
        // becomes 4 and -1 becomes 0. With no items, neither branch runs and the preview starts
        // with no photos.
        if (nplGrid.getItemCount() == 1) {
            // 预览单张图片
            String currentItem = nplGrid.getCurrentClickItem();
            if (TextUtils.isEmpty(currentItem)) {
                currentItem = nplGrid.getData().get(0);
            }
            photoPickerPreviewBuilder.addPhoto(currentItem);
        } else if (nplGrid.getItemCount() > 1) {
            // 预览多张图片
            int selectItem = nplGrid.getCurrentClickItemPosition();
            if (selectItem < 0) {
                selectItem = 0;
            } else if (selectItem >= nplGrid.getItemCount()) {
                selectItem = nplGrid.getItemCount() - 1;
            }
            photoPickerPreviewBuilder.setPhotos(nplGrid.getData()) // 当前预览的图片路径集合
                    .setCurrentPosition(selectItem); // 当前预览图片的索引
        }
        startActivity(photoPickerPreviewBuilder.build());
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout nplGrid, View view, int position, String model, List<String> models) {
        this.nplGrid = nplGrid;
        previewPhotos();
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        // When no state is being restored, the launching intent's extras are read instead;
        // anything that is not a DynamicBean closes the page.
        if (savedInstanceState == null) savedInstanceState = getIntent().getExtras();
        Object obj = savedInstanceState == null ? null : savedInstanceState.getSerializable(TAG_DYNAMIC_DETAIL_BEAN);
        if (obj instanceof DynamicBean) {
            this.bean = (DynamicBean) obj;
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        showImages();
    }

    @Override
    public void initData() {
        // Registration here is paired with the unregister calls in onDestroy.
        nplGrid.setDelegate(this);
        EventBusUtil.registerRefresh(this);
        EventBusUtil.registerLoathe(this);
    }

    // 点赞
    @OnClick(R.id.iv_act_dynamic_detail_like)
    public void doDianZanDynamic(View view) {
        // A request is sent only while the post is not yet liked; updateLikeCount sets the liked
        // flag, so later taps send nothing.
        if (bean != null && !bean.isUserLiked()) {
            String topicId = bean.getTopicId() + "";
            // The id is sent as a string; the outcome comes back in onFollowSuccess.
            presenter.followTopic(topicId);
        }
    }

    // 举报用户
    @OnClick(R.id.iv_act_dynamic_detail_report)
    public void doReportTopic(View view) {
        reportPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }


    @OnClick(R.id.iv_act_dynamic_img_one)
    public void doViewOneImage(View view) {
        previewPhotos();
    }

    @OnClick({R.id.iv_act_dynamic_detail_head, R.id.tv_act_dynamic_detail_name})
    public void doViewOtherHomePage(View view) {
        // Logged-out users are sent to the login page; the 2 is passed to openPage as it stands.
        if (MyApplication.isLoggedIn()) {
            // 其他人主页
            if (bean != null) {
                UserHomeOtherMvvmActivity.openPage(this, bean.getAccountId(), 2);
            }
        } else {
            // 未登录，跳转登录页
            Intent intent = new Intent(DynamicDetailActivity.this, SplashLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoathe(String accountId) {
        // 发布者被移除时关闭页面
        if (bean != null) {
            // TextUtils.equals also returns false when only one id is null, so a null account id
            // never closes the page.
            if (TextUtils.equals(accountId, bean.getAccountId())) {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        // bindBeanInfo and initReportPop both read the bean, so they only fill the views when
        // initBundle has already stored one.
        initTitleBar();
        bindBeanInfo();
        initReportPop();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        // 左边图标，中间文字，右边图标
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick); // 返回按钮
        setCenterTextRes(R.string.str_ta_dynamic); // 中间文字
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_report_white);
        // Tints the white report icon black for the title bar.
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        setRightIconDrawable(drawable, this::onReportClick); // 右边举报按钮
        // A missing bean counts as the user's own post, so the report button stays hidden; it is
        // shown only when the poster's account differs from the logged-in account.
        boolean isMyDynamic = bean == null || TextUtils.equals(bean.getAccountId(), MyApplication.getAccountId());
        if (isMyDynamic) {
            ivReportBtn.setVisibility(View.GONE);
        } else {
            ivReportBtn.setVisibility(View.VISIBLE);
        }
        // API 23 and newer get the layered drawable, older versions get the plain mipmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ivReportBtn.setImageResource(R.drawable.ic_topic_report_layer);
        } else {
            ivReportBtn.setImageResource(R.mipmap.ic_topic_report_tip);
        }
    }

    /**
     * The grid always receives the list, even when it is hidden. No images hides both views,
     * exactly one shows ivOneImg, and two or more show the grid.
     */
    private void showImages() {
        if (this.bean != null) {
            List<String> imgList = bean.getImgList();
            nplGrid.setData((ArrayList<String>) imgList);
            // 根据图片个数,显示不同的样式
            if (imgList.isEmpty()) {
                ivOneImg.setVisibility(View.GONE);
                nplGrid.setVisibility(View.GONE);
            } else if (imgList.size() == 1) {
                nplGrid.setVisibility(View.GONE);
                ivOneImg.setVisibility(View.VISIBLE);
                // 加载一张图片
                String imgUrl = imgList.get(0);
                // Posted so the load runs later, once the view has a width that getSize can use.
                ivOneImg.post(() -> loadOneImage(imgUrl));
            } else {
                nplGrid.setVisibility(View.VISIBLE);
                ivOneImg.setVisibility(View.GONE);
            }
        }
    }

    // 绑定数据
    private void bindBeanInfo() {
        if (this.bean != null) {
            ImageLoader.with(this)
                    .load(bean.getAvatarGif())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivHead);
            // 昵称
            tvName.setText(bean.getNickName());
            // The count is always written, but it is only shown when it is above zero.
            tvLikeNum.setText(String.valueOf(bean.getLikeNum()));
            // 点赞总数
            int likeNum = bean.getLikeNum();
            if (likeNum > 0) {
                tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                tvLikeNum.setVisibility(View.GONE);
            }
            //点赞
            if (bean.isUserLiked()) {
                // A liked post shows the untinted selected icon and the button is disabled;
                // otherwise it gets a grey tint and stays clickable.
                ivLike.setImageResource(R.mipmap.icon_like_selected);
                ivLike.clearColorFilter();
                ivLike.setEnabled(false);
            } else {
                ivLike.setColorFilter(Color.parseColor("#ff444444"));
                ivLike.setImageResource(R.mipmap.icon_list_like_unselected);
                ivLike.setEnabled(true);
            }

            // 文本内容
            showContentText(bean);
            // Vip
            boolean isVip = bean.isVipStatus();
            ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }
    }

    // 显示文本动态
    private void showContentText(DynamicBean bean) {
        // Only the first tag is used. It is wrapped in # and shown in yellow, followed by a comma
        // and the content in black when the content is not empty: tag "travel" with content "hi"
        // gives "#travel#，hi", and empty content gives "#travel#".
        String tag = bean.getTags().get(0); // 标签
        String txtContent = bean.getContent(); // 文本
        int color_yellow = ContextCompat.getColor(this, R.color.dynamic_detail_medal);
        int color_black = ContextCompat.getColor(this, R.color.blackText);
        SpanBuilder spanBuilder = new SpanBuilder()
                .append("#" + tag + "#", color_yellow);
        // 如果有文本内容，则显示
        if (!TextUtils.isEmpty(txtContent))
            spanBuilder.append("，", color_black).append(txtContent, color_black);
        expandableTextView.setText(spanBuilder.build());
    }


    @Override
    public void onFollowSuccess() {
        // 点赞成功
        int likeNum = bean.getLikeNum();
        tvLikeNum.setVisibility(View.VISIBLE);
        likeNum++;
        updateLikeCount(likeNum);
        for (OnRefreshListener refresh : EventBusUtil.getRefreshListeners()) {
            if (!(refresh instanceof DynamicDetailActivity)) {
                refresh.onTopicLiked(bean.getTopicId() + "", likeNum);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The same like request as doDianZanDynamic, made through the View.OnClickListener
        // callback.
        if (!bean.isUserLiked()) {
            presenter.followTopic(bean.getTopicId() + "");
        }
    }

    @Override
    public void onTopicLiked(String topicId, int likeCount) {
        // Applies only when the event's topic id matches this post's id as a string.
        if (bean != null && TextUtils.equals(topicId, bean.getTopicId() + "")) {
            updateLikeCount(likeCount);
        }
    }

    /**
     * Marks the bean as liked, which stops doDianZanDynamic from sending further requests, but it
     * leaves ivLike's enabled state as it was.
     */
    private void updateLikeCount(int likeCount) {
        tvLikeNum.setText(String.valueOf(likeCount));
        tvLikeNum.setVisibility(View.VISIBLE);
        ivLike.clearColorFilter();
        ivLike.setImageResource(R.mipmap.icon_like_selected);
        bean.setUserLiked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initData.
        EventBusUtil.unregisterRefresh(this);
        EventBusUtil.unregisterLoathe(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key initBundle reads first, so a recreated page shows the same post.
        outState.putSerializable(TAG_DYNAMIC_DETAIL_BEAN, bean);
    }

}
