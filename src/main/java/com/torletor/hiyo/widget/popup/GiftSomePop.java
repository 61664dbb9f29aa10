/*
 * Shows a horizontal list of gifts in a dimmed popup that neither an outside tap nor the back key
 * closes. It lets the user pick one and buy it for targetAccountId, or follow a second button's
 * link. Selection state lives in each GiftVoBean's checked string. onItemClick and onGiftChecked
 * update it, and sendGift reads the selected index from the adapter. sendGift posts the purchase
 * form on an IO thread and sends the main-thread reply through the static onPurchaseResult to
 * handleResponseCode.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GiftSomePopBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.ui.vip.adapter.GiftSomeAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyCoinByBCPopup;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import util.PreferenceHelper;
import util.StringUtils;

import loading.LoadingHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import collection.MapBuilder;

import observer.ResultObserver;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import toast.ToastUtils;

public class GiftSomePop extends BasePopupWindow {

    @BindView(R.id.tv_gift_some_title)
    public TextView tvTitle;
    @BindView(R.id.iv_gift_some_close)
    public ImageView ivClose;
    @BindView(R.id.tv_gift_some_content)
    public TextView tvContent;
    @BindView(R.id.tv_gift_some_btn)
    public TextView tvBtn;
    @BindView(R.id.rl_gift_some_gift)
    public RecyclerView rvGift;
    @BindView(R.id.tv_gift_some_free_gift)
    public TextView tvFree;
    @BindView(R.id.rl_gift_some_free)
    public RelativeLayout rlFree;

    private Context context;
    private GiftSomePopBean bean;
    private String targetAccountId;
    /**
     * Holds the gift list shown in rvGift and reports which gift is selected.
     */
    private GiftSomeAdapter adapter;

    /**
     * As in GiftOnePop, bindView needs the views already bound by onCreateContentView during
     * super(context), and it reads context and bean, so those are assigned before it runs.
     */
    public GiftSomePop(Context context, GiftSomePopBean bean, String targetAccountId) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.targetAccountId = targetAccountId;
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    // tapping the already selected gift sends it, any other gift becomes the selection
    private void onGiftChecked(GiftVoBean item, BaseQuickAdapter quickAdapter, int position) {
        // For gifts A, B and C with B checked, tapping C marks only C "true" and redraws; tapping
        // C again then sends it.
        boolean checked = "true".equals(item.getChecked());
        if (checked) {
            sendGift();
        } else {
            // Every item is rewritten, so at most one item is "true" after a tap on an unchecked
            // gift.
            for (int i = 0; i < quickAdapter.getData().size(); i++) {
                GiftVoBean bean = (GiftVoBean) quickAdapter.getData().get(i);
                if (position == i) {
                    bean.setChecked("true");
                } else {
                    bean.setChecked("false");
                }
            }
            // A full refresh redraws all items, because up to two of them (the old and the new
            // selection) changed.
            quickAdapter.notifyDataSetChanged();
        }
    }

    private void handleResponseCode(Integer code, String msg, GiftVoBean gift) {
        // code is unboxed here, so a null code throws NullPointerException; code 100 closes the
        // popup.
        if (code == 100) {
            dismiss();
        } else if (code == 112) {
            // not enough coins: offer to buy more
            ToastUtils.show(msg);
            if (getContext() != null) {
                BuyCoinByBCPopup popup = new BuyCoinByBCPopup(getContext());
                popup.setTitle(msg);
                popup.showPopupWindow();
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    private void bindView() {
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        tvBtn.setText(bean.getButtonName());
        tvFree.setText(bean.getSecondButtonName());
        rlFree.setOnClickListener(this::onFreeClick);
        // The adapter starts with no data, and the bean's gifts are then set as its list.
        adapter = new GiftSomeAdapter(null);
        adapter.setNewData(bean.getGifts());
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        rvGift.setLayoutManager(lm);
        rvGift.setAdapter(adapter);
        // Item taps go through onItemClick to onGiftChecked, and the main button and a second tap
        // on the selected gift both lead to sendGift.
        adapter.setOnItemClickListener(this::onItemClick);
        tvBtn.setOnClickListener(this::onBuyClick);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void sendGift() {
        // -1 means no gift is selected, which shows a toast instead of sending.
        int position = adapter.getSelectedPosition();
        if (adapter.getSelectedPosition() != -1) {
            GiftVoBean gift = (GiftVoBean) adapter.getData().get(position);
            String[] coinUseType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType);
            // consumeType is the seventh entry of CoinUseType, so that array needs at least seven
            // entries.
            String coinUse = coinUseType[6];
            // Unlike GiftOnePop, the id and coin amount are already strings and go into the form
            // unchanged.
            String productId = gift.getId();
            String coinAmount = gift.getCoinAmount();
            HashMap map = MapBuilder.mapOf("productId", productId, "consumeType", coinUse);
            map.put("coinAmount", coinAmount);
            map.put("targetAccountId", targetAccountId);
            // The session credentials are added only when they are stored and non-empty.
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(map);
            // The loading indicator is dismissed in both onNext and onError below.
            LoadingHelper.show(getContext());
            ApiClient.getInstance().checkFlag(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.dismiss();
                        GiftSomePop.onPurchaseResult(GiftSomePop.this, response.code, response.msg, gift);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_choose_gift);
        }
    }

    /**
     * A static bridge that hands a reply to the private handleResponseCode.
     */
    public static void onPurchaseResult(GiftSomePop pop, Integer code, String msg, GiftVoBean gift) {
        pop.handleResponseCode(code, msg, gift);
    }

    private void onFreeClick(View v) {
        // Opens the second button's target URL, then closes this popup.
        WebSchemeHandler.handleSkipUrl(context, bean.getSecondButtonGotoUrl(), false);
        dismiss();
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        GiftVoBean item = (GiftVoBean) quickAdapter.getData().get(position);
        onGiftChecked(item, quickAdapter, position);
    }

    private void onBuyClick(View v) {
        sendGift();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the @BindView fields that bindView uses.
        View view = createPopupById(R.layout.pop_gift_some_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
