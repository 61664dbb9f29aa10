/*
 * Shows the user's coin balance, withdrawable coins and coin record list, and starts the recharge,
 * withdrawal and help flows. initView creates the WithdrawCheckPresenter, the placeholder, the
 * adapter and a broadcast receiver. lazyLoad, pull-to-refresh, load-more, that receiver and the
 * recharge popup's dismissal all end in loadCoinInfo, which asks the presenter again. Replies come
 * through showCoinInfo or onError, which use the refresh layout's Loading state to choose between
 * appending and replacing rows, and through showWithdrawCheck, which shows an alert when the
 * result is 2. onDestroy unregisters the receiver.
 */
package com.torletor.hiyo.ui.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.model.CoinInfoBean;
import com.torletor.hiyo.model.CustomAlertBean;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.model.WithdrawCheckBean;
import com.torletor.hiyo.ui.mine.adapter.CoinRecordAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyCoinByBCPopup;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.SystemNotifyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.presenter2.WithdrawContracts;

import app.presenter3.WithdrawCheckPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import manager.ActivityStack;
import utils.NumberUtils;

public class GoldFragment extends BaseLazyFragment implements WithdrawContracts.WithdrawView {

    private CoinRecordAdapter adapter;
    private View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;
    private WithdrawCheckPresenter presenter;
    /**
     * Set in registerRefreshReceiver and checked in onDestroy before unregistering.
     */
    private RefreshReceiver refreshReceiver;
    /**
     * Filled from the tip in showCoinInfo, so it stays null until a FEMALE bean with a tip
     * arrives. The tv_goto click opens it.
     */
    private String gotoUrl;
    private double amount;
    /**
     * Not assigned anywhere in this class, so doWithdrawal sends its default of 0 as "0".
     */
    private int bankCardId;
    /**
     * The fixed page that the help icon opens.
     */
    private String helpUrl = "https://img.coinhelp.example/coin/index.htm";

    /**
     * Assigned by GoldFragment_ViewBinding, which also gives tv_withdrawal, tv_goto and iv_help
     * debounced click handlers.
     */
    @BindView(R.id.tv_coin_current)
    public TextView tvCoinCurrent;

    @BindView(R.id.cl_coin_top)
    public LinearLayout mTopViewRoot;

    @BindView(R.id.rlv_fg_coin)
    public RecyclerView recyclerView;

