/*
 * Shows a popup that offers coin packages for one consume type. The constructor picks a default
 * button label, sets up a horizontal list and requests packages from getCoinPop. The response then
 * fills the list, hands off to a club or VIP popup, or dismisses. Tapping an item moves the
 * selection and relabels the button, and the button posts the selected package to checkFlag, whose
 * result dismisses the popup, opens BuyCoinByBCPopup or reports an error. While shown, the popup
 * is registered on the event bus and closes itself on a "COIN" event.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CoinPGBean;
import com.torletor.hiyo.model.CoinPopBean;
import com.torletor.hiyo.ui.vip.adapter.CoinPGAdapter;

import event.EventBusUtil;
import event.PopupEventListener;

import io.reactivex.schedulers.Schedulers;

import util.PreferenceHelper;
import util.StringUtils;

import image.ImageLoader;

import java.util.HashMap;
import java.util.List;

import collection.MapBuilder;

import observer.ResultObserver;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import toast.ToastUtils;

import util.DensityUtils2;
import util.ImageSizeUtil;
import loading.LoadingHelper;
import utils.NumberUtils;

/**
 * Implements PopupEventListener so the event bus can deliver onPopupEvent while the popup is
 * shown.
 */
public class ConsumeCoinByPGPopup extends BasePopupWindow implements PopupEventListener {

    /**
     * These views are assigned by ButterKnife.bind in onCreateContentView. ivDismiss and tvBtn
     * also receive the doClose and doBuyCoins click handlers.
     */
    @BindView(R.id.ctl__pop_cs_coin_container)
    public ConstraintLayout ctlContainer;

    @BindView(R.id.iv_pop_cs_coin_icon)
    public ImageView ivTopIcon;

    @BindView(R.id.iv_pop_cs_coin_close)
    public ImageView ivDismiss;

    @BindView(R.id.rlv_pop_cs_coin)
    public RecyclerView rlvCoins;

    @BindView(R.id.tv_pop_cs_coin_btn)
    public TextView tvBtn;

    /**
     * Holds the coin packages and the selected index. That index drives both the button label and
     * the product that doBuyCoins sends.
     */
    private CoinPGAdapter coinAdapter;

    /**
     * Comes from the caller. It is sent as consumeType on both requests and chooses the default
     * button label; an empty value makes showPopupWindow a no-op.
     */
    private String consumeType;

    public ConsumeCoinByPGPopup(Activity context, @NonNull String type) {
        super(context);

        this.consumeType = type;

        // The default label depends on whether type equals the third entry of the CoinUseType
        // string array. A server-supplied button name can replace it later through setButtonText.
        // tvBtn must already be bound when super(context) returns.
        String[] strings = context.getResources().getStringArray(R.array.CoinUseType);
        if (TextUtils.equals(consumeType, strings[2])) {
            tvBtn.setText(R.string.chat_special_desc);
        }
        else {
            tvBtn.setText(R.string.open_special_vip);
        }

        initRecyclerView(context);

        // The close icon starts hidden (INVISIBLE keeps its layout space) until the coin response
        // says the popup may be closed.
        ivDismiss.setVisibility(View.INVISIBLE);

        loadCoinData(type);
    }

    private void loadCoinData(String type) {
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("consumeType",String.valueOf(type));

        // accountId and sessionId come from the stored login preferences and are sent only when
        // non-empty, so a logged-out user sends only consumeType.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId",accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId",sessionId);
        }

        RequestBody requestBody = ApiClient.toFormBody(paramsMap);

