/*
 * Shows the gifts an account has received in a three-column grid and re-requests the list on
 * pull-to-refresh. The account id comes from the launching intent or the saved state. An empty id,
 * or the logged-in account's id, turns the screen into a self view: that flag picks the title,
 * whether the adapter shows counts, and whether tapping a gift opens a chat. The presenter answers
 * through showGiftsReceived or onError. Both stop the refresh and then either replace the adapter
 * data or attach one shared empty view with a message. initBundle must run before initView,
 * because setupTitleBar and setupRecyclerView read isSelf.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.HttpException;
import com.torletor.hiyo.model.GiftReceivedBean;
import com.torletor.hiyo.ui.mine.adapter.UserGiftAdapter;

import app.chat.ChatIntentBuilder;

import app.presenter2.GiftReceivedContracts;

import app.presenter3.GiftReceivedPresenterImpl;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.DensityUtils2;

import java.util.HashMap;
import java.util.List;

public class UserGiftActivity extends BaseCustomActivity implements GiftReceivedContracts.GiftReceivedView{

    /**
     * Serves as both the intent extra key and the saved-state key, so the same account id is
     * restored when the activity is recreated.
     */
    public static final String OTHER_ACCOUNT_ID_KEY = "UserGiftActivity.other.account.id";

    @BindView(R.id.refresh_act_my_gift)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rlv_act_my_gift_content)
    public RecyclerView rlvContent;

    private String accountId;
    /**
     * True when accountId is empty or equals MyApplication.getAccountId().
     */
    private boolean isSelf;

    private UserGiftAdapter adapter;
    /**
     * Inflated once in setupRecyclerView and reused for every empty or error state; only
     * emptyTextView's text changes between them.
     */
    private View emptyView;
    private TextView emptyTextView;

    private GiftReceivedPresenterImpl giftReceivedPresenter;

    private void requestGifts() {
        HashMap<String, String> hashMap = new HashMap<>();
        // With no account id the parameter is left out, and the presenter receives an empty map.
        if (!TextUtils.isEmpty(accountId)) hashMap.put("targetAccountId", accountId);

        giftReceivedPresenter.loadGiftsReceived(hashMap);
    }

    private void setupRecyclerView() {
        // Passing the parent with attachToRoot false gives the view layout params without adding
        // it to the hierarchy; the adapter places it through setEmptyView.
        View emptyRoot = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rlvContent.getParent(), false);
        emptyView = emptyRoot;
        emptyRoot.findViewById(R.id.iv_empty_image).setVisibility(View.GONE);
        emptyTextView = emptyRoot.findViewById(R.id.tv_empty_dir);
        emptyTextView.setGravity(Gravity.CENTER);

        // Starts with no data; showGiftsReceived fills it through setNewData.
        adapter = new UserGiftAdapter(null);
        adapter.setShowCount(isSelf);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvContent.setLayoutManager(gridLayoutManager);

        final int sideSpace = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        // Extra space below the last row, converted from 48dp to pixels once and captured by the
        // decoration.
        final int bottomSpace = DensityUtils2.dpToPx(this, 48.0);

        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int spanCount = gridLayoutManager.getSpanCount();
                // This assumes every item takes one span. Example with 3 spans: position 4 gives 4
                // % 3 = 1, a middle cell, so it gets sideSpace on both sides.
                int spanIndex = position % spanCount;
                // Left gets 2s|0, middle s|s, right 0|2s (s = sideSpace). Every column takes 2s of
                // horizontal offset in total, so the cells stay the same width.
                if (spanIndex == 0){
                    // 左侧适配
                    outRect.left = 2 * sideSpace;
                    outRect.right = 0;
                }else if (spanIndex == (spanCount - 1)) {
                    // 右侧适配
                    outRect.left = 0;
                    outRect.right = 2 * sideSpace;
                }else {
                    outRect.left = sideSpace;
                    outRect.right = sideSpace;
                }

                // 最后一行加上底部空间高度
                boolean isLastRow = position >= ((gridLayoutManager.getItemCount() - 1) / spanCount) * spanCount;
                // isLastRow is the start index of the final row. With 7 items that is (6 / 3) * 3
                // = 6, so only position 6 gets bottomSpace; with 6 items it is (5 / 3) * 3 = 3, so
                // positions 3 to 5 get it.
                if (isLastRow) {
                    outRect.bottom = bottomSpace;
                }else {
                    outRect.bottom = 0;
                }
            }
        });


        rlvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onGiftItemClick);
    }

    private void setupTitleBar() {
        setCenterTextRes(isSelf ? R.string.my_gift_title : R.string.her_gifts_title);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftReceivedBean gift = this.adapter.getItem(position);
        // getItem returns null for a position outside the data, and a self view has no one to chat
        // with, so both cases stop here.
        if (gift == null || isSelf) return;

        // Opens the chat with the viewed account and asks it to pop up the gift panel straight
        // away.
        new ChatIntentBuilder(this, accountId).withGiftPopImmediately(true).open();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestGifts();
    }

    //----------------------------------------------------------送礼列表----------------------------------------------------------
    @Override
    public void onError(HttpException exception) {
        // Called first on every outcome so the pull-to-refresh spinner always stops.
        refreshLayout.finishRefresh();

        List<GiftReceivedBean> adapterList = adapter.getData();
        // Gifts already on screen are kept after a failed refresh; the error text appears only
        // when the list is empty.
        if (adapterList.isEmpty()) {
            TextView registerTip = exception.getCode() == ExceptionUtils.NETWORK_ERROR ? emptyTextView : emptyTextView;
            // Network failures get R.string.net_error, and every other exception code gets
            // R.string.server_error.
            int tipStrId = exception.getCode() == ExceptionUtils.NETWORK_ERROR ? R.string.net_error : R.string.server_error;
            registerTip.setText(tipStrId);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showGiftsReceived(int code, String msg, List<GiftReceivedBean> list) {
        refreshLayout.finishRefresh();

        // Only code 100 counts as success; any other code is handled like a server error,
        // following the same empty-list rule as onError.
        if (code != 100) {
            List<GiftReceivedBean> adapterList = adapter.getData();
            if (adapterList.isEmpty()) {
                emptyTextView.setText(R.string.server_error);
                adapter.setEmptyView(emptyView);
            }
            return;
        }

        // A successful but empty or null result shows the "no gifts yet" text through the shared
        // empty view.
        if (list == null || list.isEmpty()) {
            int tipStrId = R.string.have_not_receive_a_gift_yet;
            emptyTextView.setText(tipStrId);
            adapter.setEmptyView(emptyView);
            return;
        }

        // Replaces the whole list, so each refresh overwrites rather than appends.
        adapter.setNewData(list);
    }


    //----------------------------------------------------------重写方法区域----------------------------------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // On recreation the saved bundle wins over the intent; both are read with
        // OTHER_ACCOUNT_ID_KEY.
        accountId = savedInstanceState == null ? getIntent().getStringExtra(OTHER_ACCOUNT_ID_KEY)
                                               : savedInstanceState.getString(OTHER_ACCOUNT_ID_KEY);

        // TextUtils.equals is null-safe, so a missing logged-in id simply fails to match.
        isSelf = TextUtils.isEmpty(accountId) || TextUtils.equals(accountId, MyApplication.getAccountId());
    }

    @Override
    public void initListener() {
        // giftReceivedPresenter has to exist before this runs; initView creates it.
        requestGifts();
    }

    @Override
    public void initData() {
        // Load-more is switched off because the list comes back in a single request; only
        // pull-to-refresh reloads it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // A drag rate of 0.1 makes the list move a tenth of the finger distance, so a refresh
        // needs a long pull.
        refreshLayout.setDragRate(0.1f);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initView() {
        // requestGifts dereferences this presenter, so it has to be built before any request is
        // made.
        giftReceivedPresenter = new GiftReceivedPresenterImpl(this);

        setupTitleBar();

        setupRecyclerView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current account id under the same key that initBundle reads back.
        outState.putString(OTHER_ACCOUNT_ID_KEY, accountId);
    }
}
