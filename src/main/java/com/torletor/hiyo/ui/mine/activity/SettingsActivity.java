/*
 * Settings screen whose views are bound by annotations, so each click or switch handler here runs
 * when its matching view is tapped. On entry, initView sets up the toolbar, the default visibility
 * of each row and the agreement labels, and initListener starts a silent update check. Tapping the
 * version row runs the check again, this time with a spinner and a popup or toast. The single
 * updateObserver field holds the current check, so each new check cancels the previous one and
 * onDestroy cancels the last. Other handlers start network calls behind a loading dialog, open
 * agreement pages chosen by install channel, or log out and return to the login screen.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AppUpdateBean;
import com.torletor.hiyo.model.RoamProductBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.web.WebViewActivity;
import com.torletor.hiyo.widget.popup.AppUpdatePop;

import manager.ActivityStack;
import loading.LoadingHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import collection.MapBuilder;

import market.MarketUtils;

import observer.ResultObserver;

import okhttp3.RequestBody;

import update.ApkInstaller;
import update.DownloadManager;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseCustomActivity {

    /**
     * The view fields below are assigned by SettingsActivity_ViewBinding, which throws if any of
     * their ids is missing from the layout, and are set back to null when it unbinds.
     */
    @BindView(R.id.tv_act_set_wallet)
    public TextView tvWallet;
    @BindView(R.id.tv_act_set_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_act_set_roam)
    public TextView tvSuperRoam;

    @BindView(R.id.view_act_set_002)
    public View viewDivide02;
    @BindView(R.id.tv_act_set_clear_cache)
    public TextView tvClearCache;
    @BindView(R.id.tv_act_set_cache_size)
    public TextView tvCacheSize;
    @BindView(R.id.pbar_act_set_update_cache)
    public ProgressBar pbarCache;
    @BindView(R.id.tv_act_set_version)
    public TextView tvViewVersion;
    @BindView(R.id.tv_act_set_ver_num)
    public TextView tvVerNum;
    @BindView(R.id.tv_act_set_badge)
    public TextView tvVersionHint;
    @BindView(R.id.pbar_act_set_update_ver)
    public ProgressBar pbarVersoin;
    @BindView(R.id.tv_act_set_logout)
    public TextView tvLogout;
    @BindView(R.id.tv_act_set_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.tv_act_set_privacy_agreement)
    public TextView tvPrivacyAgreement;

    /**
     * The hint row and the switch work as a pair: tapping the row flips the switch, and the
     * switch's change listener saves the new state.
     */
    @BindView(R.id.tv_act_set_flash_chat)
    public TextView tvFlashChatHint;
    @BindView(R.id.switch_act_set_flash_chat)
    public Switch mSwitch;
    @BindView(R.id.tv_act_set_more)
    public TextView tvVipMore;

    /**
     * Observer of the update check in flight, or null before the first check; it is replaced on
     * each checkAppUpdate call and cancelled in onDestroy.
     */
    private UpdateCheckObserver updateObserver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * The version label is fixed text, and the check runs with showProgress false, so its result
     * only toggles the badge and never opens a popup or toast.
     */
    @Override
    public void initListener() {
        // 显示版本信息
        tvVerNum.setText("1.0.0");
        // 检测更新信息
        checkAppUpdate(false);
    }

    /**
     * Saves each switch change under the key that initViewState reads with a default of true. It
     * also fires when initViewState restores a stored value that differs from the switch's state,
     * and then just writes that same value back.
     */
    @OnCheckedChanged(R.id.switch_act_set_flash_chat)
    public void checkChange(CompoundButton compoundButton, boolean b) {
        PreferenceHelper.getInstance().put("key_flash_chat_switch_tag", b);
    }

    @Override
    public void initData() {
        // Nothing to do
    }

    /**
     * The product is fetched on an IO thread and handled on the main thread. The loading dialog is
     * dismissed in both onNext and onError because onComplete does nothing.
     */
    @OnClick(R.id.tv_act_set_roam)
    public void doBuySuperRoam(View view) {
        LoadingHelper.show(this);
        ApiClient.getInstance()
                .getRoamProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<RoamProductBean>>() {
                    @Override
                    public void onNext(ResultResponse<RoamProductBean> subResponse) {
                        LoadingHelper.dismiss();
                        // handleRoamProduct checks that the activity is still alive before it acts
                        // on the response.
                        SettingsActivity.this.handleRoamProduct(subResponse.code, subResponse.msg, subResponse.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    /**
     * While an APK download is running, a toast is shown instead of a check, so no second update
     * popup appears during the download. Otherwise the check runs with the spinner and the result
     * feedback visible.
     */
    @OnClick(R.id.tv_act_set_version)
    public void doCheckVersion(View view) {
        if (DownloadManager.getInstance().isDownloading()) {
            ToastUtils.showShort(R.string.apk_is_downloading);
        } else {
            checkAppUpdate(true);
        }
    }

    /**
     * The app session is cleared first. The login screen is started before MainActivity and this
     * activity are finished, so there is an activity to show when they close. The IM session is
     * logged out last.
     */
    @OnClick(R.id.tv_act_set_logout)
    public void doLogout(View view) {
        //断开操作
        MyApplication.logout();
        Intent intent = new Intent(this, SplashLoginActivity.class);
        startActivity(intent);
        ActivityStack.getInstance().finishActivity(MainActivity.class);
        //退出即时连接
        NIMClient.getService(AuthService.class).logout();
        finish();
    }

    /**
     * Both the text row and its icon open UnLoginActivity; no logout happens here.
     */
    @OnClick({R.id.tv_act_set_logout_accound, R.id.iv_act_set_privacy_logout_accound})
    public void doLogoutAccount(View view) {
        Intent intent = new Intent(this, UnLoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_act_set_praise)
    public void doPraise(View view) {
        MarketUtils.openMarket(this, getPackageName(), null);
    }

    /**
     * Flipping the switch goes through its change listener to checkChange, so a tap on the label
     * saves the new state just as a tap on the switch does.
     */
    @OnClick(R.id.tv_act_set_flash_chat)
    public void doSwitchFlash(View v) {
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    @OnClick(R.id.tv_act_set_feedback)
    public void doViewFeedBack(View view) {
        SettingsActivity.this.launchActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.tv_act_set_blocked)
    public void doViewHadBlocked(View view) {
        Intent intent = new Intent(SettingsActivity.this, LoatheActivity.class);
        startActivity(intent);
    }

    /**
     * Logged-in users go to MyVipActivity; anyone else is sent to the login screen instead.
     */
    @OnClick(R.id.tv_act_set_more)
    public void doViewMyVip(View v) {
        boolean isLoggedIn = MyApplication.isLoggedIn();
        Intent intent;
        if (isLoggedIn) {
            intent = new Intent(this, MyVipActivity.class);
        } else {
            intent = new Intent(this, SplashLoginActivity.class);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_act_set_wallet)
    public void doViewMyWallet(View view) {
    }

    /**
     * The URL starts as a default page and is swapped for a channel-specific privacy page when the
     * install channel equals one of two known values. TextUtils.equals treats a null channel as no
     * match, so a null channel keeps the default.
     */
    @OnClick({R.id.tv_act_set_privacy_agreement, R.id.iv_act_set_privacy_agreement_icon})
    public void doViewPrivacyAgreement(View view) {
        String channel = ((MyApplication) Utils.getApp()).getChannel();
        String url = "https://static.example/nfop/service1_app_android/index.htm";
        if (TextUtils.equals(channel, "hiyo_vivo")) {
            url = "https://static.example/nfop/privacy1_app_vivo/index.htm";
        } else if (TextUtils.equals(channel, "hiyo_huawei")) {
            url = "https://static.example/nfop/privacy1_app_huawei/index.htm";
        }
        WebViewActivity.open(this, url);
    }

    /**
     * Only one channel value gets its own page here. The channel must be non-null, since equals is
     * called on it directly, while the privacy handler uses TextUtils.equals instead.
     */
    @OnClick({R.id.tv_act_set_user_agreement, R.id.iv_act_set_user_agreement_icon})
    public void doViewUserAgreement(View view) {
        String channel = ((MyApplication) Utils.getApp()).getChannel();
        String url = "https://static.example/nfop/service1_app/index.htm";
        if (channel.equals("hiyo_vivo")) {
            url = "https://static.example/nfop/service1_app_vivo/index.htm";
        }
        WebViewActivity.open(this, url);
    }

    /**
     * Returns early once the activity is finishing or destroyed, so no toast or other UI work
     * follows a closed screen. Code 100 with a product that has both an id and a sale price builds
     * the payment parameter map and returns. Code 100 with a null product, or with an empty id or
     * price, shows a server-error toast. Any other code goes to ExceptionUtils.serviceException
     * together with the server message.
     */
    private void handleRoamProduct(int code, String message, RoamProductBean superRoam) {
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }

        if (code == 100) {
            if (superRoam != null) {
                String productId = superRoam.getId();
                String productType = "ROAMING";
                String amount = superRoam.getSalePrice();
                if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(amount)) {
                    HashMap mParamMap = MapBuilder.hashMapOf("productId", productId, "productType", productType);
                    mParamMap.put("payAmount", amount);
                    mParamMap.put("payProductType", "ROAMING");
                    return;
                }
            }
            ToastUtils.showShort(R.string.server_error);
        } else {
            ExceptionUtils.serviceException(code, message);
        }
    }

    /**
     * Runs the toolbar setup, then the visibility defaults, then the agreement labels;
     * initAgreementLinks runs last and hides the roam row again.
     */
    @Override
    public void initView() {
        // 初始化导航条
        initToolbar();
        // 初始化视图显示状态
        initViewState();
        // 服务协议和隐私协议
        initAgreementLinks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onNext from touching the views of a destroyed activity. Each new check
        // cancels the one before it, so only the last check's observer is left to cancel.
        if (updateObserver != null) {
            updateObserver.cancelRequest();
        }
    }

    /**
     * Asks for four share keys packed into one comma-separated value. accountId and sessionId are
     * added from preferences only when they are stored, so a logged-out user sends just the keys.
     * Errors go to handleException with false, unlike the roam request, which uses the
     * single-argument form.
     */
    @OnClick(R.id.tv_act_set_recommend)
    public void recommendFirend(View view) {
        LoadingHelper.show(this);
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("keys", "sharetitle,sharephrase,shareicon,shareurl");
        RequestBody formBody = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .getKeyValueMap(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Map<String, String>>>() {
                    @Override
                    public void onNext(ResultResponse<Map<String, String>> subResponse) {
                        LoadingHelper.dismiss();
                        // data may be null here; parseShareInfo ignores a null map.
                        SettingsActivity.this.parseShareInfo(subResponse.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e, false);
                    }
                });
    }

    /**
     * showProgress decides both whether the spinner shows now and whether the observer later shows
     * a popup or toast. The old observer is cancelled before it is replaced, so only the newest
     * response reaches the views. For example, if the silent start-up check is still pending when
     * the user taps the version row, it is dropped, and only the tapped check's result updates the
     * badge.
     */
    private void checkAppUpdate(boolean showProgress) {
        if (showProgress) {
            pbarVersoin.setVisibility(View.VISIBLE);
        }
        if (updateObserver != null) {
            updateObserver.cancelRequest();
        }
        updateObserver = new UpdateCheckObserver(showProgress);
        ApiClient.getInstance().getAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateObserver);
    }

    /**
     * An inner class, so its callbacks can reach the activity's views. showPopup tells a
     * user-triggered check apart from the silent start-up one.
     */
    public class UpdateCheckObserver extends ResultObserver<ResultResponse<AppUpdateBean>> {
        private boolean showPopup;

        public UpdateCheckObserver(boolean show) {
            this.showPopup = show;
        }

        /**
         * Exposes ResultObserver's cancel so checkAppUpdate and onDestroy can stop a pending
         * check.
         */
        public void cancelRequest() {
            cancel();
        }

        @Override
        public void onNext(ResultResponse<AppUpdateBean> subResponse) {
            pbarVersoin.setVisibility(View.INVISIBLE);
            AppUpdateBean appUpdate = subResponse.data;
            if (ApkInstaller.hasNewVersion(appUpdate)) {
                tvVersionHint.setVisibility(View.VISIBLE);
                if (showPopup) {
                    AppUpdatePop mPopupWindow = new AppUpdatePop(SettingsActivity.this);
                    mPopupWindow.bindData(appUpdate);
                    mPopupWindow.showPopupWindow();
                }
            } else {
                tvVersionHint.setVisibility(View.INVISIBLE);
                if (showPopup) {
                    ToastUtils.showShort(R.string.newest_app_desc);
                }
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            pbarVersoin.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null map is ignored; any of the four keys may be absent, which leaves its value null.
     */
    private void parseShareInfo(Map<String, String> data) {
        if (data != null) {
            String shareTitle = data.get("sharetitle");
            String sharePhrase = data.get("sharephrase");
            String shareIcon = data.get("shareicon");
            String shareUrl = data.get("shareurl");
        }
    }

    /**
     * Formats the two agreement labels from string resources with empty arguments, then hides the
     * roam row whatever the audit state is.
     */
    private void initAgreementLinks() {
        String phone = "";
        String version = "";
        String serviceCheck = getString(R.string.service_head_01, phone);
        String privacyCheck = getString(R.string.service_head_02, version);

        tvUserAgreement.setText(serviceCheck);
        tvPrivacyAgreement.setText(privacyCheck);
        boolean isOnlineAudit = MyApplication.isOnlineAudit();
        tvSuperRoam.setVisibility(View.GONE);
    }

    /**
     * The back icon finishes this activity through onBackClicked.
     */
    private void initToolbar() {
        setCenterTextRes(R.string.settings);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClicked);
    }

    /**
     * The cache and flash-chat rows are hidden, while the version badge and spinner start
     * INVISIBLE. INVISIBLE keeps their space in the layout, so later checks can show them without
     * shifting the rows. The switch is still set from the stored preference, which defaults to
     * true, so the saved value is kept even while the switch is hidden. The wallet, roam and VIP
     * rows are hidden whatever isOnlineAudit returns.
     */
    private void initViewState() {
        viewDivide02.setVisibility(View.VISIBLE);
        tvClearCache.setVisibility(View.GONE);
        tvCacheSize.setVisibility(View.GONE);
        pbarCache.setVisibility(View.GONE);
        tvVersionHint.setVisibility(View.INVISIBLE);
        pbarVersoin.setVisibility(View.INVISIBLE);

        boolean isFirst = MyApplication.isSexFirst();
        if (isFirst) {
            MyApplication.isOnlineAudit();
        }

        tvFlashChatHint.setVisibility(View.GONE);
        mSwitch.setVisibility(View.GONE);
        boolean flashSwitch = PreferenceHelper.getInstance().getBoolean("key_flash_chat_switch_tag", true);
        mSwitch.setChecked(flashSwitch);

        boolean isOnlineAudit = MyApplication.isOnlineAudit();

        tvWallet.setVisibility(isOnlineAudit ? View.GONE : View.GONE);
        tvSuperRoam.setVisibility(isOnlineAudit ? View.GONE : View.GONE);

        if (!isOnlineAudit && !MyApplication.isDebugMode() && MyApplication.isSexFirst()) {
            tvVipMore.setVisibility(View.GONE);
        } else {
            tvVipMore.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
