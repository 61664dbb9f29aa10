/*
 * Shows a list of payment methods, creates a server order for the chosen one and hands the
 * returned payment data to the Alipay SDK, the WeChat SDK or an H5 web page. It then asks the
 * server whether the order was paid. The constructors fill the list, and initViews either submits
 * an order at once when exactly one method is given or shows the popup so the user can pick.
 * submitPayOrder signs the parameters when a key is stored and passes them to the presenter, and
 * onAddOrderSuccess routes by payType. Results come back through payHandler for Alipay,
 * onWeChatPayResult for WeChat and a String EventBus event equal to payOrderId for H5 pages. Each
 * of these leads to checkPayOrder, whose success path calls onPaySuccess to update local flags and
 * refresh the user; payParams, payOrderId and showLoading are shared by all of these steps.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.MyPopupWindow;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AddOrderBean;
import com.torletor.hiyo.model.PayMethodBean;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.model.WeChatBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.adapter.PayTypeAdapter;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.ui.web.WebViewH5Activity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

import app.config2.AppConstants;

import contract.AddOrderContract;

import crypto.SignUtils;

import loading.LoadingHelper;
import utils.NumberUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import collection.MapBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.PayResult;

import event.EventBusUtil;
import payevent.PayLifecycle;

import presenter.AddOrderPresenter;

import toast.ToastUtils;

/**
 * Acts as the view for presenter26, which is built with this popup, and receives payment results
 * through the PayLifecycle overrides. Dismissal unregisters it from the event buses and disposes
 * any running poll.
 */
public class PayPopupWindow extends MyPopupWindow<AddOrderPresenter> implements AddOrderContract.View, PayLifecycle {

    /**
     * Called on several failure and cancel paths, such as a failed server check, a failed order
     * creation and most Alipay errors. No success path in this class calls it.
     */
    public interface PayResultCallback {
        void onPayFinished();
    }

