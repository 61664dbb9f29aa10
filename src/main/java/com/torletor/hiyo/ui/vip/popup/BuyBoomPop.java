/*
 * Shows a modal purchase dialog for one product described by a BuyBoomBean, and submits the coin
 * purchase to the server when its main button is tapped. The constructor stores the bean and fills
 * the bound views through bindData, so the bean and its product must be non-null. A tap on the
 * main button runs buyBoom, whose server reply reaches handleBuyResult on the main thread through
 * dispatchResult. A success reply raises the refresh and load-more events on the application-wide
 * SharedViewModel and closes the dialog. An optional secondary button opens a link and closes the
 * dialog instead.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.BuyBoomBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import observer.ResultObserver;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import toast.ToastUtils;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import loading.LoadingHelper;
import util.SpanBuilder;

import util.PreferenceHelper;
import util.StringUtils;

public class BuyBoomPop extends BasePopupWindow {

    @BindView(R.id.btn_pop_buy_boom)
    public Button btnBuyBoom;
    @BindView(R.id.tv_pop_buy_boom_sub)
    public TextView tvBtnSub;
    @BindView(R.id.iv_pop_buy_boom)
    public ImageView ivTop;
    @BindView(R.id.tv_pop_buy_boom_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_buy_boom_title)
    public TextView tvTiele;
    private Context context;
    private BuyBoomBean boomBean;
    private SharedViewModel sharedViewModel;

    public BuyBoomPop(Context context, BuyBoomBean bean) {
        super(context);
        this.context = context;
        this.boomBean = bean;
        // Dims the screen behind the dialog with translucent black. With the two following calls,
        // outside taps neither reach the views below nor close it, so only the dialog's own
        // buttons can end it.
        setBackgroundColor(Color.parseColor("#b3000000"));
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        // The view model comes from the application object, so events set on it reach every screen
        // that reads the same instance.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        // bindData writes into the bound views, so the content view must already be bound when the
        // constructor reaches this call.
        bindData();
    }

    @Override
    public void dismiss(boolean allowAnimate) {
        super.dismiss(allowAnimate);
    }

    @Override
    public View onCreateContentView() {
        View result = createPopupById(R.layout.popup_buy_boom_layout);
        ButterKnife.bind(this, result);

        return result;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * Fills the title, body and banner from the bean. Glide caches the banner image on disk under
     * DiskCacheStrategy.ALL.
     */
    public void bindData() {
        tvTiele.setText(boomBean.getTitle());
        tvContent.setText(boomBean.getContent());
        Glide.with(context).load(boomBean.getBannerUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivTop);
        // Builds a two-line button label: the button name at full size, then a smaller line with
        // the coin icon and unit price. For button name "Boom" and sale price "30", it reads
        // "Boom", a line break, then "(" icon "30/ea)" at 0.7 size.
        SpanBuilder builder = new SpanBuilder();
        builder.appendSized(boomBean.getButtonName(), 1.0f)
                .append("\n")
                .appendSized("(", 0.7f)
                .appendImage(context.getDrawable(R.mipmap.icon_coin))
                .appendSized(boomBean.getProduct().getSalePrice(), 0.7f)
                .appendSized("/ea)", 0.7f);
        btnBuyBoom.setText(builder.build());
        // The secondary button appears only when the bean supplies a name for it. When it is
        // hidden, it gets no click listener.
        if (TextUtils.isEmpty(boomBean.getSubButtonName())) {
            tvBtnSub.setVisibility(View.GONE);
        } else {
            tvBtnSub.setVisibility(View.VISIBLE);
            SpanBuilder builder1 = new SpanBuilder();
            builder1.appendSized(boomBean.getSubButtonName(), 1.0f)
                    .append("\n")
                    .appendSized(boomBean.getSubButtonSubName(), 0.7f);
            tvBtnSub.setText(builder1.build());
            tvBtnSub.setOnClickListener(this::onSubButtonClick);
        }
        btnBuyBoom.setOnClickListener(this::onBuyClick);
    }


    /**
     * Passes the bean's link to WebSchemeHandler with false as the third argument, then closes the
     * dialog whatever the link does.
     */
    private void onSubButtonClick(View v) {
        WebSchemeHandler.handleSkipUrl(context, boomBean.getSubButtonGotoUrl(), false);
        dismiss();
    }

    private void onBuyClick(View v) {
        buyBoom();
    }

    /**
     * Posts a form with product id, consume type and price to checkFlag. The request runs on the
     * IO scheduler, and its reply is handled on the main thread so the views can be touched.
     */
    private void buyBoom() {
        Resources res = Utils.getApp().getResources();
        // The consume type is the entry at index 11 of the CoinUseType string array, so that array
        // must hold at least twelve entries.
        String consumeType = res.getStringArray(R.array.CoinUseType)[11];
        String productId = boomBean.getProduct().getProductId();
        String coinAmount = boomBean.getProduct().getSalePrice();
        // MapBuilder.of supplies the first two pairs, and put then extends the same map.
        HashMap<String, String> params = MapBuilder.of("productId", productId, "consumeType", consumeType);
        params.put("coinAmount", coinAmount);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Account and session ids are sent only when stored and non-empty; otherwise the form
        // simply omits them.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody req = ApiClient.toFormBody(params);
        // The loading indicator shown here is hidden again in both onNext and onError. onComplete
        // leaves it alone.
        LoadingHelper.show(getContext());
        ApiClient.getInstance()
                .checkFlag(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> data) {
                        LoadingHelper.hide();
                        // Routes the reply code and message through the static dispatcher into
                        // handleBuyResult.
                        dispatchResult(BuyBoomPop.this, data.code, data.msg);
                    }
                });
    }

    /**
     * Static entry point that forwards a reply to the target's private handler.
     */
    public static void dispatchResult(BuyBoomPop target, Integer code, String msg) {
        target.handleBuyResult(code, msg);
    }

    /**
     * Ignores replies that arrive after the dialog has closed. The code is unboxed for the
     * comparisons, so it must be non-null. 100 raises both view-model events and closes the
     * dialog. 112 toasts the message and opens a BuyCoinByBCPopup titled with it, leaving this
     * dialog open. Any other code goes to ExceptionUtils.serviceException.
     */
    private void handleBuyResult(Integer code, String msg) {
        if (!isShowing()) return;
        if (code == 100) {
            // set flash event
            sharedViewModel.setRefreshEvent(true);
            sharedViewModel.setLoadMoreEvent(true);
            dismiss();
        } else if (code == 112) {
            ToastUtils.show(msg);
            // The coin popup is built only when a context is available; otherwise the toast alone
            // is shown.
            if (getContext() != null) {
                BuyCoinByBCPopup buyPop = new BuyCoinByBCPopup(getContext());
                buyPop.setTitle(msg);
                buyPop.showPopupWindow();
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }
}
