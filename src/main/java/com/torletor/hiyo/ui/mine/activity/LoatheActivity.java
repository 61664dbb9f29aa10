/*
 * A screen listing the blocked topics and users in one RecyclerView, topics first and users after.
 * Loading is a chain: initListener creates the presenter and loads topics; showTopics or
 * onTopicError then requests users; showLoatheUsers appends them or shows an empty or error view.
 * Pull-to-refresh restarts the same chain. Tapping a row asks the presenter to unblock it, and the
 * matching result callback removes that row, showing the empty view once nothing is left.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.model.LoatheType;
import com.torletor.hiyo.model.LoatheUserBean;
import com.torletor.hiyo.model.TopicDtoBean;
import com.torletor.hiyo.ui.mine.adapter.LoatheAdapter;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import app.presenter2.TopicContracts;

import app.presenter3.TopicPresenter;

import util.DensityUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LoatheActivity extends BaseCustomActivity implements TopicContracts.TopicView {

    @BindView(R.id.smart_act_loathe)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_loathe)
    public RecyclerView recyclerView;

    private ImageView emptyImageView;

    private View emptyView;

    private LoatheAdapter adapter;

    private TopicPresenter topicPresenter;

    @Override
    public void showLoatheUsers(int code, List<LoatheUserBean> userDtoList) {
        refreshLayout.finishRefresh();
        // 100 marks a successful response
        if (code == 100) {
            if (userDtoList == null || userDtoList.isEmpty()) {
                // An empty user list is not treated as an empty screen when topic rows are already
                // shown.
                if (!adapter.getData().isEmpty()) {
                    return;
                }
                emptyImageView.setImageResource(R.mipmap.ic_data_nothing);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.addData(userDtoList);
            }
        } else {
            // On a failed response with rows already shown, a toast reports the error rather than
            // replacing the rows with the error view.
            if (!adapter.getData().isEmpty()) {
                ToastUtils.show(getString(R.string.server_error));
                return;
            }
            emptyImageView.setImageResource(R.mipmap.ic_data_error);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showUnloatheTopicResult(String topicId, String message) {
        List<LoatheType> topics = adapter.getData();
        // Only the first row whose topic ID matches is removed; the break also stops the loop from
        // running on with the size captured before the removal.
        for (int i = 0, size = topics.size(); i < size; i++) {
            LoatheType loatheType = topics.get(i);
            if (loatheType instanceof TopicDtoBean && TextUtils.equals(((TopicDtoBean) loatheType).getTopicId(), topicId)) {
                adapter.remove(i);
                break;
            }
        }
        if (topics.isEmpty()) {
            emptyImageView.setImageResource(R.mipmap.ic_data_nothing);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showUnloatheUserResult(String accountId, String message) {
        List<LoatheType> topics = adapter.getData();
        // Same removal as for topics, but matched by account ID against user rows only.
        for (int i = 0, size = topics.size(); i < size; i++) {
            LoatheType loatheType = topics.get(i);
            if (loatheType instanceof LoatheUserBean && TextUtils.equals(((LoatheUserBean) loatheType).getAccountId(), accountId)) {
                adapter.remove(i);
                break;
            }
        }
        if (topics.isEmpty()) {
            emptyImageView.setImageResource(R.mipmap.ic_data_nothing);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showTopics(List<TopicDtoBean> topicDtoList) {
        // Topics replace all rows, and a null list leaves only the previous topic rows in place.
        // Users are then loaded and appended, so topics always come before users.
        if (topicDtoList != null) {
            ArrayList<LoatheType> topicList = new ArrayList<>();
            topicList.addAll(topicDtoList);
            adapter.setNewData(topicList);
        } else {
            // User rows are stripped because the users loaded next are appended, and would
            // otherwise appear twice after a refresh.
            removeLoatheUsers();
        }
        topicPresenter.loadLoatheUsers();
    }

    @Override
    public void onLoatheError(Throwable e) {
        refreshLayout.finishRefresh();
        // With no rows to show, the empty view's image tells a connection failure apart from other
        // errors; with rows present the error is handed to the shared exception handler.
        if (adapter.getData().isEmpty()) {
            if (NetworkUtil.isNetAvailable(this)) {
                emptyImageView.setImageResource(R.mipmap.ic_data_error);
            } else {
                emptyImageView.setImageResource(R.mipmap.ic_network_error);
            }
            adapter.setEmptyView(emptyView);
        } else {
            ExceptionUtils.handleException(e);
        }
    }

    @Override
    public void onTopicError(Throwable e) {
        // A failed topic load keeps any existing topic rows and still goes on to load users.
        removeLoatheUsers();
        topicPresenter.loadLoatheUsers();
    }

    private void removeLoatheUsers() {
        // Copies every non-user row in its original order into a new list, which then replaces the
        // adapter data.
        ArrayList<LoatheType> kept = new ArrayList<>();
        for (LoatheType row : adapter.getData()) {
            if (!(row instanceof LoatheUserBean)) {
                kept.add(row);
            }
        }
        adapter.setNewData(kept);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loathe;
    }

    @Override
    public void initView() {
        initToolbar();
        initEmptyView();
        initRecyclerView();
    }

    @Override
    public void initListener() {
        // The presenter is created here. Every callback and click handler that uses topicPresenter
        // depends on this having run.
        topicPresenter = new TopicPresenter(this);
        topicPresenter.loadTopics();
    }

    @Override
    public void initData() {
        initRefresh();
    }

    private void initEmptyView() {
        // Inflated against the list's parent for layout params but not attached, since the adapter
        // places the empty view itself.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImageView = emptyView.findViewById(R.id.iv_empty_image);
        emptyImageView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_empty_dir)).setText(R.string.accept_punishment_in_my_little_black_room);
        emptyImageView.setImageResource(R.mipmap.ic_data_nothing);
    }

    private void initToolbar() {
        setCenterTextRes(R.string.had_blocked);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoatheAdapter(null);
        recyclerView.setAdapter(adapter);
        // Every item gets the 0.8 dp margin above and below, so two neighbouring items end up
        // about 1.6 dp apart.
        final int margin = DensityUtils2.dp2px(this, 0.8);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = margin;
                parent.getChildAdapterPosition(view);
                outRect.top = margin;
            }
        });
        adapter.setClickListener(this::onLoatheTypeClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLoatheTypeClick(LoatheType loatheType) {
        // Only user and topic rows trigger an unblock request; any other LoatheType is ignored.
        if (loatheType instanceof LoatheUserBean) {
            String accountId = ((LoatheUserBean) loatheType).getAccountId();
            topicPresenter.unloatheUser(accountId);
        } else if (loatheType instanceof TopicDtoBean) {
            String topicId = ((TopicDtoBean) loatheType).getTopicId();
            topicPresenter.unloatheTopic(topicId);
        }
    }

    private void onRefresh(RefreshLayout mRefreshLayout) {
        topicPresenter.loadTopics();
    }

    private void initRefresh() {
        // Only pull-to-refresh is enabled; it reloads topics, which in turn reload users.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }
}
