/*
 * Hosts the wallet screen: a title bar with a back icon and one fragment container that holds
 * either the coupon list or the coin page, chosen from the launching intent. initListener creates
 * a WalletPresenter bound to this view and asks it for the first page of pocket data. Results come
 * back through the PocketView callbacks showPocket and onError. The presenter is detached in
 * onDestroy.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.HttpException;
import com.torletor.hiyo.model.UserPocketBean;
import com.torletor.hiyo.ui.mine.fragment.CouponFragment;
import com.torletor.hiyo.ui.mine.fragment.GoldFragment;

import java.util.HashMap;
import java.util.Map;

import app.presenter2.PocketContracts;
import app.presenter3.WalletPresenter;

import loading.LoadingHelper;

public class WalletActivity extends BaseCustomActivity implements PocketContracts.PocketView {


    @BindView(R.id.position_view)
    public View positionView;
    private WalletPresenter walletPresenter;
    private GoldFragment goldFragment;
    /**
     * Paging cursor; in the code here, requestPocketList only ever resets it to null.
     */
    private String lastId;

    /**
     * Builds the request parameters. A null or empty lastId sends an empty map and clears the
     * stored cursor; otherwise the map holds the single entry lastId. For example,
     * requestPocketList("abc") sends {lastId=abc}. The presenter receives its own copy of the map.
     */
    private void requestPocketList(String lastId) {
        Map<String, String> param = new HashMap<String, String>();
        if (TextUtils.isEmpty(lastId)) {
            this.lastId = null;
        } else {
            param.put("lastId", lastId);
        }
        walletPresenter.loadPocket(new HashMap<>(param));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void onError(Throwable throwable) {
        HttpException httpException = ExceptionUtils.handleException(throwable, false);
        httpException.getCode();
        httpException.getDisplayMessage();
    }

    @Override
    public void initListener() {
        walletPresenter = new WalletPresenter(this);
        LoadingHelper.register(this);
        // The first load passes null, so no lastId parameter is sent.
        requestPocketList(null);
    }

    @Override
    public void initData() {
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initView() {
        initTitleBar();
        // The "tag" extra picks the page: "coupon" shows the coupons, anything else the coins.
        if ("coupon".equals(getIntent().getStringExtra("tag"))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_wallet_container, new CouponFragment()).commit();
        } else {
            goldFragment = new GoldFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_wallet_container, goldFragment).commit();
        }
    }

    @Override
    public void showPocket(int code, String msg, UserPocketBean data) {

    }

    private void initTitleBar() {
        setCenterTextRes(R.string.my_wallet);
        // The back icon finishes the activity through onBackClicked.
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // walletPresenter is set only in initListener, so this expects initListener to have run
        // before the activity is destroyed.
        walletPresenter.detach();
    }
}
