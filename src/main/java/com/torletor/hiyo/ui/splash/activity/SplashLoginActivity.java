/*
 * Shows the login landing page and loads splash configuration for it. initListener either renders
 * the audit layout at once or posts device details and any saved account and session ids to the
 * splash endpoint. The response, or a failure, reaches showLoginTypes, which shows either a
 * consent dialog on a white background or a scrolling carousel. On failure it schedules another
 * request after DELAY_MS on a main-thread handler, which onDestroy clears. The login button asks
 * for consent first when in audit mode and nothing was agreed; otherwise it opens LoginActivity
 * from the top activity on the stack.
 */
package com.torletor.hiyo.ui.splash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SplashResult;
import com.torletor.hiyo.ui.account.activity.LoginActivity;
import com.torletor.hiyo.ui.splash.adapter.ScollLinearLayoutManager;
import com.torletor.hiyo.ui.splash.adapter.SplashPageAdapter;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.torletor.hiyo.widget.popup.AgreeMentDialog;

import io.reactivex.disposables.Disposable;

import manager.ActivityStack;
import loading.LoadingHelper;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;


import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import util.PreferenceHelper;
import util.StringUtils;

public class SplashLoginActivity extends BaseCustomActivity {

    //延时
    private static final int DELAY_MS = 600;
    @BindView(R.id.ctl_act_splash_page_login)
    public ConstraintLayout ctlRoot;
    @BindView(R.id.iv_act_splash_page_icon)
    public RoundAngleImageFourView ivSplashTopImg;
    @BindView(R.id.btn_splash_page_regist)
    public RelativeLayout btnLogin;
    @BindView(R.id.rv_act_splash_page)
    public RecyclerView recyclerView;
    @BindView(R.id.rv_act_splash_rv_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.iv_act_splash_phone_used)
    public ImageView ivPhoneUsed;


    /**
     * Sent as the "queryId" form field on every splash request.
     */
    public String queryId = "";
    public boolean firstLoad = true;
    /**
     * Login types from the last successful splash response.
     */
    public List<SplashResult.LoginTypesNewBean> loginTypes;

    /**
     * Set when the login button opens the consent dialog.
     */
    private boolean agreePending = false;
    private AgreeMentDialog agreeDialog;
    /**
     * Bound to the main looper, so delayed retries run on the UI thread and can touch views.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts consent refusals across both dialog listeners for this activity's lifetime; on the
     * oppo channel the fourth refusal exits the app.
     */
    private int clickCount = 0;

