/*
 * Shows one account's DynamicBean items in a pull-to-refresh list that pages automatically, and
 * scrolls to a requested topic once it loads. initView reads the account id, name, sex and topic
 * id from the Intent and builds the title, list and refresh layout. initData creates the presenter
 * and the row click handling, and initListener requests the first page. They must run in that
 * order, since each uses what the one before creates. The presenter answers through the
 * DynamicView callbacks, where showDynamics replaces or appends rows by the refresh layout's
 * current state, and lastTopicId is the paging cursor they share with the load-more listener.
 */
package com.torletor.hiyo.ui.medal;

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

import app.presenter2.DynamicContracts;
import app.presenter3.DynamicPresenterImpl;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.mine.adapter.OtherMovingAdapter;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.widget.popup.ReportTopicPop;

import listutil.ListUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import video.VideoPlayerManager;

import util.DensityUtils2;
import loading.LoadingHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 他人信息的勋章界面
 */
public class OtherUserMedalActivity extends BaseCustomActivity implements DynamicContracts.DynamicView {

    public static final String TAG = "MyMedalActivity";
    /**
     * The five public view fields are filled by OtherUserMedalActivity_ViewBinding from the
     * content view and set back to null by its unbind.
     */
    @BindView(R.id.ll_act_medal_header_container)
    public LinearLayout llHeaderContainer;
    @BindView(R.id.view_header_comment_root)
    public View headerView;
    @BindView(R.id.refresh_act_medal)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_medal)
    public RecyclerView recyclerView;
    @BindView(R.id.position_view)
    public View positionView;
    /**
     * Inflated once in initRecyclerView and reused as the adapter's empty view both for an empty
     * result and for a failed first load.
     */
    private View emptyView;
    /**
     * Its text is switched between the plain "nothing" message and the server or network error
     * messages in onError.
     */
    private TextView emptyTextView;
    private OtherMovingAdapter adapter;
    private DynamicPresenterImpl presenter;
    private String viewAccountId;  //当前查看账号Id
    /**
     * Paging cursor: the topic id, as a string, taken from the most recent non-empty page; it is
     * reset to null on refresh, on reload and when no more data comes back.
     */
    private String lastTopicId;
    /**
     * Rebuilt on each non-empty page as the "all" label followed by every item's tags in list
     * order, duplicates kept.
     */
    private List<String> tags;
    private ReportTopicPop reportPop;
    private String userName;
    /**
     * Topic to scroll to, taken from the Intent; null or empty turns the scroll target search off.
     */
    private String topicId;
    private String sex;
    /**
     * Adapter index of the requested topic; it starts at 0 and keeps its old value when a page has
     * no match, so scrollToTopic then targets the previous or first row.
     */
    private int position;

    /**
     * Without a sex extra the title is the user name plus the his_dynamic string; only the exact
     * value "FEMALE" gives "Her ", any other value gives "His ".
     */
    private void initTitle() {
        if (TextUtils.isEmpty(sex)) {
            setCenterText(userName + " " + getString(R.string.his_dynamic));
        } else {
            setCenterText(sex.equals("FEMALE") ? "Her " + getString(R.string.his_dynamic) : "His " + getString(R.string.his_dynamic));
        }
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    private void initRecyclerView() {
        // The parent is passed only for layout parameters and the view is not attached; the
        // adapter attaches it later through setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_image);
        imageView.setVisibility(View.GONE);
        emptyTextView = emptyView.findViewById(R.id.tv_empty_dir);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText(R.string.nothing);
        adapter = new OtherMovingAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the row at the adapter's last position gets a 52dp bottom gap, so the final
                // item can scroll clear of the bottom edge; every other row gets 0.
                outRect.bottom = parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1 ? DensityUtils2.dp2px(parent.getContext(), 52.0) : 0;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setPrimaryColor(ContextCompat.getColor(this, R.color.black33));
        header.setAccentColor(ContextCompat.getColor(this, R.color.colorTransparent));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // The header follows the finger at a tenth of the drag distance, so a refresh needs a long
        // pull.
        refreshLayout.setDragRate(0.1f);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh drops the cursor and asks for the first page with a null cursor.
                lastTopicId = null;
                presenter.loadAccountDynamics(viewAccountId, null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more sends the current cursor, or an empty string instead of null when none
                // is held.
                presenter.loadAccountDynamics(viewAccountId, TextUtils.isEmpty(lastTopicId) ? "" : lastTopicId);
            }
        });
    }

    //----------------------------------------------------------- base ---------------------------------------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.activity_otheruser_medal;
    }

    @Override
    public void initView() {
        // Missing extras come back as null; sex and topicId are checked with TextUtils.isEmpty
        // wherever they are used.
        viewAccountId = getIntent().getStringExtra("viewAccountId");
        userName = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        topicId = getIntent().getStringExtra("topicId");
        initTitle();
        initRecyclerView();
        initRefreshLayout();
        // One popup is reused for every row; its owner, topic and listener are set again on each
        // "more" click.
        reportPop = new ReportTopicPop(this);
    }

    @Override
    public void initData() {
        // The presenter reports back through this activity's DynamicView callbacks.
        presenter = new DynamicPresenterImpl(this);
        tags = new ArrayList<>();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    if (bean != null) {
                        // A like request is sent only for an item not yet liked; the count and
                        // liked flag change later, in showLikeResult.
                        if (view.getId() == R.id.iv_item_moving_zan && !bean.isUserLiked()) {
                            presenter.likeDynamic(bean.getTopicId() + "");
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    if (bean != null) {
                        reportPop.setOwnerId(bean.getAccountId());
                        reportPop.setTopicId(bean.getTopicId() + "");
                    }
                    reportPop.setListener(new ReportTopicPop.OnTopicActionListener() {
                        @Override
                        public void onDelete(String accountId, String topicId) {

                        }

                        @Override
                        public void onBlock(String accountId, String topicId) {
                            // Removes the first row whose topic id matches the blocked topic;
                            // adapter.remove updates the list display.
                            List<DynamicBean> data = OtherUserMedalActivity.this.adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getTopicId() + "", topicId)) {
                                    OtherUserMedalActivity.this.adapter.remove(i);
                                    break;
                                }
                            }
                        }
                    });
                    reportPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) {
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    // Logged-out users are sent to the login screen instead of the tapped author's
                    // profile.
                    if (MyApplication.isLoggedIn()) {
                        if (bean != null) {
                            String id = bean.getAccountId();
                            UserHomeOtherMvvmActivity.open(OtherUserMedalActivity.this, id);
                        }
                    } else {
                        Intent intent = new Intent(OtherUserMedalActivity.this, SplashLoginActivity.class);
                        OtherUserMedalActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        LoadingHelper.show(this);
        // The refresh layout is idle on this first call, so showDynamics takes its last branch and
        // replaces the rows.
        presenter.loadAccountDynamics(viewAccountId, null);
    }

    @Override
    public void onError(Throwable e) {
        // Ends whichever animation is running; finishLoadMore(false) marks the load as failed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
        // Only a list that is empty and has no empty view yet gets one; the text depends on
        // whether the device is online, and later errors leave it unchanged.
        if (adapter.getData().isEmpty() && adapter.getEmptyViewCount() == 0) {
            if (NetworkUtil.isNetAvailable(this)) {
                emptyTextView.setText(R.string.server_error);
            } else {
                emptyTextView.setText(R.string.net_error);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    //----------------------------------------------------------- presenter view ---------------------------------------------------------------
    @Override
    public void showDynamics(int bizCode, String bizMsg, List<DynamicBean> dynamicBeans) {
        // Refreshing replaces the rows, Loading appends them, and any other state (first load or
        // reload) replaces them. An empty page ends with no-more-data and, except on load-more,
        // shows the empty view, returning before any scroll.
        boolean empty = dynamicBeans == null || dynamicBeans.isEmpty();
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            if (!empty) {
                refreshLayout.finishRefresh();
                lastTopicId = ListUtils.getFromEnd(dynamicBeans, 1).getTopicId() + "";
                adapter.setNewData(dynamicBeans);
                // Tags restart from the "all" label for this page only.
                tags.clear();
                tags.add(getString(R.string.all));
                for (int i = 0; i < dynamicBeans.size(); i++) {
                    tags.addAll(dynamicBeans.get(i).getTags());
                    // The last item matching topicId sets position to its index in the new data;
                    // with no match position keeps its earlier value.
                    if (!TextUtils.isEmpty(topicId) && topicId.equals(dynamicBeans.get(i).getTopicId() + "")) {
                        position = i;
                    }
                }
                List<String> list = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(tags.size());
                set.addAll(tags);
                list.clear();
                list.addAll(set);
            } else {
                // An empty refresh also marks that there is no more data, so auto load-more stops
                // until the next refresh.
                refreshLayout.finishRefreshWithNoMoreData();
                lastTopicId = null;
                adapter.setEmptyView(emptyView);
                return;
            }
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            if (!empty) {
                refreshLayout.finishLoadMore();
                lastTopicId = ListUtils.getFromEnd(dynamicBeans, 1).getTopicId() + "";
                tags.clear();
                tags.add(getString(R.string.all));
                // The row count is read before addData, so page index i maps to adapter index base
                // + i; for example, with 10 rows already shown a match at page index 2 gives
                // position 12.
                int base = adapter.getData().size();
                boolean found = false;
                for (int i = 0; i < dynamicBeans.size(); i++) {
                    tags.addAll(dynamicBeans.get(i).getTags());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals(dynamicBeans.get(i).getTopicId() + "")) {
                        position = base + i;
                        found = true;
                    }
                }
                List<String> list = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(tags.size());
                set.addAll(tags);
                list.clear();
                list.addAll(set);
                adapter.addData(dynamicBeans);
                // After an append the list scrolls only when this page held the target, so later
                // pages do not jump back to it.
                if (!found) {
                    return;
                }
            } else {
                // No further page: the cursor is cleared and the footer shows no more data, while
                // the shown rows stay.
                lastTopicId = null;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        } else {
            if (!empty) {
                lastTopicId = ListUtils.getFromEnd(dynamicBeans, 1).getTopicId() + "";
                adapter.setNewData(dynamicBeans);
                tags.clear();
                tags.add(getString(R.string.all));
                for (int i = 0; i < dynamicBeans.size(); i++) {
                    tags.addAll(dynamicBeans.get(i).getTags());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals(dynamicBeans.get(i).getTopicId() + "")) {
                        position = i;
                    }
                }
                List<String> list = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(tags.size());
                set.addAll(tags);
                list.clear();
                list.addAll(set);
            } else {
                adapter.setEmptyView(emptyView);
                lastTopicId = null;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        // Reached only after a non-empty refresh or first load, or after an append that contained
        // the target.
        scrollToTopic();
    }

    /**
     * Compares position with the layout positions of the first and last attached children. A
     * target outside that range is reached with smoothScrollToPosition, while a visible one is
     * scrolled until its top lines up with the list's top.
     */
    private void scrollToTopic() {
        // 获取当前可见的第一个条目和最后一个条目的位置
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
            // 如果目标位置不在可见范围内，直接滚动到目标位置
            recyclerView.smoothScrollToPosition(position);
        } else {
            // 如果目标位置在可见范围内，计算相对于当前第一个条目的偏移量
            int offset = position - firstVisibleItemPosition;
            // Guards the child lookup so the index stays within the children currently attached.
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                View targetView = recyclerView.getChildAt(offset);
                int top = targetView.getTop();
                // 平滑滚动到目标位置
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }

    @Override
    public void showDeleteResult(String topicId, int code) {
        // Code 100 is the only result treated as success here and in showLikeResult.
        if (code == 100) {
            // The matching row is removed straight from the adapter's backing list, so the adapter
            // is told about it by hand below.
            List<DynamicBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getTopicId() + "", topicId)) {
                    data.remove(i);
                    if (i < data.size() - 1) {
                        adapter.notifyItemRemoved(i);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
            // When the last row goes, the tags are cleared and the empty view is shown until the
            // reload below answers.
            if (data.isEmpty()) {
                tags.clear();
                adapter.setEmptyView(emptyView);
            }
            //刷新一遍动态页面
            presenter.loadAccountDynamics(viewAccountId, null);
        }
    }

    @Override
    public void showLikeResult(String topicId, int code) {
        // The like count is raised by one locally and the liked flag set, so the row can be
        // redrawn without reloading the page.
        if (code == 100) {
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
    }

    //---------------------------------------------------- activity class ---------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 with RESULT_OK triggers a full reload from the first page, with
        // the cursor reset and the loading indicator shown.
        if (requestCode == 108 && resultCode == RESULT_OK) {
            LoadingHelper.show(this);
            lastTopicId = null;
            presenter.loadAccountDynamics(viewAccountId, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared video player when the activity is destroyed.
        VideoPlayerManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused while the activity is not in the foreground and resumed in onResume.
        VideoPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.resume(false);
    }
}
