/*
 * Shows the user's coupons in a pull-to-refresh list and opens a purchase popup when a coupon row
 * or its button is tapped. initView creates the presenter, the shared placeholder view and the
 * adapter, and initListener then attaches listeners to that adapter, so initView has to run first.
 * lazyLoad, pull-to-refresh and load-more all send the same presenter request. The presenter
 * answers through showCoupons(int, String, CouponBean) or onError, which read the refresh layout's
 * state: Loading means a load-more, which appends rows or ends paging, and any other state is a
 * refresh, which replaces the rows or shows the empty or error placeholder.
 */
package com.torletor.hiyo.ui.mine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.model.CouponBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.ui.mine.adapter.CoupinAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;

import java.util.List;

import app.presenter2.CouponContracts;

import app.presenter3.CouponPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CouponFragment extends BaseLazyFragment implements CouponContracts.CouponView {

    private CoupinAdapter adapter;
    /**
     * Inflated once in initEmptyView and shared by showEmptyState and showError, which only swap
     * its image and text.
     */
    private View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * Created in initView with this fragment as its view, so replies come back through showCoupons
     * and onError.
     */
    private CouponPresenter presenter;
    private UserInfoBean.MyCouponPageBean myCouponPage;
    /**
     * Holds the last VIP popup created from a type 1 coupon, and each tap replaces it.
     */
    private BuyVipPopupWindow buyVipPopup;
    private String couponTitle;


    /**
     * Assigned by CouponFragment_ViewBinding, which finds each view by id and fails if it is
     * missing, and set back to null on unbind.
     */
    @BindView(R.id.tv_fg_coupon)
    public TextView tvFgCoupon;

    @BindView(R.id.rlv_fg_coupon)
    public RecyclerView recyclerView;

    @BindView(R.id.smart_fg_coupon)
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void lazyLoad() {
        // The first load sends the same presenter request that refresh and load-more use.
        requestCoupons();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The presenter must exist before lazyLoad or any refresh callback reaches requestCoupons.
        presenter = new CouponPresenter(this);
        initEmptyView();
        initRecyclerView();
    }

    @Override
    public void initListener() {
        // Relies on the adapter built in initView, because the registrations below call methods on
        // it.
        initRefreshLayout();
        // Type 1 opens the VIP purchase popup, type 2 the visit purchase popup
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the coupon button id is handled, so taps on other child views do nothing.
                switch (view.getId()) {
                    case R.id.tv_item_coupon_btn:
                        // Reads the row from the fragment's adapter field. The null check skips a
                        // position that has no item.
                        CouponBean.CouponsBean item = CouponFragment.this.adapter.getItem(position);
                        if (item != null) {
                            // A type other than 1 or 2 falls through both branches and opens
                            // nothing.
                            if (item.getType() == 1) {
                                String[] mAdDescList = getActivity().getResources().getStringArray(R.array.VipForm);
                                buyVipPopup = new BuyVipPopupWindow(getActivity(), null, mAdDescList[13]);
                            } else if (item.getType() == 2) {
                                String[] mAdDescList = getActivity().getResources().getStringArray(R.array.VisitForm);
                                // Unlike the VIP popup, the visit popup also gets this coupon's
                                // id.
                                new BuyVisitPGPopup(getActivity(), mAdDescList[11], item.getCouponId());

                            }
                        }
                        break;

                }
            }
        });

        // A tap anywhere on the row makes the same type-based choice as the button, so both paths
        // open the same popups.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean.CouponsBean item = CouponFragment.this.adapter.getItem(position);
                if (item != null) {
                    if (item.getType() == 1) {
                        String[] mAdDescList = getActivity().getResources().getStringArray(R.array.VipForm);
                        buyVipPopup = new BuyVipPopupWindow(getActivity(), null, mAdDescList[13]);
                    } else if (item.getType() == 2) {
                        String[] mAdDescList = getActivity().getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(getActivity(), mAdDescList[11], item.getCouponId());

                    }
                }
            }
        });

    }

    /**
     * Takes no page argument, so refresh and load-more send identical requests. Load-more differs
     * only in how showCoupons handles the reply.
     */
    private void requestCoupons() {
        presenter.fetchCoupons();
    }

    /**
     * Sets up the RecyclerView
     */
    private void initRecyclerView() {
        // Starts with no data. Rows arrive later through setNewData or addData in showCoupons.
        adapter = new CoupinAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // Inflated against the RecyclerView's parent without attaching, so the parent only
        // supplies layout params. This needs recyclerView to be bound already.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    /**
     * A null or empty coupon list counts as empty. On load-more, an empty page calls
     * finishLoadMoreWithNoMoreData and keeps the current rows, and a page of 5 appends 5 rows. On
     * refresh, an empty page clears the rows and shows the empty placeholder, and a page of 5
     * replaces the list.
     */
    private void showCoupons(CouponBean bean) {
        int emptyVisibility = View.VISIBLE;

        // The header text is updated from every successful bean, even when its list is empty.
        tvFgCoupon.setText(bean.getText());

        if (null != bean.getCoupons() && !bean.getCoupons().isEmpty()) emptyVisibility = View.GONE;
        // Loading means this reply answers a load-more. Any other state is handled as a refresh.
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.Loading) {
            if (emptyVisibility != View.GONE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<CouponBean.CouponsBean> userInfoList = bean.getCoupons();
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
                List<CouponBean.CouponsBean> userInfoList = bean.getCoupons();
                adapter.setNewData(userInfoList);
            }
        }
    }

    /**
     * Hides the error image left by an earlier showError on the shared placeholder, so only the
     * text shows.
     */
    private void showEmptyState() {
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.GONE);
        emptyText.setText(R.string.empty_nothing);
    }

    /**
     * isNetworkError picks the network or data error image and text. Every caller in this class
     * passes false.
     */
    private void showError(boolean isNetworkError) {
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
                requestCoupons();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestCoupons();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Throwable throwable) {
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
            ToastUtils.showShort(R.string.server_error);
        } else {
            refreshLayout.finishRefresh(false);
            if (adapter.getData().isEmpty()) {
                showError(false);
            } else {
                ToastUtils.showShort(R.string.server_error);
            }
        }
    }

    /**
     * 100 is the only code treated as success. A null bean on success is handled like a failure
     * without a message: in Loading it calls finishLoadMore(false), otherwise finishRefresh() and,
     * if the list is empty, the error placeholder.
     */
    @Override
    public void showCoupons(int code, String msg, CouponBean bean) {
        // Read once, before any finish call changes the state, so each branch below matches the
        // gesture that started the request.
        RefreshState state = refreshLayout.getState();
        switch (code) {
            case 100:
                if (bean != null) {
                    showCoupons(bean);
                } else if (state == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        showError(false);
                    }
                }
                break;
            // On failure msg is shown as a toast, except when a non-Loading response finds the list
            // empty. Then the error placeholder is shown instead.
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
        // setEnableLoadMore(false) runs after every response, success or not.
        refreshLayout.setEnableLoadMore(false);

    }


}
