/*
 * Shows a coin-purchase popup. The constructor fills a clickable agreement line and an empty
 * three-column product grid, then requests the user's coin data. The popup shows itself only when
 * that request returns code 100 with data, which supplies the balance, the products, the pay
 * methods and the agreement URL. Tapping a product opens a PayPopupWindow for it. After
 * bindLifecycleOwner, a COIN title event arriving while the popup is visible shows a coin message
 * and closes it. Showing registers with the event bus and destroying unregisters.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import text.TextBuilder;

import event.EventBusUtil;
import event.PopupEventListener;

import observer.ResultObserver;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ProductCoinBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.adapter.CoinBCAdapter;
import com.torletor.hiyo.ui.web.WebViewActivity;
import com.torletor.hiyo.widget.popup.MessagePopup;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import util.SpanBuilder;

import util.PreferenceHelper;
import util.StringUtils;

public class BuyCoinByBCPopup extends BasePopupWindow implements PopupEventListener {
    @BindView(R.id.tv_pop_buy_coin_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_buy_coin_remain)
    public TextView tvRemainCoin;//金币余额
    @BindView(R.id.iv_pop_buy_coin_dismiss)
    public ImageView ivDismiss;//关闭
    @BindView(R.id.rlv_pop_buy_coin)
    public RecyclerView rlvCoins;
    @BindView(R.id.tv_pop_buy_coin_desc)
    public TextView tvDesc;
    private final Activity activity;
    /**
     * Set on each product tap and read when the COIN event arrives to build the success message.
     */
    public ProductCoinBean.ProductCoinsBean selectedProduct;
    private Observer<HashMap<String, String>> coinObserver;
    private CoinBCAdapter coinAdapter;
    /**
     * Null until showCoinInfo stores the URL from the response; the agreement link reads it at
     * click time.
     */
    private String agreementUrl;
    private SharedViewModel sharedViewModel;

    public BuyCoinByBCPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setOutSideDismiss(true);
        setupDescription(activity);
        initRecycler(activity);
        // The request is sent before the popup is shown; a successful reply is what shows it.
        fetchCoinInfo();
    }

    private void setupDescription(final Context context) {
        if(context==null){
            return;

        }
        String desc = context.getString(R.string.coin_recharge_desc);
        SpannableString span = new SpannableString(desc);
        String keyPrivacy = context.getString(R.string.coin_recharge_protocol);
        // Only the protocol substring, from start up to start plus its length, becomes clickable;
        // the rest of the description stays plain text.
        int start = desc.indexOf(keyPrivacy);
        span.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                // agreementUrl is read when tapped, not when the span is built, so it reflects the
                // latest response.
                WebViewActivity.open(context,agreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4678AA"));
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.clearShadowLayer();
            }
        }, start, start + keyPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(span);
        // A LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan, and
        // the transparent highlight keeps the link from being shaded when pressed.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setHighlightColor( Color.TRANSPARENT );
    }

    @OnClick(R.id.tv_pop_buy_coin_remain)
    public void doViewMyCoins(View view) {
    }

    @OnClick(R.id.iv_pop_buy_coin_dismiss)
    public void doClose(View view) {
        dismiss();
    }


    private void fetchCoinInfo() {
        HashMap<String, String> params = new HashMap<>();
        // The account and session ids are each sent only when stored and non-empty, so a
        // logged-out user sends a form without them.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody rb = ApiClient.toFormBody(params);
        ApiClient.getInstance().getProductCoin(rb).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<ProductCoinBean>>() {
            @Override
            public void onNext(ResultResponse<ProductCoinBean> response) {
                // Code 100 with data fills and shows the popup; code 100 without data, or any
                // other code, closes it if already showing, and other codes are also passed to
                // serviceException.
                if(response.code==100){
                    if(response.data!=null){
                        showCoinInfo(response.data);
                        showPopupWindow();
                    }else {
                        if(isShowing()){
                            dismiss();
                        }
                    }
                }else {
                    ExceptionUtils.serviceException(response.code, response.msg);
                    if(isShowing()){
                        dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is handed to handleException and closes a visible popup instead
                // of leaving it empty.
                ExceptionUtils.handleException(e);
                if(isShowing()){
                    dismiss();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void initRecycler(Activity activity) {
        if (activity == null) {
            return;
        }
        // Three columns, vertical: seven products lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        rlvCoins.setLayoutManager(gridLayoutManager);
        coinAdapter = new CoinBCAdapter(null);
        rlvCoins.setAdapter(coinAdapter);
        // Position -1 marks no product as selected until the first tap.
        coinAdapter.setSelectedPosition(-1);
    }

    private void showCoinInfo(ProductCoinBean info) {
        agreementUrl  = info.getAgreementUrl();
        String balance = info.getLeftCoins()+"";
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.icon_coin);
        SpanBuilder sb = new SpanBuilder();
        sb.append(activity.getString(R.string.balance) + ": ")
                .appendImage(drawable, 2, DensityUtils.dip2px(activity, 18), DensityUtils.dip2px(activity, 18)).append(" ").append(balance);
        tvRemainCoin.setText(sb.build());
        List<ProductCoinBean.ProductCoinsBean> products = info.getProductCoins();
        coinAdapter.setNewData(products);
        // The listener captures this response, so the pay methods passed on a tap come from the
        // same data as the list.
        coinAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onCoinItemClick(info, baseQuickAdapter,view,i));
    }

    private void onCoinItemClick(ProductCoinBean productCoinBean,BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The tapped position is recorded before the item is read; if getItem returns null, no pay
        // popup is created.
        coinAdapter.setSelectedPosition(i);
        selectedProduct = coinAdapter.getItem(i);
        if (selectedProduct != null) {
            // For a product with id 5 and real amount 6, the form gets productId 5, productType
            // and payProductType COIN, and payAmount 6, all as strings.
            HashMap<String, String> params = MapBuilder.of("productId", "" + selectedProduct.getId(), "productType", "COIN");
            params.put("payProductType", "COIN");
            params.put("payAmount", "" + selectedProduct.getRealAmount());
            PayPopupWindow payPopup = new PayPopupWindow(activity, params,productCoinBean.getPayMethods());
            // An unpaid end leaves no coin item selected, as before the tap.
            payPopup.setPayResultCallback(() -> coinAdapter.setSelectedPosition(-1));
        }
    }

    public void setTitle(String title) {
        updateTitle(title, false);
    }

    /**
     * The title changes only when title is empty: then showPage2Title picks coins_deposit when
     * true and get_more_coins_for_less when false; a non-empty title leaves the layout's text in
     * place.
     */
    public void updateTitle(String title, boolean showPage2Title) {
        if(TextUtils.isEmpty(title)){
            tvTitle.setText(showPage2Title ? R.string.coins_deposit : R.string.get_more_coins_for_less);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_buy_coins_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPopupEvent(String event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        EventBusUtil.register(this);
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        // The view model comes from the application, so title events sent from elsewhere in the
        // app reach this popup.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        // The observer is tied to owner, so it stops with that lifecycle.
        sharedViewModel.getTitleEvent().observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String eventType) {
                if (TextUtils.equals(eventType, "COIN")) {
                    // Events are acted on only while visible; the message uses the coin amount of
                    // the last tapped product, and the popup then closes.
                    if (isShowing()) {
                        MessagePopup messagePopup = new MessagePopup(activity);
                        messagePopup.showHeadMessage(null, TextBuilder.of("获得 ").append(selectedProduct.getCoinAmount()).append(" 金币").toString(), "", "COIN");
                        messagePopup.showPopupWindow();
                        dismiss();
                    }
                }
            }
        });
        return super.bindLifecycleOwner(owner);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