    @BindView(R.id.smart_fg_coin)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_coin_btn)
    public TextView tvCharge;
    @BindView(R.id.tv_withdrawal)
    public TextView tv_withdrawal;

    @BindView(R.id.ll_goods)
    public LinearLayout ll_goods;

    @BindView(R.id.tv_goods_content)
    public TextView tv_goods_content;

    @BindView(R.id.tv_goto)
    public TextView tv_goto;

    @BindView(R.id.iv_help)
    public ImageView iv_help;

    @BindView(R.id.view_coin_line)
    public View view_coin_line;

    @BindView(R.id.rl_withwarl)
    public RelativeLayout rl_withwarl;

    @BindView(R.id.tv_coin_withdrawal)
    public TextView tv_coin_withdrawal;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    public void lazyLoad() {

        loadCoinInfo(null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

        // Created before initListener, because every refresh path calls into it.
        presenter = new WithdrawCheckPresenter(this);

        initEmptyView();
        initRecyclerView();
        // Registered on the activity, so the receiver stays active until onDestroy unregisters it.
        registerRefreshReceiver();




    }

    @Override
    public void initListener() {
        initRefreshLayout();

        // Recharge opens the coin purchase popup, and closing that popup reloads the balance.
        tvCharge.setOnClickListener(v -> {
            showChargePopup(v);
        });

    }

    /**
     * Turns load-more off and sends an empty parameter map, so every caller sends the same
     * request.
     */
    private void loadCoinInfo(String text) {

        HashMap<String, String> initData = new HashMap<>();
        boolean usenewVersion = !TextUtils.isEmpty(text);
        // showCoinInfo turns load-more off again after each reply.
        refreshLayout.setEnableLoadMore(false);
        presenter.showPaymentOptions(initData);
    }

    /**
     * Sets up the RecyclerView
     */
    private void initRecyclerView() {
        // Starts with no data. Rows arrive through setNewData or addData in showCoinInfo.
        adapter = new CoinRecordAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // Inflated against the RecyclerView's parent without attaching, so recyclerView must
        // already be bound.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    /**
     * Fills the header from the bean, then updates the list. On Loading, a non-empty page of logs
     * is appended and an empty page ends paging. In any other state the rows are replaced, or the
     * empty placeholder is shown.
     */
    private void showCoinInfo(CoinInfoBean bean) {

        String sex = bean.getSex();
        int emptyVisibility = View.VISIBLE;
        // Shows the header again, because showError hides it.
        mTopViewRoot.setVisibility(View.VISIBLE);

        // The withdrawal row and its divider appear only when the app is not in online audit and
        // the bean allows withdrawal. If either condition fails, both are hidden.
        if (MyApplication.isOnlineAudit()){
            view_coin_line.setVisibility(View.GONE);
            rl_withwarl.setVisibility(View.GONE);
        }else if (!bean.isShowWithdraw()){
            view_coin_line.setVisibility(View.GONE);
            rl_withwarl.setVisibility(View.GONE);
        }else {
            view_coin_line.setVisibility(View.VISIBLE);
            rl_withwarl.setVisibility(View.VISIBLE);
        }

        // ll_goods ends hidden in every branch. A FEMALE bean with a tip still updates gotoUrl,
        // the tip text and the tv_goto button.
        if ("FEMALE".equals(sex)) {
            ll_goods.setVisibility(View.GONE);
            if (bean.getTipDto()!= null){
                gotoUrl = bean.getTipDto().getGotoUrl();
                tv_goods_content.setText(bean.getTipDto().getMsg());
                // A null or empty button name hides tv_goto. Otherwise tv_goto is shown with that
                // name.
                if (null != bean.getTipDto().getBtnName() && !"".equals(bean.getTipDto().getBtnName())){
                    tv_goto.setText(bean.getTipDto().getBtnName());
                    tv_goto.setVisibility(View.VISIBLE);
                }else {
                    tv_goto.setVisibility(View.GONE);
                }
            }else {
                ll_goods.setVisibility(View.GONE);
            }

        } else {
            ll_goods.setVisibility(View.GONE);
        }

        int leftCoin = bean.getLeftCoin();
        if (leftCoin == 0) {
            tvCoinCurrent.setText("0");
        } else {
            tvCoinCurrent.setText(leftCoin + "");
        }

        // doWithdrawal later parses this same text as the withdrawal amount.
        tv_coin_withdrawal.setText(bean.getWithdrawCoin()+"");

        double waitCoin = bean.getWaitCoin();

        // Null or empty logs count as empty, which decides between ending paging or showing the
        // placeholder and adding rows.
        if (null != bean.getCoinLogs() && !bean.getCoinLogs().isEmpty()) emptyVisibility = View.GONE;
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.Loading) {
            if (emptyVisibility != View.GONE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<CoinInfoBean.CoinLogsBean> userInfoList = bean.getCoinLogs();
                adapter.addData(userInfoList);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (emptyVisibility != View.GONE) {
                // Clearing the data lets the adapter show the placeholder instead of the previous
                // rows.
                adapter.setNewData(null);
                showEmptyState();
            } else {
                List<CoinInfoBean.CoinLogsBean> userInfoList = bean.getCoinLogs();
                adapter.setNewData(userInfoList);
            }
        }
    }

    private void showChargePopup(View anchorView) {
        BuyCoinByBCPopup popup = new BuyCoinByBCPopup(getActivity());
        popup.updateTitle(null, true);
        popup.showPopupWindow();
        // DismissListener calls reload(null), so the balance is fetched again whenever the popup
        // closes.
        popup.setOnDismissListener(new DismissListener(this));
    }

    private void showEmptyState() {
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.GONE);
        emptyText.setText(R.string.empty_nothing);
    }

    /**
     * Also hides the header, so a failed load with no rows shows only the placeholder.
     * showCoinInfo brings the header back.
     */
    private void showError(boolean isNetworkError) {
        mTopViewRoot.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.VISIBLE);
        if (isNetworkError) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
            emptyText.setText(R.string.net_error);
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            emptyText.setText(R.string.server_error);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more both call reload(null) and send the same request.
                reload(null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reload(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView registered the receiver.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Shows no toast. A failed refresh with no rows gets the network-error placeholder, and this
     * is the only call that passes true.
     */
    @Override
    public void onError(Throwable throwable) {
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
            if (adapter.getData().isEmpty()) {
                showError(true);
            }
        }
    }

    /**
     * Code 100 with a bean renders it. Code 100 with a null bean ends a load-more as failed, or
     * ends the refresh and shows the data-error placeholder if there are no rows. Other codes do
     * the same, but also show msg as a toast unless that placeholder is shown.
     */
    @Override
    public void showCoinInfo(int code, String msg, CoinInfoBean bean) {
        RefreshState state = refreshLayout.getState();
        switch (code) {
            case 100:
                if (bean != null) {
                    showCoinInfo(bean);
                } else if (state == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        showError(false);
                    }
                }
                break;
            default:
                if (state == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showShort(msg);
                } else {
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        showError(false);
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
                break;
        }
        adapter.getData().isEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.tv_withdrawal)
    public void doWithdrawal(View view) {
        HashMap<String, String> map = new HashMap<>();
        // The amount is the coin count in the withdraw field, which shows the withdrawable coins
        // until the user types another.
        amount = NumberUtils.parseInt(tv_coin_withdrawal.getText(), 0);
        // Both values are sent as strings. Because amount is a double, a parsed 120 is sent as
        // "120.0".
        map.put("amount",amount+"");
        map.put("bankCardId",bankCardId+"");
        // The presenter's answer arrives through showWithdrawCheck.
        presenter.showPaymentInfo(map);
    }

    @OnClick(R.id.iv_help)
    public void gotoHelp(View view) { WebSchemeHandler.handleSkipUrl(getActivity(),helpUrl, true); }



    @OnClick(R.id.tv_goto)
    public void gotoUrl(View view) {
        // gotoUrl stays null until a FEMALE bean with a tip has been shown.
        WebSchemeHandler.handleSkipUrl(getActivity(),gotoUrl, true);
    }

    /**
     * Reloads the coin info.
     */
    public void reload(String type) {
        // Called by refresh, load-more, the broadcast receiver and DismissListener.
        loadCoinInfo(type);
    }

    // Reloads the coin info when a gold refresh broadcast arrives
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // As an inner class, the receiver calls the enclosing fragment's reload.
            reload(null);
        }

    }

    /**
     * Called from initView for the "android.gold.refresh" action. The receiver is kept in
     * refreshReceiver so that onDestroy can unregister it.
     */
    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.gold.refresh");
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void showWithdrawCheck(int code, String msg, WithdrawCheckBean bean) {
        // Only a non-null bean with result 2 opens a popup. code and msg are not read, and any
        // other result shows nothing.
        if (bean != null){
            if (bean.getResult() == 2){
                showWithdrawAlert(bean);
            }
        }
    }

    /**
     * Copies the check bean into a closable custom alert with exactly two buttons, each with its
     * name and goto url. The alert is shown on ActivityStack's top activity rather than on this
     * fragment's activity.
     */
    public void showWithdrawAlert(WithdrawCheckBean bean){
        SystemNotifyAlertBean notifyAlertBean = new SystemNotifyAlertBean();
        CustomAlertBean customAlertBean = new CustomAlertBean();
        List<CustomAlertBean.ButtonsBean> list = new ArrayList<>();
        CustomAlertBean.ButtonsBean button1 = new CustomAlertBean.ButtonsBean();
        CustomAlertBean.ButtonsBean button2 = new CustomAlertBean.ButtonsBean();
        button1.setName(bean.getBtnName1());
        button1.setGotoUrl(bean.getGotoUrl1());
        button2.setName(bean.getBtnName2());
        button2.setGotoUrl(bean.getGotoUrl2());
        list.add(button1);
        list.add(button2);
        customAlertBean.setCanClose(true);
        customAlertBean.setContent(bean.getContent());
        customAlertBean.setImageUrl(bean.getImage());
        customAlertBean.setTitle(bean.getTitle());
        customAlertBean.setButtons(list);
        notifyAlertBean.setCustomAlert(customAlertBean);
        SystemNotifyPop pop = new SystemNotifyPop(ActivityStack.getInstance().getTopActivity(), notifyAlertBean);
        pop.showPopupWindow();
    }

}