    /**
     * Tags the Alipay result that runAlipayTask posts from its background thread, so handleMessage
     * knows how to read msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Activity activity;
    private SharedViewModel sharedViewModel;
    private RecyclerView rvVipPayList;
    private TextView tvVipBuyAmount;
    private List<PayMethodBean> payMethods;
    private HashMap<String, String> payParams;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Holds the subscription from startPollingResult, so a confirmed success or onDismiss can
     * dispose it.
     */
    private Disposable payPollSubscription;
    /**
     * Set from the server order in onAddOrderSuccess and null until then. checkPayOrder sends it,
     * and onRefreshEvent compares incoming tags against it.
     */
    private String payOrderId;
    /**
     * Starts true. The first failed server check shows the toast, calls the callback and then
     * clears it, so later checks run without the loading dialog and without repeating the failure.
     */
    private boolean showLoading = true;
    private PayResultCallback payResultCallback;
    /**
     * submitPayOrder sends every order through this presenter's addOrder.
     */
    private AddOrderContract.Presenter presenter26 = new AddOrderPresenter(this);

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Logger.log("Alipay.resultStatus=" + resultStatus, "Alipay.resultInfo=" + resultInfo);
                // A status that is not a number becomes -1 and falls into the default branch. Only
                // 9000 goes on to server verification; every other status dismisses the popup and
                // reports a PAY_RESULT event.
                int code = NumberUtils.parseInt(resultStatus, -1);
                switch (code) {
                    case 9000:
                        // The SDK status alone is not taken as paid. checkPayOrder asks the server
                        // and decides whether onPaySuccess runs.
                        LoadingHelper.dismissLoading();
                        //支付完成，向服务端校验订单结果
                        checkPayOrder(payOrderId);
                        break;
                    case 4000:
                        LoadingHelper.dismissLoading();
                        ToastUtils.show("支付失败");
                        if (isShowing()) {
                            dismiss();
                        }
                        if (payResultCallback != null) {
                            payResultCallback.onPayFinished();
                        }
                        WebSchemeHandler.reportEvent("PAY_RESULT", "alipay_failed_4000", "", "");
                        break;
                    case 6001:
                        //用户取消支付
                        LoadingHelper.dismissLoading();
                        if (payResultCallback != null) {
                            payResultCallback.onPayFinished();
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                        WebSchemeHandler.reportEvent("PAY_RESULT", "alipay_failed_6001", "", "");
                        break;
                    case 6002:
                        //网络连接错误
                        LoadingHelper.dismissLoading();
                        // Unlike the 4000, 6001 and default branches, this one does not call
                        // payResultCallback.
                        ToastUtils.show("网络错误");
                        if (isShowing()) {
                            dismiss();
                        }
                        WebSchemeHandler.reportEvent("PAY_RESULT", "alipay_failed_6002", "", "");
                        break;
                    default:
                        if (isShowing()) {
                            dismiss();
                        }
                        if (payResultCallback != null) {
                            payResultCallback.onPayFinished();
                        }
                        LoadingHelper.dismissLoading();
                        ToastUtils.show("支付失败");
                        WebSchemeHandler.reportEvent("PAY_RESULT", "alipay_failed", "", "");
                        break;
                }
            }
        }
    };

    /**
     * Used when the caller already has the pay methods. A null payParams becomes an empty map so
     * the later put and get calls have a map to work on.
     */
    public PayPopupWindow(Activity activity, HashMap<String, String> payParams, List<PayMethodBean> payMethods) {
        super(activity);
        this.activity = activity;
        this.payParams = payParams == null ? new HashMap<String, String>() : payParams;
        this.payMethods = payMethods;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        // payMethods must be assigned before this point, because initViews hands it to the adapter
        // and may submit an order right away.
        bindView();
        initViews();
        setBackgroundColor(Color.parseColor("#f2000000"));
        // Registers with both EventBusUtil and the default EventBus. dismiss(boolean) undoes the
        // first and onDismiss undoes the second.
        EventBusUtil.register(this);
        EventBus.getDefault().register(this);
        //获取 MyApplication 实例
        MyApplication myApplication = (MyApplication) Utils.getApp();
        //通过 MyApplication 获取 SharedViewModel
        sharedViewModel = myApplication.getViewModel(SharedViewModel.class);
    }

    /**
     * payMethods stays null here, so initViews leaves the list empty and neither submits an order
     * nor shows the popup.
     */
    public PayPopupWindow(Activity activity, HashMap<String, String> payParams) {
        super(activity);
        this.activity = activity;
        this.payParams = payParams == null ? new HashMap<String, String>() : payParams;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        bindView();
        initViews();
        setBackgroundColor(Color.parseColor("#f2000000"));
        String payProductType = this.payParams.get("payProductType");
        EventBusUtil.register(this);
        EventBus.getDefault().register(this);
        //获取 MyApplication 实例
        MyApplication myApplication = (MyApplication) Utils.getApp();
        //通过 MyApplication 获取 SharedViewModel
        sharedViewModel = myApplication.getViewModel(SharedViewModel.class);
    }

    /**
     * 检测是否安装支付宝
     */
    private boolean isAlipayInstalled(Context context) {
        // A null component means no installed activity handles the alipays scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private void startPollingResult(String orderId) {
        // intervalRange(start 0, count 1, delay 0, period 1 s) emits the single value 0 at once
        // and then completes. checkPayOrder therefore runs one time, on the main thread.
        payPollSubscription = Flowable.intervalRange(
                        0L,
                        1L,
                        0L,
                        1L,
                        TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.e("checkResult", "times==" + aLong);
                        checkPayOrder(orderId);
                    }
                }).doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe();
    }

    /**
     * 支付成功重新1拉取接口获取用户信息
     */
    private void refreshUserInfo(String payProductType) {
        // Sends the stored account and session to checkSession with login=false. Only a code 100
        // reply with data updates preferences; other codes and errors leave them untouched.
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("login", "false");
        okhttp3.RequestBody requestBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().checkSession(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<User> loginInfo) {
                        if (loginInfo.code == 100) {
                            if (null != loginInfo.data) {
                                //用户视频上传状态
                                PreferenceHelper.getInstance().putString("key_login_user_video_status", loginInfo.data.getVideoAuthStatus());
                                //用户是否完善了资料
                                boolean isDataFinished = loginInfo.data.isFinished();
                                PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", isDataFinished);
                                //用户是否可查看谁看过我
                                boolean checkVisited = NumberUtils.parseBoolean(loginInfo.data.getCheckVisited(), false);
                                PreferenceHelper.getInstance().putBoolean("key_login_visit_other_right", checkVisited);
                                //用户是否开启了附近关注
                                boolean nearByFocus = NumberUtils.parseBoolean(loginInfo.data.getNearByFocus(), true);
                                PreferenceHelper.getInstance().putBoolean("key_nearby_focus", nearByFocus);
                                //我的页面是否显示小红点
                                boolean isShowMineRedPoint = loginInfo.data.isShowMineRedBrage();
                                PreferenceHelper.getInstance().putBoolean("key_is_show_mine_red", isShowMineRedPoint);
                                //是否检测完成付费VIP弹窗
                                boolean isCheckVip = loginInfo.data.isCheckVipPop();
                                PreferenceHelper.getInstance().putBoolean("key_is_show_vip_pop", isCheckVip);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 是否安装了微信
     */
    private boolean isWeChatInstalled(Context context) {
        // Scans every installed package for the WeChat package name. A null list counts as not
        // installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 校验支付结果
     */
    private void checkPayOrder(String payOrderId) {
        // Nothing is sent when payOrderId is empty, so a call made before an order exists does
        // nothing.
        HashMap<String, String> param = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);       // 用户ID
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);       // 会话ID
        }
        if (!TextUtils.isEmpty(payOrderId)) {
            param.put("payOrderId", payOrderId);
            if (showLoading)
                LoadingHelper.showLoading(activity);
            okhttp3.RequestBody body = ApiClient.toFormBody(param);
            // A code 100 reply with data true counts as paid, and code 100 with false counts as
            // not paid. Any other code goes to ExceptionUtils and leaves the popup open.
            ApiClient.getInstance().testWait(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<Boolean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResultResponse<Boolean> loginResultResponse) {
                            LoadingHelper.dismissLoading();
                            if (loginResultResponse.code == 100) {
                                //校验支付结果成功
                                if (loginResultResponse.data) {
                                    ToastUtils.show("支付成功");
                                    onPaySuccess();
                                    // Stops a poll started by startPollingResult once the server
                                    // confirms payment.
                                    if (payPollSubscription != null)
                                        payPollSubscription.dispose();
                                } else {
                                    if (showLoading) {
                                        ToastUtils.show("支付失败");
                                        if (payResultCallback != null) {
                                            payResultCallback.onPayFinished();
                                        }
                                        showLoading = false;
                                    }
                                }
                                // Any code 100 reply closes the popup, whether the order was paid
                                // or not.
                                if (isShowing()) {
                                    dismiss();
                                }
                            } else {
                                ExceptionUtils.serviceException(loginResultResponse.code, loginResultResponse.msg, true);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingHelper.dismissLoading();
                            // A network error only hides the loading dialog; the popup stays open.
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 获取订单参数
     */
    private void submitPayOrder(String payType) {
        // payProductType is removed so it is neither sent nor signed. onPaySuccess reads the
        // separate productType key.
        if (payParams.containsKey("payProductType")) {
            payParams.remove("payProductType");
        }
        String key = PreferenceHelper.getInstance().getString("init_info_key");
        String initInfoId = PreferenceHelper.getInstance().getString("init_info_id");
        // Without a stored key and init id, the plain parameters go to addOrder unsigned.
        // Otherwise they are packed into a signed string.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(initInfoId)) {
            presenter26.addOrder(payParams, payType);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Builds key=encodedValue& pairs in the map's iteration order. For example, payType=1 and
        // from=vip give payType=1&from=vip& before trimming, though the two pairs may come out in
        // either order.
        for (Map.Entry<String, String> entry : payParams.entrySet()) {
            sb.append(entry.getKey()).append("=").append(NumberUtils.encode(entry.getValue())).append("&");
        }
        // 登录后附加的通用参数
        if (MyApplication.isLoggedIn()) {
            sb.append("accountId").append("=").append(NumberUtils.encode(MyApplication.getAccountId())).append("&");
            sb.append("sessionId").append("=").append(NumberUtils.encode(MyApplication.getSessionId())).append("&");
        }
        // 去掉最后一个字符
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // The signed string travels as a single params field next to the init id. from is also
        // copied outside it when present.
        String params = SignUtils.sign(String.valueOf(sb), key);
        HashMap<String, String> payParamsV2 = MapBuilder.of("id", initInfoId);
        if (!TextUtils.isEmpty(payParams.get("from"))) {
            payParamsV2.put("from", payParams.get("from"));
        }
        payParamsV2.put("params", params);
        presenter26.addOrder(payParamsV2, payType);
    }


    private void payByAlipay(String payParams) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and
        // reports back through payHandler.
        Runnable payRunnable = () -> runAlipayTask(payParams);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payByWeChat(String payParams) {
        // Only malformed JSON is caught; it shows a failure toast and closes the popup.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            Gson gson = new Gson();
            WeChatBean weChatBean = gson.fromJson(payParams, WeChatBean.class);
            PayReq payReq = new PayReq();
            payReq.appId = weChatBean.getAppid();
            payReq.partnerId = weChatBean.getPartnerid();
            payReq.prepayId = weChatBean.getPrepayid();
            payReq.nonceStr = weChatBean.getNoncestr();
            payReq.timeStamp = weChatBean.getTimestamp();
            payReq.packageValue = weChatBean.getPackageValue();
            payReq.sign = weChatBean.getSign();
            payReq.extData = "app data";
            api.sendReq(payReq);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.show("支付失败");
            if (isShowing())
                dismiss();
        }
    }

    /**
     * 支付宝支付业务
     */
    private void runAlipayTask(String payInfo) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payInfo, true);
        // The SDK result map travels as msg.obj, and handleMessage casts it back to Map<String,
        // String>.
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    private void bindView() {
        tvVipBuyAmount = findViewById(R.id.tv_vip_buy_amount);
    }

    /**
     * Stores the clicked position in preferences, puts payType into payParams, shows loading and
     * submits the order. A null item just closes the popup.
     */
    private void onPayTypeClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PayMethodBean item = payTypeAdapter.getItem(position);
        if (item != null) {
            PreferenceHelper.getInstance().putInt("key_paymethod_selected_club", position);
            String payType = item.getPayType();
            payParams.put("payType", payType);
            LoadingHelper.showLoading(activity);
            submitPayOrder(payType);
        } else {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * 支付成功需要处理的事情：更新本地的购买标识，并重新拉取用户信息
     */
    private void onPaySuccess() {
        // Reads productType, not the payProductType key removed in submitPayOrder. Each known type
        // sets its own flags. The first-pay counters read 1 when unset and move to 2 only once.
        String payProductType = payParams.get("productType");
        sharedViewModel.setTitleEvent(payProductType);
        if (TextUtils.equals(payProductType, "VIP")) {  //购买VIP成功
            if (PreferenceHelper.getInstance().getInt("key_first_pay_vip_successful", 1) == 1) {
                PreferenceHelper.getInstance().putInt("key_first_pay_vip_successful", 2);
            }
        } else if (TextUtils.equals(payProductType, "CLUBMEMBER")) { //购买社区会员成功
            PreferenceHelper.getInstance().putBoolean("key_visitor_view_finish", true);
            PreferenceHelper.getInstance().putString(AppConstants.buildClubMemberKey(), "true");
            if (PreferenceHelper.getInstance().getInt("key_first_pay_club_successful", 1) == 1) {
                PreferenceHelper.getInstance().putInt("key_first_pay_club_successful", 2);
            }
        } else if (TextUtils.equals(payProductType, "VISITED")) {//表示购买了解锁特权
            PreferenceHelper.getInstance().putBoolean("key_login_visit_other_right", true);
        }
        // The user refresh is asynchronous, so the success event below is posted right away
        // without waiting for it.
        refreshUserInfo(payProductType);
        EventBusUtil.postPaySuccess(payProductType);
    }

    private void initViews() {
        rvVipPayList = findViewById(R.id.rv_vip_pay_list);
        // The adapter starts empty and receives payMethods once the RecyclerView is set up.
        payTypeAdapter = new PayTypeAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvVipPayList.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.recyclerview_line));
        rvVipPayList.addItemDecoration(decoration);
        rvVipPayList.setAdapter(payTypeAdapter);
        payTypeAdapter.setNewData(payMethods);
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> onPayTypeClick(adapter, view, position));

        // With exactly one method the order is submitted without ever showing the popup. With more
        // than one, the popup is shown for a choice; a null or empty list does neither.
        if (payMethods != null) {
            if (payMethods.size() == 1) {
                PayMethodBean item = payTypeAdapter.getItem(0);
                if (item != null) {
                    String payType = item.getPayType();
                    payParams.put("payType", payType);
                    LoadingHelper.showLoading(activity);
                    submitPayOrder(payType);
                }
            } else if (payMethods.size() > 1) {
                showPopupWindow();
            }
        }

    }

    @Override
    public void onAddOrderSuccess(AddOrderBean orderRs, String payType) {
        // An empty payType returns with nothing shown. payOrderId is stored before the extend
        // check, so it is kept even when the server error toast is shown.
        if (TextUtils.isEmpty(payType))
            return;
        String payParams = orderRs.getExtend();
        payOrderId = orderRs.getPayOrderId();
        if (TextUtils.isEmpty(payParams))
            ToastUtils.show(activity.getString(R.string.server_error));
        else {
            // payType 1 goes to Alipay, 2 to the WeChat SDK, and 6 and 7 to the H5 page; 6 also
            // requires WeChat to be installed. Any other value does nothing.
            switch (payType) {
                case "1":
                    //支付宝支付
                    payByAlipay(payParams);
                    break;
                case "2":
                    //微信支付
                    if (isWeChatInstalled(activity))
                        payByWeChat(payParams);
                    else
                        ToastUtils.show("请先安装微信APP");
                    break;
                case "6":
                case "7": {
                    if (payType.equals("6")) {
                        if (isWeChatInstalled(activity))
                            WebViewH5Activity.startWithPayOrder(activity, payParams, payOrderId);
                        else
                            ToastUtils.show("请先安装微信APP");
                    } else
                        WebViewH5Activity.startWithPayOrder(activity, payParams, payOrderId);
                }
                break;
            }
        }
    }


    /**
     * 微信支付回调方法
     *
     * @param status 微信返回的支付结果码，0 为成功
     */
    @Override
    public void onWeChatPayResult(int status) {
        // Status 0 goes to server verification. -2 only hides the loading dialog and keeps the
        // popup open; any other status counts as a failure.
        if (status == 0) {
            LoadingHelper.dismissLoading();
            //向服务端校验订单结果
            checkPayOrder(payOrderId);
            WebSchemeHandler.reportEvent("PAY_RESULT", "wx_success", "", "");
        } else if (status == -2) {
            //取消支付
            LoadingHelper.dismissLoading();
        } else {
            LoadingHelper.dismissLoading();
            if (payResultCallback != null) {
                payResultCallback.onPayFinished();
            }
            WebSchemeHandler.reportEvent("PAY_RESULT", "wx_failed", "", "");
            ToastUtils.show("支付失败");
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onOrderPaid(String message) {
        ToastUtils.show(message);
        onPaySuccess();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onAddOrderFailed() {
        if (payResultCallback != null) {
            payResultCallback.onPayFinished();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss(boolean tryDismiss) {
        //PayPopupWindow销毁时取消注册
        EventBusUtil.unregister(this);
        super.dismiss(tryDismiss);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String tag) {
        if ("fresh".equals(tag)) {

        } else if ("medalFresh".equals(tag)) {

        } else if (TextUtils.equals(tag, payOrderId)) {
            // The H5 pay page posts the order id when the user comes back from it.
            startPollingResult(tag);
        }
    }

    /**
     * Results arrive asynchronously and the field is read only then, so setting the callback after
     * construction still applies to them.
     */
    public void setPayResultCallback(PayResultCallback callback) {
        this.payResultCallback = callback;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_vip_layout);
    }

    @Override
    public void onDismiss() {
        // Unregisters from the default EventBus and disposes the poll, so no server check starts
        // after the popup is gone.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
        if (payPollSubscription != null) {
            payPollSubscription.dispose();
        }
    }


}
