/*
 * Shows a scrolling feed of posts for one tag taken from the launching Intent, loaded through a
 * TopicWallContract presenter that reports back through the View2 callbacks. initView reads the
 * tag and builds the header, report popup, pull-to-refresh layout, list and empty view.
 * initListener and initData both depend on that work: one sends the tag and the other uses the
 * adapter. A pull-to-refresh replaces the rows through onVpnTopicWallLoaded, while load-more pages
 * by the last row's topic id and appends through onTopicWallLoaded. Video in rows runs through the
 * shared GSYVideoManager, which is paused, resumed and released with the activity lifecycle and
 * released when the playing row scrolls out of view.
 */
package com.torletor.hiyo.ui.medal;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.dynamic.activity.DynamicDetailActivity;
import com.torletor.hiyo.model.MovingBannerBean;
import com.torletor.hiyo.model.TopicWallBean;
import com.torletor.hiyo.ui.dynamic.adapter.MovingAdapter;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.widget.popup.ReportTopicPop;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.chat.ChatIntentBuilder;

import contract.TopicWallContract;

import java.util.List;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.medal.presenter.TopicWallPresenter;

import scroll.VideoScrollHelper;

import util.DensityUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implements View2 so the presenter can deliver first-page, next-page, error and follow results to
 * this screen.
 */
