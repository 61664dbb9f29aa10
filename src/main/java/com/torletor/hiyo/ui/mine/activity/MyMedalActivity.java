/*
 * Shows a paged, pull-to-refresh list of medal dynamics fetched through DynamicPresenterImpl, and
 * lets the user like a post, delete one after a confirmation popup, or open the medal issue
 * screen. The presenter is built with this activity as its view, so every request returns through
 * showDynamics, showDeleteResult, showLikeResult or onError. The refresh layout's current state
 * tells showDynamics which request a page answers. lastTopicId is the shared paging cursor: it is
 * cleared on refresh, reload and empty pages, and it is read by load-more. initData needs the
 * adapter created in initView, and initListener needs the presenter created in initData.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.dynamic.adapter.MyMovingFlowAdapter;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;

import app.presenter2.DynamicContracts;

import listutil.ListUtils;

import java.util.List;

import app.presenter3.DynamicPresenterImpl;

import video.VideoPlayerManager;

import image.VipIconLoader;

import util.DensityUtils2;
import loading.LoadingHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyMedalActivity extends BaseCustomActivity implements DynamicContracts.DynamicView {

    public static final String TAG = "MyMedalActivity";
    @BindView(R.id.ctl_act_medal_parent)
    public ViewGroup flParent;
    @BindView(R.id.ll_act_medal_header_container)
    public LinearLayout llHeaderContainer;
    @BindView(R.id.view_header_comment_root)
    public View headerView;
    @BindView(R.id.refresh_act_medal)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_medal)
    public RecyclerView recyclerView;
    @BindView(R.id.fl_act_medal_btn_container)
    public View flBtnContainer;
    @BindView(R.id.tv_act_medal_btn)
    public TextView tvBtn;
    @BindView(R.id.position_view)
    public View positionView;
    private MyMovingFlowAdapter adapter;
    private View emptyView;
    private DynamicPresenterImpl presenter;
    private TextView emptyTextView;
    private TextView emptyButton;
    /**
     * First visible adapter position, captured at the start of showDynamics and scrolled back to
     * by scrollToSavedPosition.
     */
    private int scrollPosition;
    /**
     * lastTopicId is the load-more cursor; topicId is read from the launching Intent's "topicId"
     * extra.
     */
    private String lastTopicId, topicId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    public void initView() {
        topicId = getIntent().getStringExtra("topicId");
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void initData() {
        // Passing the activity as the view routes all presenter results back into the callbacks
        // below.
        presenter = new DynamicPresenterImpl(MyMedalActivity.this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A like request is sent only for a post the user has not liked yet; the row
                // updates later in showLikeResult.
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean dynamicBean = MyMedalActivity.this.adapter.getItem(position);
                    if (dynamicBean != null) {
                        if (view.getId() == R.id.iv_item_moving_zan &&
                                !dynamicBean.isUserLiked()) {
                            // The id is sent as a string because showLikeResult matches rows by
                            // that same string form.
                            presenter.likeDynamic(dynamicBean.getTopicId() + "");
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean dynamicBean = MyMedalActivity.this.adapter.getItem(position);
                    LeftAndRightPop pop = new LeftAndRightPop(MyMedalActivity.this);
                    pop.setContentText(getString(R.string.are_you_sure_you_want_to_delete_this_dynamic));
                    pop.setEnsureText(getString(R.string.confirm));
                    pop.setOutSideTouchable(true);
                    pop.setListener(new LeftAndRightPop.LeftAndRightListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onEnsure() {
                            // The row stays in the list until showDeleteResult reports success.
                            LoadingHelper.show(MyMedalActivity.this);
                            presenter.deleteDynamic(dynamicBean.getTopicId() + "");
                        }
                    });
                    pop.showPopupWindow();
                } else {
                    view.getId();
                }
            }
        });
    }

    @Override
    public void initListener() {
        LoadingHelper.show(MyMedalActivity.this);
        // The first page is requested with both arguments null, the same call that refresh makes;
        // only onLoadMore passes a cursor as the second argument.
        presenter.loadMedalDynamics(null, null);
    }

    private void initTitleBar() {
        setCenterTextRes(R.string.my_medal);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    private void initRecyclerView() {
        // The parent supplies layout params only; the view is not attached here and appears only
        // when passed to adapter.setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_image);
        VipIconLoader.load(R.mipmap.icon_empty_media, Glide.with(this), imageView);
        emptyTextView = emptyView.findViewById(R.id.tv_empty_dir);
        emptyButton = emptyView.findViewById(R.id.tv_btn_empty);
        emptyButton.setText(R.string.send_dynamic);
        emptyButton.setVisibility(View.VISIBLE);
        emptyButton.setOnClickListener(this::onSendDynamicClick);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText(R.string.hurry_up_to_post_the_news);
        // The adapter starts with no data; rows arrive through showDynamics.
        adapter = new MyMovingFlowAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last row gets a 52dp bottom offset: with 10 items, position 9 gets 52dp
                // and positions 0 to 8 get 0.
                outRect.bottom = (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) ? DensityUtils2.dp2px(parent.getContext(), 52.0) : 0;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setPrimaryColor(ContextCompat.getColor(this, R.color.black33));
        classicsHeader.setAccentColor(ContextCompat.getColor(this, R.color.colorTransparent));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // A drag rate of 0.1 moves the content a tenth of the finger's travel, so pulling feels
        // stiff.
        refreshLayout.setDragRate(0.1f);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor makes the next pages start again from the top.
                MyMedalActivity.this.lastTopicId = null;
                presenter.loadMedalDynamics(null, null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A missing cursor is sent as "" rather than null.
                presenter.loadMedalDynamics(null, TextUtils.isEmpty(lastTopicId) ? "" : lastTopicId);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.tv_act_medal_btn)
    public void doIssueMedalDynamic(View v) {
        // Opens the same screen as the empty-view button; a RESULT_OK return is handled in
        // onActivityResult.
        WebSchemeHandler.openMedalIssueForResult(MyMedalActivity.this);
    }

    private void onSendDynamicClick(View view) {
        WebSchemeHandler.openMedalIssueForResult(MyMedalActivity.this);
    }

    @Override
    public void showDynamics(int code, String packetId, List<DynamicBean> list) {
        // Math.max turns the -1 returned when no row is visible into 0.
        scrollPosition = Math.max(0, ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        boolean isEmpty = list == null || list.isEmpty();
        // Refreshing means a pull-to-refresh, Loading means a load-more, and any other state means
        // a direct load from initListener, a delete or an activity result.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            if (isEmpty) {
                // An empty refresh ends with no-more-data so auto load-more stops, then shows the
                // empty view and hides the issue button.
                refreshLayout.finishRefreshWithNoMoreData();
                lastTopicId = null;
                adapter.setEmptyView(emptyView);
                tvBtn.setVisibility(View.GONE);
                return;
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                // The next cursor is the topic id of the element at index 1 of the page, turned
                // into a string.
                lastTopicId = ListUtils.get(list, 1).getTopicId() + "";
                adapter.setNewData(list);
            }
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                lastTopicId = null;
                // An empty load-more marks the end of the data and keeps the rows already shown;
                // the method returns without scrolling.
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                refreshLayout.finishLoadMore();
                lastTopicId = ListUtils.get(list, 1).getTopicId() + "";
                // addData appends the page, while the other branches replace the whole list with
                // setNewData.
                adapter.addData(list);
            }
        } else {
            if (isEmpty) {
                lastTopicId = null;
                adapter.setEmptyView(emptyView);
                tvBtn.setVisibility(View.GONE);
                // An empty direct load shows the empty view and also stops further load-more.
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                lastTopicId = ListUtils.get(list, 1).getTopicId() + "";
                adapter.setNewData(list);
            }
        }
        // Reached only after a non-empty page has been applied.
        scrollToSavedPosition();
    }

    @Override
    public void showDeleteResult(String topicId, int code) {
        // Only code 100 removes a row; any other code leaves the list unchanged.
        if (code == 100) {
            // Video playback is stopped before rows change.
            VideoPlayerManager.release();
            List<DynamicBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                DynamicBean dynamicBean = data.get(i);
                if (TextUtils.equals(dynamicBean.getTopicId() + "", topicId)) {
                    data.remove(i);
                    // The check runs after removal, so size is already one less: with 5 rows,
                    // removing index 2 leaves size 4, and 2 < 3 animates the removal; removing
                    // index 3 or 4 fails the check and redraws the whole list.
                    if (i < data.size() - 1) {
                        adapter.notifyItemRemoved(i);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Stops at the first matching row, so at most one row is removed.
                    break;
                }
            }
            if (data.isEmpty()) {
                adapter.setEmptyView(emptyView);
                tvBtn.setVisibility(View.GONE);
            }
            // Both nulls reload from the top, so showDynamics takes its direct-load branch.
            presenter.loadMedalDynamics(null, null);
        }
    }

    @Override
    public void showLikeResult(String topicId, int code) {
        if (code == 100) {
            List<DynamicBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                DynamicBean dynamicBean = data.get(i);
                if (TextUtils.equals(dynamicBean.getTopicId() + "", topicId)) {
                    // The count is bumped locally by one instead of being fetched again.
                    dynamicBean.setLikeNum(dynamicBean.getLikeNum() + 1);
                    dynamicBean.setUserLiked(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Closes whichever refresh or load-more is open, and marks load-more as failed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
        // The empty view is set only when there are no rows and none is shown; its text is the
        // server error while the network is available and the network error otherwise.
        if (adapter.getData().isEmpty() && adapter.getEmptyViewCount() == 0) {
            emptyTextView.setText(NetworkUtil.isNetAvailable(this) ?
                    R.string.server_error : R.string.net_error);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 滚动到保存的位置
     */
    private void scrollToSavedPosition() {
        // Adapter positions of the first and last attached child views bound the part of the list
        // that is on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // 判断要滚动的位置是否可见
        if (scrollPosition >= firstItem && scrollPosition <= lastItem) {
            // Child index of the target row: with firstItem 3 and scrollPosition 5 it is child 2,
            // and scrolling by that child's top brings it to the top edge.
            int i = scrollPosition - firstItem;
            if (i >= 0 && i < recyclerView.getChildCount()) {
                View view = recyclerView.getChildAt(i);
                int top = view.getTop();
                // 滚动到目标位置
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果位置不可见，则直接滚动到该位置
            recyclerView.smoothScrollToPosition(scrollPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from request 108 clears the cursor and reloads from the top with the
        // loading indicator shown.
        if (requestCode == 108
                && resultCode == RESULT_OK) {
            LoadingHelper.show(MyMedalActivity.this);
            lastTopicId = null;
            presenter.loadMedalDynamics(null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video player is released on destroy, paused in onPause and resumed in onResume.
        VideoPlayerManager.release();
    }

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
}
