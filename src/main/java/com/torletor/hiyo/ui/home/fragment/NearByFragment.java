/*
 * Shows a vertical list of nearby entries that loads lazily and switches between the list and an
 * error or empty panel. initView builds the presenter, the RecyclerView adapter and the
 * pull-to-refresh layout. lazyLoad and the retry button both ask the presenter to load. Results
 * return through onNearByLoaded or onError, which end the refresh animation and call showContent
 * or showError. A result code of 111 instead reveals the location-request panel.
 */
package com.torletor.hiyo.ui.home.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.model.NearByDateBean;
import com.torletor.hiyo.ui.home.adapter.NearByFlowAdapter;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import app.contract2.NearByContract;

import app.presenter.NearByPresenter;

import java.util.List;

public class NearByFragment extends BaseLazyFragment<NearByPresenter> implements NearByContract.NearByCallback {


    private NearByFlowAdapter flowAdapter;
    private NearByContract.NearByView nearByPresenter;

    /**
     * Static accessor the item-click listener uses to reach the adapter.
     */
    public static NearByFlowAdapter getFlowAdapter(NearByFragment fragment) {
        return fragment.flowAdapter;
    }

    private LinearLayoutManager layoutManager;


    @BindView(R.id.csv_fg_nearby_content)
    public RecyclerView rlContent;
    @BindView(R.id.fl_nearby_error_root)
    public View emptyRoot;
    @BindView(R.id.ctl_item_card_container)
    public ConstraintLayout ctlEmptyContainer;
    @BindView(R.id.iv_item_card_error_icon)
    public ImageView ivEmptyImg;
    @BindView(R.id.tv_item_card_error_desc)
    public TextView tvEmptyTxt;
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tvEmptyBtn;
    @BindView(R.id.search_item_card_error)
    public ConstraintLayout searchAnimView;
    @BindView(R.id.ctl_request_location_root)
    public ConstraintLayout ctlReLocRoot;
    @BindView(R.id.tv_reloca_btn)
    public TextView tvReloaBtn;
    @BindView(R.id.srl_fg_nearby_refresh)
    public SmartRefreshLayout refresh;


