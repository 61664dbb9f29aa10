/*
 * Shows a pull-to-refresh feed of topic posts, with a banner header, an optional coloured notice
 * bar, videos that play as the list scrolls, and a prompt to turn on location. The first load
 * starts in lazyLoad, which goes through checkLocationState to loadVpnTopicWall. Its reply,
 * onVpnTopicWallLoaded, replaces the list. Load-more sends the last topic id and a page number to
 * loadTopicWall, and onTopicWallLoaded appends the reply. These callbacks share the adapter's
 * data, the page counter and the footer and empty views, so initView must build the refresh
 * layout, list and footer views before any load returns. Likes, report actions, deletions sent
 * back from other screens, and EventBus events all edit the adapter list in place.
 */
package com.torletor.hiyo.ui.medal.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import event.EventBusUtil;
import event.LoatheListener;
import event.OnRefreshListener;
import text.TextBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.MovingBannerBean;
import com.torletor.hiyo.model.TopicWallBean;
import com.torletor.hiyo.ui.dynamic.adapter.MovingFlowAdapter;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.ui.web.WebViewActivity;
import com.torletor.hiyo.widget.popup.ReportTopicPop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.chat.ChatIntentBuilder;
import app.config2.AppConstants;
import app.medal.presenter.TopicWallPresenter;

import java.util.ArrayList;
import java.util.List;

import video.VideoPlayerManager;

import scroll.VideoScrollHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import image.VipIconLoader;

import util.DensityUtils2;
import utils.LocationUtils;
import util.PermissionUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import contract.TopicWallContract;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 动态列表页
 */

public class MedalFragment2 extends BaseLazyFragment<TopicWallPresenter> implements  TopicWallContract.View2, LoatheListener, OnRefreshListener {