        ApiClient.getInstance()
                .getCoinPop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<CoinPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<CoinPopBean> value) {
                        onCoinResponse(ConsumeCoinByPGPopup.this,value.code, value.msg,value.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load closes the popup without any message.
                        dismiss();
                    }
                });
    }

    /**
     * Forwards to the private handler. Both network callbacks route their results through these
     * static helpers, with the popup passed explicitly.
     */
    public static void onCoinResponse(ConsumeCoinByPGPopup popup, int code, String msg, CoinPopBean data) {
        popup.handleCoinResponse(code,msg,data);
    }

    private void handleCoinResponse(int code, String msg, CoinPopBean data) {

        // Code 100 fills the list. Codes 102 and 103 open another popup and then fall through to
        // the final dismiss(). Any other code dismisses and reports the error.
        if (code == 100) {

            // A success with no packages, or one that arrives after the context is gone, closes
            // the popup instead of showing an empty list.
            if (data == null || data.getConsumeCoinDtos() == null  || data.getConsumeCoinDtos().isEmpty() || getContext() == null) {
                dismiss();
                return;
            }

            // Back press and outside taps dismiss only when the close flag is true (false if it
            // can't be read) or debug mode is on. The close icon follows the flag alone.
            boolean close = NumberUtils.toBoolean(data.getClose(), false);
            setBackPressEnable(close || MyApplication.isDebugMode());
            setOutSideDismiss(close || MyApplication.isDebugMode());

            if (close) {
                ivDismiss.setVisibility(View.VISIBLE);
            }
            else {
                ivDismiss.setVisibility(View.INVISIBLE);
            }


            // Posted so the banner loads after ivTopIcon has been laid out and getWidth() returns
            // its real width, which is used to size the image.
            ivTopIcon.post(() -> loadBanner(data.getBanner()));

            // Selects the first package flagged checked, or index 0 if none is. For flags [false,
            // true, true], checkedPos is 1.
            int checkedPos = 0;
            List<CoinPGBean> list = data.getConsumeCoinDtos();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    CoinPGBean bean = list.get(i);
                    if (NumberUtils.toBoolean(bean.getChecked(), false)) {
                        checkedPos = i;
                        break;
                    }
                }
            }

            coinAdapter.setSelectedPosition(checkedPos);
            coinAdapter.setNewData(list);
            setButtonText(coinAdapter.getItem(checkedPos));
            return;
        }
        else if (code == 102) {

            // The club popup is constructed only when none is already showing.
            if (getContext() != null && !ClubPopupWindowNew.isClubPopupShowing()) {
                new ClubPopupWindowNew(getContext());
            }

        }
        else if (code == 103) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
            if (data != null) {

                String type = data.getType();
                String from = data.getFrom();
                new BuyVipPopupWindow(getContext(), type, from);
            }
            else {
                new BuyVipPopupWindow(getContext(), "","");
            }
        }
        else {
            // Returns here so dismiss() is not called a second time below.
            dismiss();
            ExceptionUtils.serviceException(code,msg,false);
            return;
        }

        dismiss();
    }

    private void initRecyclerView(Context context) {
        coinAdapter = new CoinPGAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rlvCoins.setLayoutManager(manager);
        rlvCoins.setAdapter(coinAdapter);

        // Each item gets 4dp above and 8dp below, with no horizontal offset.
        int bottomSpace = DensityUtils2.dp2px(context, 8);
        int topSpace = DensityUtils2.dip2px(context, 4);
        rlvCoins.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = topSpace;
                outRect.bottom = bottomSpace;
                outRect.left = 0;
                outRect.right = 0;
            }
        });


        coinAdapter.setOnItemClickListener((adapter, view, position) -> onCoinItemClick(adapter, view, position));
    }


    /**
     * A tap only moves the selection and relabels the button; nothing is sent until doBuyCoins
     * runs.
     */
    private void onCoinItemClick(BaseQuickAdapter adapter, View view, int position) {
        coinAdapter.setSelectedPosition(position);
        setButtonText(coinAdapter.getItem(position));
    }

    /**
     * Keeps the current label when the item is null or has no button name, so the constructor's
     * default stays.
     */
    private void setButtonText(CoinPGBean coinPGBean) {
        if (coinPGBean != null) {
            String name = coinPGBean.getButtonName();
            if (!TextUtils.isEmpty(name)) {
                tvBtn.setText(name);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills the @BindView fields and the click handlers from this inflated
        // view, which becomes the popup content.
        View view = createPopupById(R.layout.pop_consume_coin_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    private void loadBanner(String url) {
        int[] size = ImageSizeUtil.calculateSize(url, ivTopIcon.getWidth(),true);
        ImageLoader.with(getContext())
                .load(url)
                .override(size[0], size[1])
                .into(ivTopIcon);
    }

    @Override
    public void showPopupWindow() {

        // A popup with no consume type is never shown or registered on the event bus.
        if (TextUtils.isEmpty(consumeType)) {
            return;
        }

        // Registration happens only after showing, and dismiss(boolean) unregisters, so events
        // reach the popup only while it is up.
        super.showPopupWindow();
        EventBusUtil.register(this);
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
        EventBusUtil.unregister(this);
    }

    @OnClick(R.id.iv_pop_cs_coin_close)
    public void doClose(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_pop_cs_coin_btn)
    public void doBuyCoins(View view) {
        int position = coinAdapter.getSelectedPosition();
        CoinPGBean coinBean = coinAdapter.getItem(position);

        // If the adapter has no item at the selected position, no request is sent.
        if (coinBean != null) {
            String commodity = coinBean.getId();
            String price = coinBean.getCoinAmount();
            // The request carries the selected package id as productId, its coinAmount, the
            // consume type and, when present, the login ids.
            HashMap<String, String> map = MapBuilder.of("productId", commodity);
            map.put("consumeType", consumeType);
            map.put("coinAmount", price);

            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId",accountId);
            }

            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId",sessionId);
            }

            RequestBody requestBody = ApiClient.toFormBody(map);

            LoadingHelper.show(getContext());
            ApiClient.getInstance()
                    .checkFlag(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                @Override
                public void onNext(ResultResponse<Boolean> value) {
                    LoadingHelper.dismiss();
                    ConsumeCoinByPGPopup.onBuyResponse(ConsumeCoinByPGPopup.this,value.code, value.msg);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    LoadingHelper.dismiss();
                    // On a network error the popup stays open.
                    ExceptionUtils.handleException(e);
                }

            });
        }
    }

    public static void onBuyResponse(ConsumeCoinByPGPopup popup, int code, String msg) {
        popup.handleBuyResponse(code,msg);
    }

    private void handleBuyResponse(int code, String msg) {
        // A result that arrives after the popup was dismissed is ignored.
        if (!isShowing()) {
            return;
        }

        if (code == 100) {
            dismiss();
            return;
        }

        // Code 112 shows msg as a toast and opens BuyCoinByBCPopup titled with it, while this
        // popup stays open.
        if (code == 112) {
            ToastUtils.show(msg);

            if (getContext() != null){
                BuyCoinByBCPopup popup = new BuyCoinByBCPopup(getContext());
                popup.setTitle(msg);
                popup.showPopupWindow();
            }
        }
        else {
            // Other codes are reported and the popup stays open.
            ExceptionUtils.serviceException(code,msg);
        }
    }


    @Override
    public void onPopupEvent(String event) {
        // A "COIN" event while the popup is shown closes it 50 ms later. The delay is posted
        // through tvBtn, so dismiss() runs on the main thread.
        if (TextUtils.equals(event,"COIN") && isShowing()) {
            tvBtn.postDelayed(() -> dismiss(), 50);
        }
    }
}