    private void initRecycler() {
        // The adapter starts without data; onNearByLoaded fills it through setNewData.
        flowAdapter = new NearByFlowAdapter(null);

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rlContent.setLayoutManager(layoutManager);
        rlContent.setAdapter(flowAdapter);

        flowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearByDateBean bean = getFlowAdapter(NearByFragment.this).getItem(position);
                // Clicking a row opens that entry's goto URL through WebSchemeHandler.
                WebSchemeHandler.handleSkipUrl(
                        NearByFragment.this.getActivity(),
                        bean.getGotoUrl(),
                        false);
            }
        });
    }


    private void showErrorRes(@StringRes int resId) {
        showError(getString(resId));
    }


    /**
     * Hides the list and refresh layout, shows the error panel with the given text, and resets the
     * button to its retry look. The container's constraints are then rebuilt so the icon and
     * button become visible, undoing what showContent hid.
     */
    private void showError(CharSequence info) {

        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        tvEmptyTxt.setText(info);
        rlContent.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);

        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTag(null);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        // clone copies the container's current constraints so everything not changed below is
        // kept; nothing takes effect until applyTo.
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ctlEmptyContainer);
        constraintSet.setVisibility(R.id.search_item_card_error, ConstraintSet.INVISIBLE);
        constraintSet.setVisibility(R.id.iv_item_card_error_icon, ConstraintSet.VISIBLE);
        constraintSet.setVisibility(R.id.tv_item_card_error_btn, ConstraintSet.VISIBLE);

        // Pinning all four sides to the search animation view, with both biases at 0.5, centres
        // the icon over that view.
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id.search_item_card_error, ConstraintSet.START);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id.search_item_card_error, ConstraintSet.END);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id.search_item_card_error, ConstraintSet.TOP);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id.search_item_card_error, ConstraintSet.BOTTOM);

        constraintSet.setVerticalBias(R.id.iv_item_card_error_icon, 0.5f);
        constraintSet.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5f);
        // The icon's width is 30% of its parent and the 1:1 ratio makes it square, so a
        // 1000px-wide parent gives a 300x300 icon.
        constraintSet.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.3f);
        constraintSet.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");


        constraintSet.setVerticalBias(R.id.tv_item_card_error_desc, 0.48f);

        // With the 3:1 ratio the button's height is a third of its width.
        constraintSet.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        constraintSet.setVerticalBias(R.id.tv_item_card_error_btn, 0.7f);

        constraintSet.applyTo(ctlEmptyContainer);
    }

    /**
     * emptyRoot is made INVISIBLE rather than GONE, so it keeps its place in the layout while the
     * list is shown.
     */
    private void showContent() {
        rlContent.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);

        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        // The retry button is hidden here; only showError makes it visible again.
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
    }

    private void initRefresh() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.black33));
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.white));
        ClassicsFooter footer = new ClassicsFooter(getActivity());


        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        // The RecyclerView is registered as the content that the header and footer pull against.
        refresh.setRefreshContent(rlContent);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("nearbyFragment", "isVisibleToUser  " + (isVisibleToUser && isVisible()));

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // lazyLoad and the retry button both call this presenter, so it has to exist before either
        // of them runs.
        nearByPresenter = new NearByPresenter(this);
        initRecycler();
        initRefresh();
    }

    /**
     * Wired through NearByFragment_ViewBinding; it reloads the list from the error panel.
     */
    @OnClick(R.id.tv_item_card_error_btn)
    public void doRepeatConnectToServer(View view) {
        tvEmptyBtn.getTag();
        nearByPresenter.loadNearBy();
    }


    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onError(Throwable e) {
        // Both indicators are ended as failed so neither keeps spinning. The exception's code then
        // chooses the message: NETWORK_ERROR shows net_error, and any other code shows
        // server_error.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
        showErrorRes(ExceptionUtils.handleException(e, false).getCode() == ExceptionUtils.NETWORK_ERROR ? R.string.net_error : R.string.server_error);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        Log.e("nearbyFragment", "onLazyInVisible");
    }

    @Override
    public void lazyLoad() {
        Log.e("nearbyFragment", "onLazyLoad");
        nearByPresenter.loadNearBy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Log.e("nearbyFragment", "onLazyResume");
    }

    @Override
    public void onNearByLoaded(int code, String msg, List<NearByDateBean> data) {
        // The refresh animation is ended before branching, so every outcome below leaves it
        // stopped.
        refresh.finishRefresh();

        // A null list is reported as a server error whatever the code, and the rest of the method
        // is skipped.
        if (data == null) {
            showErrorRes(R.string.server_error);
            return;
        }
        boolean isEmptyData = data.isEmpty();
        // 100 delivers the list, 111 asks for the location permission
        if (code == 100) {
            if (isEmptyData) {
                // The message depends on what the adapter already holds. With no earlier items it
                // shows empty_nothing; if an earlier load left five rows, it shows no_more_data.
                showErrorRes(flowAdapter.getData().isEmpty() ? R.string.empty_nothing : R.string.no_more_data);


            } else {
                showContent();//加载成功
                flowAdapter.setNewData(data);

                // Footers are cleared after each successful load, so none stay below the new data.
                if (flowAdapter.getFooterLayoutCount() > 0)
                    flowAdapter.removeAllFooterView();
            }
        } else {
            String showMsg = msg;
            if (!TextUtils.isEmpty(msg)) {
                // The server text may contain a literal backslash-n sequence; it is turned into a
                // real line break. A null or empty msg is left unchanged.
                showMsg = msg.replace("\\n", "\n");
            }
            if (code == 111) {
                // Code 111 only reveals the location-request panel; the list and the error panel
                // keep whatever state they had.
                ctlReLocRoot.setVisibility(View.VISIBLE);
            } else {
                showError(showMsg);
            }
        }
    }
}