    @BindView(R.id.srl_fg_dynamic_refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.rlv_fg_dynamic_content)
    public RecyclerView rlvContent;
    @BindView(R.id.cv_empty)
    public CardView cvNetErrorView;
    /**
     * Built in initRecyclerView with a pixel window worked out from the screen height, then fed
     * every scroll event of the list.
     */
    public VideoScrollHelper videoHelper;
    @BindView(R.id.ctl_request_location_root)
    public ConstraintLayout ctlRequestLocationRoot;
    @BindView(R.id.ctl_item_card_container)
    public ConstraintLayout ctNetErrorView;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.iv_reloca_img)
    public ImageView ivRelocaImg;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.tv_reloca_hint_01)
    public TextView tvRelocaHint01;
    @BindView(R.id.tv_reloca_btn)
    public TextView tvRelocBtn;

    @BindView(R.id.tv_item_card_error_desc)
    public TextView tvErrorDes;
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tvErrorBtn;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.fl_fg_medal_reloc_root)
    public View flRelocRoot;
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;

    private View emptyView;
    private View footerView;
    private TextView emptyText;
    private TextView footerText;

    private MovingFlowAdapter adapter;
    /**
     * Created when the fragment object is built, with this fragment as its view, so it can be used
     * before initView runs.
     */
    private TopicWallContract.Presenter topicWallPresenter = new TopicWallPresenter(this);
    private ReportTopicPop reportPop;

    /**
     * Set on each visibility-hint change. The shown code never reads it back.
     */
    private boolean userVisible;
    /**
     * Page counter for load-more. onRefresh, initView and onFreshEvent reset it to 1, and each
     * onLoadMore adds one before it requests.
     */
    private int page;


    /**
     * Rebuilt on each showMovingBanner call that has a notice message. The footer texts build
     * their own local spans and do not use this one.
     */
    private ForegroundColorSpan colorSpan;

    @BindView(R.id.rl_fg_moving_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_fg_moving_message)
    public TextView tvMessage;
    @BindView(R.id.tv_fg_moving_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_fg_moving_left_icon)
    public ImageView ivLeftIcon;
    @BindView(R.id.iv_fg_moving_right_arrow)
    public ImageView ivRightArrow;

    /**
     * Inflated in initRecyclerView and added as the adapter header. It holds the banner that
     * showMovingBanner fills.
     */
    private LinearLayout headerView;
    private Banner banner;


    /**
     * Hides the empty view, then decides between the location prompt and a first load. On API 28
     * and higher the prompt shows while location services are off, and no request is made.
     * Otherwise the prompt is hidden and the full list is requested. Below API 28 it always loads.
     * Only the on/off state is checked here, not the permission. The method reads emptyView, so it
     * must not run before initFooterViews.
     */
    @SuppressLint("CheckResult")
    private void checkLocationState() {


        emptyView.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!LocationUtils.isLocationEnabled(getActivity())) {
                flRelocRoot.setVisibility(View.VISIBLE);
            } else {
                flRelocRoot.setVisibility(View.GONE);
                topicWallPresenter.loadVpnTopicWall("");
            }
        } else {
            flRelocRoot.setVisibility(View.GONE);
            topicWallPresenter.loadVpnTopicWall("");
        }

    }


    /**
     * Sets the header title to 24sp with a 16dp left margin. It also shows a "Post" text on the
     * right that opens the issue page through WebSchemeHandler.
     */
    private void initHeader() {

        tvHeaderviewLeftTxt.setText(R.string.dynamic);


        tvHeaderviewLeftTxt.setTextSize(24);
        tvHeaderviewLeftTxt.setTextColor(getResources().getColor(R.color.black20));
        // The cast assumes the title sits in a parent whose layout params support margins. The
        // changed params are set back so the new margin is applied.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvHeaderviewLeftTxt.getLayoutParams();
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        tvHeaderviewLeftTxt.setLayoutParams(layoutParams);

        tvHeaderviewRightTxt.setVisibility(View.VISIBLE);
        tvHeaderviewRightTxt.setText("Post");
        tvHeaderviewRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebSchemeHandler.openMedalIssue(getActivity());
            }
        });

    }

    /**
     * One popup is made per fragment and reused. Each click on a "more" icon rewrites its owner,
     * topic and listener before showing it.
     */
    private void initReportPop() {
        reportPop = new ReportTopicPop(getActivity());
    }

    private void openBannerLink(MovingBannerBean.DtoBean clickedBanner, View v) {
        WebSchemeHandler.handleSkipUrl(getActivity(), clickedBanner.getGotoUrl(), false);
    }

    private void openTopBarLink(MovingBannerBean.DtoBean clickedBanner, View v) {
        WebSchemeHandler.handleSkipUrl(getActivity(), clickedBanner.getGotoUrl(), false);

    }

    private void onErrorRetryClick(View v) {
        checkLocationState();
    }

    /**
     * Opens the URL that the last topic-wall reply stored as a tag on the footer text. When the
     * tag is missing or not a String, the click does nothing.
     */
    private void onFooterClick(View view) {

        Object obj = footerText.getTag(R.id.dynamic_footer_text_id);
        String url = null;
        if (obj instanceof String) {
            url = (String) obj;
        }
        if (url != null) {
            WebViewActivity.open(getContext(), url);
        }
    }


    /**
     * Both views are inflated against the list's parent with attachToRoot false, so they get
     * matching layout params but stay detached until the adapter adds them as empty or footer
     * view.
     */
    private void initFooterViews() {
        cvNetErrorView.setVisibility(View.GONE);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) rlvContent.getParent(), false);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);

        tvErrorDes.setText(R.string.net_error);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_footer_view, (ViewGroup) rlvContent.getParent(), false);
        footerText = footerView.findViewById(R.id.tv_dynamic_footer_desc);
        // The footer click reads its target from the view tag at click time, so later replies can
        // change the link without setting a new listener.
        footerText.setOnClickListener(this::onFooterClick);
    }

    private void initRecyclerView() {
        // Inflated the same detached way as the footer, then added as the adapter header at the
        // end of this method.
        headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activite_header_view, (ViewGroup) rlvContent.getParent(), false);
        banner = headerView.findViewById(R.id.banner_active);
        // Builds the video play window in pixels. Example: screen height 2000px at density 3 gives
        // first = 1000 - 900 = 100, second = 1000, last = 540 + 1000 = 1540. VideoScrollHelper
        // gets the first and last bounds.
        int first = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 300);
        int second = CommonUtil.getScreenHeight(getActivity()) / 2;
        int last = CommonUtil.dip2px(getActivity(), 180) + second;
        videoHelper = new VideoScrollHelper(R.id.detail_player, first, last);

        // Starts with no data. onVpnTopicWallLoaded supplies the first list through setNewData.
        adapter = new MovingFlowAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);


        int itemSpacing = DensityUtils2.dp2px(getActivity(), 10);

        // Puts a 10dp gap above every row except adapter position 0, so the top row sits flush
        // with the list top. No side or bottom gaps are added.
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                int itemP = parent.getChildAdapterPosition(view);
                if (itemP == 0) {
                    //第一个不留顶部间距
                    outRect.top = 0;
                } else {
                    outRect.top = itemSpacing;
                }

                outRect.bottom = 0;
            }
        });
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        rlvContent.getItemAnimator().setChangeDuration(0);
        rlvContent.setLayoutManager(layoutManager);
        rlvContent.setAdapter(adapter);


        // On each scroll, it passes the visible range to the video helper. It then stops a tagged
        // "video" player whose row has scrolled fully out of view, unless that player is full
        // screen.
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;
            int lastVisible;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                videoHelper.onScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);

                if (VideoPlayerManager.instance().getPlayPosition() >= 0) {
                    int position = VideoPlayerManager.instance().getPlayPosition();
                    String tag = VideoPlayerManager.instance().getPlayTag();
                    // Example: with rows 3 to 6 visible and the player on row 8, it is released
                    // and row 8 is redrawn so its cell goes back to the idle state.
                    if (tag.equals("video") && (position < firstVisible || position > lastVisible)) {

                        if (!VideoPlayerManager.isFullScreen(getActivity())) {
                            VideoPlayerManager.releaseAll();
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                videoHelper.onScrollStateChanged(recyclerView, newState);


            }
        });
        // Added after setAdapter, so the header joins an adapter that is already attached.
        adapter.addHeaderView(headerView);

    }

    /**
     * Uses a classic footer for load-more and a single listener for both gestures. A refresh
     * reloads page 1 with the full request. Load-more asks for the next page after the last topic
     * id.
     */
    private void initRefreshLayout() {

        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh.setRefreshFooter(classicsFooter);


        refresh.setRefreshContent(rlvContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // If a load-more is still running when the user pulls to refresh, that load-more
                // is closed first so both indicators do not stay open.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                page = 1;
                topicWallPresenter.loadVpnTopicWall("");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Picks the anchor id for the next page. If the last row has topic id 0, the row
                // before it is used. Example: five rows, row 4 has id 0, so row 3's id is sent. An
                // empty list ends load-more with no request.
                int size = adapter.getData().size();
                if (size > 0) {
                    String topicId;
                    if (size > 1 && adapter.getData().get(size - 1).getTopicId() == 0) {
                        topicId = String.valueOf(adapter.getData().get(size - 2).getTopicId());
                    } else {
                        topicId = String.valueOf(adapter.getData().get(size - 1).getTopicId());
                    }
                    page += 1;
                    topicWallPresenter.loadTopicWall("", topicId, page);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // One listener sends every child click in a row by view id: like, more, avatar and chat.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.iv_item_moving_zan) {

                    ImageView iv = (ImageView) view;
                    DynamicBean entity = MedalFragment2.this.adapter.getItem(position);
                    if (entity != null) {
                        // Only a post the user has not liked yet sends followTopic. The liked icon
                        // is drawn at once, before the reply arrives. onTopicFollowed then updates
                        // the count.
                        if (view.getId() == R.id.iv_item_moving_zan && !entity.isUserLiked()) {
                            topicWallPresenter.followTopic("" + entity.getTopicId());
                            VipIconLoader.load(R.mipmap.icon_zan, Glide.with(getActivity()), iv);
                        }

                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {

                    DynamicBean entity = MedalFragment2.this.adapter.getItem(position);
                    // If the item is null, the popup keeps the owner and topic ids from the last
                    // post it was shown for.
                    if (entity != null) {
                        reportPop.setOwnerId(entity.getAccountId());
                        reportPop.setTopicId(entity.getTopicId() + "");
                    }


                    // A block removes only the first row whose topic id matches the string. Other
                    // posts by the same account stay.
                    reportPop.setListener(new ReportTopicPop.OnTopicActionListener() {
                        @Override
                        public void onDelete(String accountId, String topicId) {

                        }

                        @Override
                        public void onBlock(String accountId, String topicId) {

                            List<DynamicBean> data = MedalFragment2.this.adapter.getData();

                            for (int i = 0; i < data.size(); i++) {

                                if (TextUtils.equals("" + data.get(i).getTopicId(), topicId)) {

                                    MedalFragment2.this.adapter.remove(i);


                                    break;
                                }
                            }
                        }
                    });


                    // The popup is anchored to the activity's content root, so it sits at the
                    // screen bottom and not inside the list.
                    reportPop.showAtLocation(getContentRoot(), Gravity.BOTTOM, 0, 0);

                } else if (view.getId() == R.id.iv_item_moving_head) {

                    DynamicBean entity = MedalFragment2.this.adapter.getItem(position);

                    // Without a login, tapping an avatar opens the login screen and not the
                    // profile.
                    if (MyApplication.isLoggedIn()) {
                        if (entity != null) {
                            String accountId = entity.getAccountId();
                            UserHomeOtherMvvmActivity.open(getActivity(), accountId);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), SplashLoginActivity.class);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.tv_item_moving_chat) {
                    //open conversation
                    DynamicBean entity = MedalFragment2.this.adapter.getItem(position);
                    if (entity != null) {
                        String accountId = entity.getAccountId();
                        // A chat is opened only when the post belongs to another account. Tapping
                        // chat on your own post does nothing.
                        if (!TextUtils.equals(accountId,MyApplication.getAccountId())){
                            new ChatIntentBuilder(MedalFragment2.this.getActivity(), accountId).withFrom("topic").open();

                        }
                    }
                }
            }
        });
    }

    /**
     * Closes both refresh and load-more as failed and shows the error card. Its button runs
     * checkLocationState again, which reloads the list once location allows it.
     */
    @Override
    public void onTopicWallError() {
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
        cvNetErrorView.setVisibility(View.VISIBLE);

        tvErrorBtn.setOnClickListener(this::onErrorRetryClick);
    }

    /**
     * Build order matters. The refresh layout gets the list before the adapter exists,
     * initRecyclerView creates the adapter and header, and initFooterViews makes the empty and
     * footer views that the load callbacks later use. The page counter starts at 1.
     */
    @Override
    public void initView(View mRootView) {
        initHeader();
        flRelocRoot.setVisibility(View.GONE);
        initReportPop();
        initRefreshLayout();
        initRecyclerView();
        initFooterViews();
        // The fragment is registered with two separate buses here. They are unregistered in
        // different callbacks: EventBusUtil in onDestroyView and the default EventBus in
        // onDestroy.
        EventBusUtil.register(this);
        page = 1;
        //注册event
        EventBus.getDefault().register(this);
    }


    /**
     * Writes the like count sent by the server into the first row with a matching topic id. Only
     * that row is redrawn.
     */
    @Override
    public void onTopicLiked(String topicId, int likeNum) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            DynamicBean bean = adapter.getData().get(i);
            if (TextUtils.equals("" + bean.getTopicId(), topicId)) {
                bean.setLikeNum(likeNum);
                bean.setUserLiked(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Handles the reply to a full (re)load. It closes the refresh spinner and hides the error card
     * first. Only code 100 changes the list. A non-empty topic list replaces the adapter data. A
     * missing or empty list shows the empty view.
     */
    @Override
    public void onVpnTopicWallLoaded(int code, String des, TopicWallBean data) {
        cvNetErrorView.setVisibility(View.GONE);
        refresh.finishRefresh();
        if (code == 100) {

            if (data != null) {

                if (data.getTopics() != null && !data.getTopics().isEmpty()) {

                    adapter.setNewData(data.getTopics());
                    String text = data.getText();

                    // The footer only appears when the reply has text. An empty text takes away
                    // any footer left from an earlier reply, and a footer is never added twice.
                    if (TextUtils.isEmpty(text)) {

                        int footerLayoutCount = adapter.getFooterLayoutCount();
                        if (footerLayoutCount > 0) {
                            adapter.removeAllFooterView();
                        }
                    } else {
                        int footerLayoutCount = adapter.getFooterLayoutCount();
                        if (footerLayoutCount == 0) {

                            adapter.addFooterView(footerView);
                        }

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                        footerText.setText(MyApplication.applyMarkupStyles(text, colorSpan));
                        // Stores the reply's link on the footer text for onFooterClick to read.
                        footerText.setTag(R.id.dynamic_footer_text_id, data.getGotoUrl());
                    }
                } else {
                    adapter.setEmptyView(emptyView);
                }
            } else {
                adapter.setEmptyView(emptyView);
            }
        } else {

            // Code 218 closes quietly. Any other code that is not 100 goes to ExceptionUtils with
            // the server's description, and the current list stays as it was.
            if (code == 218) {
                //do nothing
            } else {
                ExceptionUtils.serviceException(code, des);

            }
        }

    }

    /**
     * Called by the base lazy fragment as the first-load trigger. It goes through
     * checkLocationState, so on API 28 and higher with location off, no request is made.
     */
    @Override
    public void lazyLoad() {
        checkLocationState();
        Log.e("movingFragment", "onLazyLoad");
    }

    /**
     * Handles a load-more reply. With code 100, a non-empty text wins: the footer is shown or
     * updated and load-more closes. Rows are appended only in the branch with no text. In that
     * branch an empty topic list, or a null reply, marks that there is no more data.
     */
    @Override
    public void onTopicWallLoaded(int code, String des, TopicWallBean data) {
        cvNetErrorView.setVisibility(View.GONE);
        if (code == 100) {
            if (data != null) {
                String t = data.getText();
                if (!TextUtils.isEmpty(t)) {
                    refresh.finishLoadMore();
                    int footerLayoutCount = adapter.getFooterLayoutCount();
                    if (footerLayoutCount == 0) {
                        adapter.addFooterView(footerView);
                    }

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    footerText.setText(MyApplication.applyMarkupStyles(t, colorSpan));
                    footerText.setTag(R.id.dynamic_footer_text_id, data.getGotoUrl());

                } else {

                    //hide footer
                    int footerLayoutCount = adapter.getFooterLayoutCount();
                    if (footerLayoutCount > 0) {
                        adapter.removeAllFooterView();
                    }
                    if (data.getTopics() != null && !data.getTopics().isEmpty()) {
                        refresh.finishLoadMore();

                        adapter.addData(data.getTopics());
                    } else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }

            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Code 218 gives no error message. Other non-100 codes report through ExceptionUtils
            // after refresh.finishLoadMore(false).
            if (code == 218) {
                //do nothing
                refresh.finishLoadMore();
            } else {
                refresh.finishLoadMore(false);
                ExceptionUtils.serviceException(code, des);

            }
        }

    }

    /**
     * Only adds a log line on top of the base class's visible handling.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        Log.e("movingFragment", "onLazyResume");
    }

    @OnClick({R.id.fl_fg_medal_permission_false})
    public void doFalseClick(View v) {
    }

    /**
     * Sends the user to the right system screen. Without location permission, it opens this app's
     * details settings. With permission on API 28 and higher, it opens location settings while
     * location is off, or hides the prompt and loads while it is on. Below API 28 with permission,
     * it does nothing.
     */
    @OnClick(R.id.tv_reloca_btn)
    public void doRequestPermission(View v) {
        emptyView.setVisibility(View.GONE);
        Intent intent;
        if (!PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS)) {
            //权限没打开，跳到应用详情权限页面
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package:" URI with this app's package name makes the settings screen open at this
            // app's own details page.
            intent.setData(Uri.parse(TextBuilder.of("package:")
                    .append(getActivity().getPackageName()).toString()));
            // Request code 48 brings the user back into onActivityResult, which runs
            // checkLocationState again to show either the prompt or the list.
            startActivityForResult(intent, 48);

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!LocationUtils.isLocationEnabled(getActivity())) {
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 48);
                } else {
                    flRelocRoot.setVisibility(View.GONE);
                    topicWallPresenter.loadVpnTopicWall("");
                }
            } else {
                return;
            }
        }
    }

    /**
     * Adds one to the local like count of the first matching row and marks it liked. The whole
     * list is then redrawn, not just that row.
     */
    @Override
    public void onTopicFollowed(String topicId) {
        List<DynamicBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DynamicBean dynamicBean = data.get(i);
            if (TextUtils.equals(dynamicBean.getTopicId() + "", topicId)) {
                dynamicBean.setLikeNum(dynamicBean.getLikeNum() + 1);
                dynamicBean.setUserLiked(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Removes every post by the given account. Matches are gathered first and removed in a second
     * loop, because removing while the for-each runs over the same list would throw
     * ConcurrentModificationException. An empty id, a null adapter or an empty list returns at
     * once.
     */
    @Override
    public void onLoathe(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        ArrayList<DynamicBean> dynamicBeans = new ArrayList<>();
        for (DynamicBean dynamicBean : adapter.getData()) {
            String dynamicAccountId = dynamicBean.getAccountId();
            if (TextUtils.equals(accountId, dynamicAccountId)) {
                dynamicBeans.add(dynamicBean);
            }
        }

        if (dynamicBeans.isEmpty()) {
            return;
        }

        for (DynamicBean dynamicBean : dynamicBeans) {
            adapter.getData().remove(dynamicBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medal2;
    }

    /**
     * Can only show the location prompt, never hide it. It acts only inside MainActivity, when the
     * permission is missing or, on API 28 and higher, when location services are off.
     */
    public void showLocationHint() {

        if (getActivity() instanceof MainActivity) {
            if (!PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !LocationUtils.isLocationEnabled(getActivity()))) {
                flRelocRoot.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns the first child of the activity's content frame. It is used as the popup's anchor
     * view.
     */
    public View getContentRoot() {
        return ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
    }


    /**
     * Request code 48 runs the location check again. Codes 111 and 9991 carry a deleted topic id
     * back, under different extra keys. The first matching row is removed, and the empty view is
     * shown if no rows are left. Code 111 also requires RESULT_OK. Code 9991 instead returns early
     * on an empty id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 48) {
            checkLocationState();
        } else if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                String topicId = data.getStringExtra("tag_dynamic_detail_delete_topic_id");
                // getData returns the adapter's own list, so the isEmpty check below sees the list
                // after the removal.
                List<DynamicBean> topicList = adapter.getData();
                int removedPoint = -1;
                for (int i = 0; i < topicList.size(); i++) {
                    DynamicBean dynamicBean = topicList.get(i);
                    if (TextUtils.equals(dynamicBean.getTopicId() + "", topicId)) {
                        removedPoint = i;
                        break;
                    }
                }

                if (removedPoint > -1) {
                    adapter.remove(removedPoint);
                }

                if (!topicList.isEmpty()) {
                    return;
                }

                adapter.setEmptyView(emptyView);

            }

        } else if (requestCode == 9991) {
            if (data == null) {
                return;
            }
            String topicId = data.getStringExtra("topicId");
            if (TextUtils.isEmpty(topicId)) {
                return;
            }
            List<DynamicBean> topicList = adapter.getData();
            int removedPoint = -1;
            for (int i = 0; i < topicList.size(); i++) {
                DynamicBean dynamicBean = topicList.get(i);
                if (TextUtils.equals(dynamicBean.getTopicId() + "", topicId)) {
                    removedPoint = i;
                    break;
                }
            }
            if (removedPoint > -1) {
                adapter.remove(removedPoint);
            }
            if (!topicList.isEmpty()) {
                return;
            }
            adapter.setEmptyView(emptyView);
        }
    }


    /**
     * Releases every video player before the fragment goes away. Then it unregisters from the
     * default EventBus, matching the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        VideoPlayerManager.releaseAll();
        //反注册event
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters and clears the EventBusUtil registration when the view is torn down, before
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
        EventBusUtil.clear(this);


    }

    /**
     * Pausing in onPause and resuming in onResume keeps playback tied to the host's foreground
     * state.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.resume(false);

    }


    /**
     * Runs on the main thread. Only the two action strings shown trigger a reload: each resets the
     * page counter and requests page 1 again. Any other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(String action) {
        Log.e("TAG", "efw");
        if ("medalFresh".equals(action) || "pingbi".equals(action)) {
            page = 1;
            topicWallPresenter.loadVpnTopicWall("");
        }
    }

    /**
     * Stops all video playback as soon as the fragment is hidden, for example when another tab is
     * selected in a pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            VideoPlayerManager.releaseAll();
        }
        userVisible = isVisibleToUser;
    }

    /**
     * Fills the header banner and the notice bar from one reply. A null reply changes nothing. A
     * missing or empty banner list hides the banner. A missing message hides the notice bar.
     */
    @Override
    public void showMovingBanner(MovingBannerBean movingBannerBean) {

        if (movingBannerBean != null) {

            if (movingBannerBean.getBanners() != null && movingBannerBean.getBanners().size() != 0) {
                banner.setVisibility(View.VISIBLE);

                // Each page loads its image URL with Glide. start() begins the banner's automatic
                // paging once the adapter and indicator are set.
                banner.setAdapter(new BannerImageAdapter<MovingBannerBean.BannersBean>(movingBannerBean.getBanners()) {

                    @Override
                    public void onBindView(BannerImageHolder holder, MovingBannerBean.BannersBean data, int position, int size) {
                        Glide.with(holder.itemView).load(data.getImgUrl()).into(holder.imageView);
                    }
                }).setIndicator(new RectangleIndicator(getActivity())).start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        MovingBannerBean.BannersBean clickedBanner = (MovingBannerBean.BannersBean) data;
                        WebSchemeHandler.handleSkipUrl(getActivity(), clickedBanner.getGotoUrl(), false);
                    }
                });
            } else {
                banner.setVisibility(View.GONE);
            }

            MovingBannerBean.DtoBean dto = movingBannerBean.getDto();

            if (dto == null || TextUtils.isEmpty(dto.getMsg())) {
                rlTop.setVisibility(View.GONE);
            } else {
                rlTop.setVisibility(View.VISIBLE);
                // Each colour comes from the reply or falls back to a fixed value. A colour string
                // that Color.parseColor cannot read throws IllegalArgumentException.
                if (TextUtils.isEmpty(dto.getBackGroundColor())) {
                    rlTop.setBackgroundColor(Color.parseColor("#FFF9D0"));
                } else {
                    rlTop.setBackgroundColor(Color.parseColor(dto.getBackGroundColor()));
                }

                if (TextUtils.isEmpty(dto.getNormalColor())) {
                    tvMessage.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvMessage.setTextColor(Color.parseColor(dto.getNormalColor()));
                }

                // This span is passed to applyMarkupStyles together with the message, for styling
                // marked parts of the text.
                if (TextUtils.isEmpty(dto.getAnoColor())) {
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                } else {
                    colorSpan = new ForegroundColorSpan(Color.parseColor(dto.getAnoColor()));
                }
                tvMessage.setText(MyApplication.applyMarkupStyles(dto.getMsg(), colorSpan));

                if (TextUtils.isEmpty(dto.getBtnName())) {
                    tvBtn.setVisibility(View.GONE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                } else {
                    // setCompoundDrawables draws nothing without bounds, so the arrow's bounds are
                    // set from its minimum size first. It then sits to the right of the button
                    // text with 5px padding.
                    Drawable rightDrawable = getActivity().getResources().getDrawable(R.mipmap.icon_right_arrow_red);
                    int rightW = rightDrawable.getMinimumWidth();
                    int rightH = rightDrawable.getMinimumHeight();
                    rightDrawable.setBounds(0, 0, rightW, rightH);
                    tvBtn.setCompoundDrawables(null, null, rightDrawable, null);
                    tvBtn.setCompoundDrawablePadding(5);
                    tvBtn.setVisibility(View.VISIBLE);
                    tvBtn.setText(dto.getBtnName());
                    if (TextUtils.isEmpty(dto.getBtnColor())) {
                        tvBtn.setTextColor(getActivity().getResources().getColor(R.color.text_red));
                    } else {
                        tvBtn.setTextColor(Color.parseColor(dto.getBtnColor()));
                    }
                    // The button and the plain right arrow take turns: when a button name is
                    // given, the arrow is hidden, and when there is none, the arrow is shown
                    // instead.
                    ivRightArrow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dto.getLeftIcon())) {
                    ivLeftIcon.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(dto.getLeftIcon()).into(ivLeftIcon);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the message does not
                    // shift left when there is no icon.
                    ivLeftIcon.setVisibility(View.INVISIBLE);
                }

                // The button and the whole bar both open the notice's gotoUrl. The button gets its
                // listener even when it is hidden.
                tvBtn.setOnClickListener((v) -> openBannerLink(dto, v));
                rlTop.setOnClickListener(v -> openTopBarLink(dto, v));

            }
        }
    }



}