public class MedalAcitvity extends BaseCustomActivity
        implements TopicWallContract.View2 {
    /**
     * These fields are assigned directly by MedalAcitvity_ViewBinding, so they must stay
     * non-private. They are null before binding and again after unbind.
     */
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.rlv_medal_one_content)
    public RecyclerView rlvContent;
    @BindView(R.id.srl_medal_one_refresh)
    public SmartRefreshLayout refresh;
    /**
     * Created empty in initRecycler. The click handlers, the scroll listener and every presenter
     * callback read or change its list, so it must exist before any of them run.
     */
    private MovingAdapter adapter;
    /**
     * Built during field initialisation with this activity as its view, so it already exists when
     * any init method runs.
     */
    private TopicWallContract.Presenter topicWallPresenter = new TopicWallPresenter(this);
    /**
     * One popup shared by all rows. Its owner id, topic id and listener are overwritten on each
     * tap of a row's more button.
     */
    private ReportTopicPop topicPop;
    /**
     * Receives every scroll state change and scroll, using the play window computed in
     * initRecycler.
     */
    public VideoScrollHelper scrollHelper;

    /**
     * Read from the launching Intent's "tag" extra and used both as the header text and as the key
     * for every load request. It is null if the extra is absent.
     */
    private String tag;
    /**
     * Inflated once in initEmptyView and handed to the adapter when the first page comes back with
     * no topics.
     */
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal_one;
    }

    @Override
    public void initListener() {

        // Requests the first page, so tag must already have been read in initView.
        topicWallPresenter.loadVpnTopicWall(tag);
    }

    /**
     * Dispatches each row's child clicks by view id (like, more, avatar, chat, row body), looking
     * the row up with getItem(position) for each one.
     */
    @Override
    public void initData() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean item = MedalAcitvity.this.adapter.getItem(position);
                    // A follow is sent only for a row not yet liked. The local count and flag
                    // change only later, in onTopicFollowed.
                    if (item != null && view.getId() == R.id.iv_item_moving_zan && !item.isUserLiked()) {
                        // The topic id is turned into a String here so it matches the string
                        // comparison in onTopicFollowed.
                        topicWallPresenter.followTopic("" + item.getTopicId());
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean item = MedalAcitvity.this.adapter.getItem(position);
                    if (item != null) {
                        topicPop.setOwnerId(item.getAccountId());
                        topicPop.setTopicId("" + item.getTopicId());
                    }
                    // The listener is replaced on every tap, so the last one set handles the
                    // popup's callbacks.
                    topicPop.setListener(new ReportTopicPop.OnTopicActionListener() {
                        @Override
                        public void onDelete(String ownerId, String topicId) {

                        }

                        @Override
                        public void onBlock(String ownerId, String topicId) {
                            // Removes only the first row whose topic id, as a string, equals the
                            // blocked id. If no row matches, the list stays as it is.
                            List<DynamicBean> list = MedalAcitvity.this.adapter.getData();
                            for (int i = 0; i < list.size(); i++) {
                                DynamicBean bean = list.get(i);
                                if (TextUtils.equals(bean.getTopicId() + "", topicId)) {
                                    MedalAcitvity.this.adapter.remove(i);
                                    break;
                                }

                            }
                        }
                    });
                    topicPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) {
                    DynamicBean item = MedalAcitvity.this.adapter.getItem(position);
                    // Guests are sent to the login screen instead of the profile.
                    if (MyApplication.isLoggedIn()) {
                        if (item != null) {
                            String accountId = item.getAccountId();
                            UserHomeOtherMvvmActivity.open(MedalAcitvity.this, accountId);
                        }
                    } else {
                        Intent intent = new Intent(MedalAcitvity.this, SplashLoginActivity.class);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.tv_item_moving_chat) {
                    DynamicBean item = MedalAcitvity.this.adapter.getItem(position);
                    // Chat opens only for another user's post. TextUtils.equals treats two null
                    // ids as equal, so that case also skips the chat.
                    if (item != null && !TextUtils.equals(item.getAccountId(), MyApplication.getAccountId())) {
                        String accountId = item.getAccountId();

                        new ChatIntentBuilder(MedalAcitvity.this, accountId).withFrom("topic").open();
                    }
                } else if (view.getId() == R.id.rl_item_moving) {
                    DynamicBean item = MedalAcitvity.this.adapter.getItem(position);
                    if (item != null) {
                        Intent intent = new Intent(MedalAcitvity.this, DynamicDetailActivity.class);
                        // The whole DynamicBean goes in as an extra, which putExtra accepts only
                        // for a Serializable or Parcelable value.
                        intent.putExtra(DynamicDetailActivity.TAG_DYNAMIC_DETAIL_BEAN, item);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Runs first because initHeader and every later load use tag. initRecycler then creates
        // the adapter that initData and the callbacks need.
        tag = getIntent().getStringExtra("tag");
        initHeader();
        initTopicPop();
        initRefresh();
        initRecycler();
        initEmptyView();

    }

    private void initHeader() {
        // For a tag of "cats" the title reads "#cats".
        setCenterText("#" + tag);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClicked);
    }

    private void initTopicPop() {
        topicPop = new ReportTopicPop(MedalAcitvity.this);
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void initEmptyView() {
        // The view is inflated against the list's parent for layout params but is not attached.
        // Passing true selects the image-only empty look.
        emptyView = createEmptyView((ViewGroup) rlvContent.getParent(), true);

    }

    private void initRecycler() {
        // The play window runs from 300dp above to 180dp below the screen's vertical centre. For
        // example, on a 1920px screen at density 3 that is 960-900=60 to 960+540=1500 px.
        int mPlayTop = CommonUtil.getScreenHeight(this) / 2 - CommonUtil.dip2px(this, 300);
        int mPlayBottom = CommonUtil.getScreenHeight(this) / 2 + CommonUtil.dip2px(this, 180);
        scrollHelper = new VideoScrollHelper(R.id.detail_player, mPlayTop, mPlayBottom);
        // Starts with no data. Rows arrive later through setNewData or addData.
        adapter = new MovingAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Gives every row except the first a 20dp gap above it, so the top row sits flush. At
        // density 3 the gap is 60px.
        int offset = DensityUtils2.dp2px(this, 20.0);
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = offset;
                }
                outRect.bottom = 0;

            }
        });
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the cast above, this turns off change animations so that notifyItemChanged
        // (after a like or a video release) rebinds the row in place without a cross-fade.
        rlvContent.getItemAnimator().setChangeDuration(0);
        rlvContent.setLayoutManager(layoutManager);
        rlvContent.setAdapter(adapter);
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The cached visible range is recomputed on every scroll and used to tell when the
            // playing row has left the screen.
            private int firstVisible;
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // The last argument is last minus first, so visible rows 3 to 6 pass 3.
                scrollHelper.onScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
                // A negative play position means nothing to check. A row tagged "video" whose
                // position has left the visible range is rebound after GSYVideoManager.releaseAllVideos(). getPlayTag must be
                // non-null whenever the position is 0 or more.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("video")
                            && (position < firstVisible || position > lastVisible)) {
                        // When backFromWindowFull reports that it handled a full-screen window,
                        // the video is kept. Otherwise playback is released and the row is rebound
                        // so it shows its idle state.
                        if (!GSYVideoManager.backFromWindowFull(MedalAcitvity.this)) {

                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });

    }

    private void initRefresh() {
        //初始化下拉刷新头部
        MaterialHeader header = new MaterialHeader(this);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        // Registers the list as the refresh layout's scrolling content.
        refresh.setRefreshContent(rlvContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull that starts during an unfinished load-more ends that load first, so the
                // layout leaves the loading state before the first page is requested again.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                topicWallPresenter.loadVpnTopicWall(tag);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                int size = adapter.getData().size();
                if (size > 0) {
                    // The cursor is the last row's topic id. For example, a last row with id 57
                    // calls loadTopicWall(tag, "57", 1). With no rows there is no cursor, so
                    // loading more is marked as finished.
                    String lastId = String.valueOf(adapter.getData().get(size - 1).getTopicId());
                    topicWallPresenter.loadTopicWall(tag, lastId, 1);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onTopicWallError() {
        // Both indicators end as failed because the error callback does not say which request
        // failed.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
    }

    @Override
    public void onVpnTopicWallLoaded(int commandResult, String msg, TopicWallBean data) {
        // Runs for every result code, so the spinner stops even on a server error.
        refresh.finishRefresh();
        // Only 100 counts as success; any other code goes to ExceptionUtils.serviceException with
        // the server message. A null or empty topic list sets the empty view without clearing the
        // current rows, and a non-empty list replaces all rows.
        if (commandResult == 100) {
            if (data == null || data.getTopics() == null || data.getTopics().isEmpty()) {
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(data.getTopics());
            }
        } else {
            ExceptionUtils.serviceException(commandResult, msg);
        }
    }


    /**
     * Inflates the empty layout without attaching it. With a null parent, the root's XML layout
     * params are dropped. When isFromTopicHome is false, the image and text keep their layout
     * defaults.
     */
    public View createEmptyView(@Nullable ViewGroup parent, boolean isFromTopicHome) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.empty_layout, parent, false);
        ImageView emptyImage = view.findViewById(R.id.iv_empty_image);
        TextView emptyDir = view.findViewById(R.id.tv_empty_dir);
        if (isFromTopicHome) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            emptyDir.setText("");
        }
        return view;
    }

    @Override
    public void onTopicWallLoaded(int commandResult, String msg, TopicWallBean data) {
        if (commandResult == 100) {
            // A page with no topics marks the footer as having no more data. A non-empty page is
            // appended after the current rows.
            if (data == null || data.getTopics() == null || data.getTopics().isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData();
            } else {
                refresh.finishLoadMore();
                adapter.addData(data.getTopics());
            }

        } else {
            // A failure ends the load as unsuccessful. The cursor comes from the list, so the next
            // load-more retries from the same last row.
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(commandResult, msg);
        }
    }

    /**
     * Left empty, so this screen shows no banner.
     */
    @Override
    public void showMovingBanner(MovingBannerBean bannerBean) {

    }


    @Override
    public void onTopicFollowed(String topicId) {
        // Matches the string form of each topic id, bumps the like count by one, sets the liked
        // flag and rebinds only that row. Only the first match changes, and an unknown id changes
        // nothing.
        List<DynamicBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            DynamicBean bean = list.get(i);
            if (TextUtils.equals(bean.getTopicId() + "", topicId)) {
                bean.setLikeNum(bean.getLikeNum() + 1);
                bean.setUserLiked(true);
                adapter.notifyItemChanged(i);
                break;
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player after the base teardown so no video keeps playing once the
        // screen is gone.
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager is one shared manager, so pause and resume act on whichever video is
        // current.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

}