    /**
     * Builds the form from device name, SDK version, "width*height" in dp, device id, model and
     * queryId. accountId and sessionId are added only when stored and non-empty. The request runs
     * on the io scheduler and is delivered on the main thread.
     */
    private void requestSplashConfig() {
        LoadingHelper.show(this);
        HashMap<String, String> baseMap = new HashMap<>();

        baseMap.put("systemName", DeviceUtils.getSDKVersionName());
        baseMap.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        baseMap.put("resolution", WebSchemeHandler.getScreenWidthDp() + "*" + WebSchemeHandler.getScreenHeightDp());
        baseMap.put("uniqueID", DeviceUtils.getUniqueDeviceId());
        baseMap.put("deviceType", DeviceUtils.getModel());
        baseMap.put("queryId", queryId);

        // Read from the same preference keys that the login flow and
        // SplashActivity.clearSessionAndLogin use.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            baseMap.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            baseMap.put("sessionId", sessionId);
        }
        ApiClient.getInstance().getSplash(ApiClient.toFormBody(baseMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResultResponse<SplashResult>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                // Reveals the root and hides the loader before applying the data. It reads
                // loginTypes and the first-activation flag from data without a null check.
                @Override
                public void onNext(ResultResponse<SplashResult> splashResult) {
                    ctlRoot.setVisibility(View.VISIBLE);
                    LoadingHelper.dismiss();

                    applySplashResult(splashResult.code, splashResult.data);
                    Log.e("TAG", "SPLASHLogininit");

                    loginTypes = splashResult.data.getLoginTypes();
                    showLoginTypes(false, loginTypes);

                    // When the server marks the first activation, an "af_app_activated" event is
                    // logged to AppsFlyer with the Android ID.
                    if (splashResult.data.isCheckFirst()) {
                        HashMap<String, Object> eventValue = new HashMap<>();
                        eventValue.put("device_id", DeviceUtils.getAndroidID());
                        AppsFlyerLib.getInstance().logEvent(SplashLoginActivity.this, "af_app_activated", eventValue);
                    }
                }

                // The root is shown even on failure so the login button stays reachable while
                // retries run.
                @Override
                public void onError(Throwable e) {
                    ctlRoot.setVisibility(View.VISIBLE);

                    LoadingHelper.dismiss();
                    // Passing true makes showLoginTypes send the request again, so failures retry
                    // after DELAY_MS, with no limit.
                    showLoginTypes(true, null);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Single entry point for (re)loading config, used by initListener and by both consent
     * callbacks.
     */
    @SuppressLint("CheckResult")
    private void retryLoadLoginInfo() {
        requestSplashConfig();
    }

    //是否是审核
    private void showLoginTypes(boolean hadError, List<SplashResult.LoginTypesNewBean> loginTypes) {
        // Called with hadError true only from onError. Audit, promotion audit or the
        // "goo_kuaishou" channel gets the consent path; every other case gets the carousel, and
        // consent is recorded without asking.
        boolean isAudit = MyApplication.getOnlineAuditOr(true);
        boolean isPromotionAudit = MyApplication.isPromotionAudit();
        Log.e("TAG", "isAudit==" + isAudit);
        String channel = ((MyApplication) Utils.getApp()).getChannel();
        if (isAudit || isPromotionAudit || TextUtils.equals(channel, "goo_kuaishou")) {
            if (firstLoad) {
                firstLoad = false;
            }
            recyclerView.setVisibility(View.GONE);

            boolean isAgree = PreferenceHelper.getInstance().getBoolean("key_is_agree", false);
            // The isAdded check keeps repeated retries from showing the dialog a second time while
            // it is already up.
            if (!isAgree && !agreeDialog.isAdded()) {
                agreeDialog.show(getSupportFragmentManager(), "agreeDialog");
                agreeDialog.setListener(new AgreeMentDialog.ConsentListener() {

                    // Consenting reloads config, and on that pass key_is_agree is true, so the
                    // dialog is not shown again.
                    @Override
                    public void onConsent() {
                        agreeDialog.dismiss();
                        PreferenceHelper.getInstance().putBoolean("key_is_agree", true);
                        retryLoadLoginInfo();
                        ((MyApplication) Utils.getApp()).initBaiduMap();
                        ((MyApplication) Utils.getApp()).initUmeng();
                    }

                    //代表不同意

                    @Override
                    public void onCancel() {
                        clickCount++;
                        agreeDialog.dismiss();
                        //如果是oppo渠道的话，点击第4次的时候就退出APP
                        if (TextUtils.equals(channel, "hiyo_oppo") && clickCount >= 4) {
                            // Example on "hiyo_oppo": refusals one to three only dismiss the
                            // dialog; the fourth exits the app.
                            ActivityStack.getInstance().exitApp();
                        }
                    }
                });
            }

            // The white background is set only on the consent path.
            ctlRoot.setBackgroundColor(Color.WHITE);

        } else {
            if (firstLoad) {
                firstLoad = false;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are installed on every call, including each retry
            // after an error.
            recyclerView.setAdapter(new SplashPageAdapter(this));
            RecyclerView.LayoutManager layoutManager = new ScollLinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // Scrolls toward position Integer.MAX_VALUE / 2 = 1073741823; where it stops depends
            // on the adapter's item count.
            recyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
            // Outside audit mode consent is stored as given and the map and analytics SDKs start
            // right away.
            PreferenceHelper.getInstance().putBoolean("key_is_agree", true);
            ((MyApplication) Utils.getApp()).initBaiduMap();
            ((MyApplication) Utils.getApp()).initUmeng();

        }
        // A failed load retries after 600 ms through requestSplashConfig, which may fail again and
        // schedule the next try.
        if (hadError) {
            retryHandler.postDelayed(this::requestSplashConfig, DELAY_MS);
        }

        // The login button is shown after every load attempt, whether it succeeded or failed.
        btnLogin.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_page;
    }

    /**
     * The dialog is created here because showLoginTypes and doAccountLogin both use it, and both
     * can only run after this call.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initListener() {
        agreeDialog = new AgreeMentDialog();
        //是否沉浸式状态栏
        setImmersiveStatusBar(true);

        // In online audit the network request is skipped and the audit layout is shown at once.
        if (MyApplication.isOnlineAudit()) {
            showLoginTypes(false, null);
        } else {
            retryLoadLoginInfo();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initView() {
    }

    /**
     * Bound through the view binding; consent must be stored before this opens LoginActivity in
     * audit mode.
     */
    @OnClick(R.id.btn_splash_page_regist)
    public void doAccountLogin() {
        final String channel = ((MyApplication) Utils.getApp()).getChannel();
        boolean isAudit = MyApplication.getOnlineAuditOr(true);
        boolean isAgree = PreferenceHelper.getInstance().getBoolean("key_is_agree", false);
        // Here the dialog is shown without the isAdded check that showLoginTypes uses.
        if (isAudit && !isAgree) {
            agreeDialog.show(getSupportFragmentManager(), "agreeDialog");
            agreePending = true;
            agreeDialog.setListener(new AgreeMentDialog.ConsentListener() {

                @Override
                public void onConsent() {
                    agreeDialog.dismiss();
                    PreferenceHelper.getInstance().putBoolean("key_is_agree", true);
                    retryLoadLoginInfo();
                    ((MyApplication) Utils.getApp()).initBaiduMap();
                    ((MyApplication) Utils.getApp()).initUmeng();
                }

                //代表不同意

                @Override
                public void onCancel() {
                    clickCount++;
                    agreeDialog.dismiss();
                    //如果是oppo渠道的话，点击第4次的时候就退出APP
                    if (TextUtils.equals(channel, "hiyo_oppo") && clickCount >= 4) {
                        ActivityStack.getInstance().exitApp();
                    }
                }
            });
        } else {
            // Starts login from whichever activity is on top of the stack rather than from this
            // one, and finishes that activity; nothing happens if it is not a BaseCustomActivity.
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity instanceof BaseCustomActivity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("CanClose", "false");
                intent.putExtra(LoginActivity.TAG, true);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clears pending retries so a queued requestSplashConfig does not run against a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
