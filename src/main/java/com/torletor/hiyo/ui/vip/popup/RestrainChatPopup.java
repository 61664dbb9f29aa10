/*
 * Asks the user to send a gift to one target account before chatting with them. On construction it
 * sets up a horizontal gift list and at once requests the gift list for that account. The response
 * hides the loading layer and preselects the first gift marked checked, or else dismisses the
 * popup. Tapping a gift moves the selection; tapping send posts a purchase, with canSubmit
 * blocking a second request while one is in flight. A success reply fires the gift callback once
 * and closes the popup. A low-balance reply opens a coin-purchase popup instead. Dismissal
 * disposes the pending load request.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.GiftSelectCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.model.RestrainPopBean;
import com.torletor.hiyo.ui.vip.adapter.RestrainGiftAdapter;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

import observer.ResultObserver;

import collection.MapBuilder;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;
import utils.NumberUtils;

import util.PreferenceHelper;
import util.StringUtils;

public class RestrainChatPopup extends BasePopupWindow {
    /**
     * Filled by ButterKnife inside onCreateContentView, which runs within super(context), so the
     * constructor can use these views right after that call.
     */
    @BindView(R.id.ctl_pop_restrain_chat_content)
    public ConstraintLayout ctlContentContainer;
    @BindView(R.id.tv_pop_restrain_chat_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_restrain_chat_hint)
    public TextView tvHint;
    @BindView(R.id.rlv_pop_restrain_chat_gifts)
    public RecyclerView rlvGifts;
    @BindView(R.id.tv_pop_restrain_chat_send)
    public TextView tvSendBtn;
    @BindView(R.id.tv_pop_restrain_chat_cancel)
    public TextView tvCancelBtn;
    @BindView(R.id.fl_pop_restrain_chat_loading)
    public FrameLayout flLoading;

    private RestrainGiftAdapter giftAdapter;

    private String targetAccountId;

    /**
     * Kept so a pending load can be disposed on reload or dismissal, and so its response does not
     * reach a popup that is already gone.
     */
    private RestrainPopObserver popObserver;
    private Context context;
    /**
     * 防重复提交.
     */
    private boolean canSubmit = true;

    public RestrainChatPopup(Context context, String targetAccountId) {
        super(context);
        this.targetAccountId = targetAccountId;
        this.context = context;
        // Outside taps and the back key close the popup only in debug mode, so in normal builds
        // only the cancel button, a successful send or a failed load closes it.
        setOutSideDismiss(MyApplication.isDebugMode());
        setBackPressEnable(MyApplication.isDebugMode());
        // The adapter must exist before the load starts, because the response handler writes
        // straight into it.
        initGiftList(context);
        loadRestrainPopData(targetAccountId);
    }

    private void handleSendResult(Integer code, String msg, GiftVoBean selectedGift) {
        // A reply that arrives after the popup was closed is ignored.
        if (isShowing()) {
            //发送成功消息
            if (code == 100) {
                ToastUtils.showShort(context.getString(R.string.you_can_start_a_conversation));
                if (giftSelectCallback != null) {
                    giftSelectCallback.onGiftSelected(selectedGift);
                    // Cleared after one call, so a second success reply cannot report the gift
                    // twice.
                    giftSelectCallback = null;
                }
                dismiss();
            } else if (code == 112) {
                ToastUtils.showShort(msg);
                if (getContext() != null) {
                    BuyCoinByBCPopup buyCoinPopup = new BuyCoinByBCPopup(getContext());
                    buyCoinPopup.setTitle(msg);
                    buyCoinPopup.showPopupWindow();
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    /**
     * 购买礼物.
     *
     * @param gift 礼物
     */
    private void purchaseGift(GiftVoBean gift) {
        if (TextUtils.isEmpty(targetAccountId)) {
            return;
        }
        if (!canSubmit) {
            return;
        }
        if (gift == null) {
            return;
        }
        // Reads a fixed entry of the CoinUseType array, so that array needs at least seven
        // entries.
        String consumeType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType)[6];
        String productId = gift.getId();
        String coinAmount = gift.getCoinAmount();
        HashMap<String, String> paramsMap = MapBuilder.of(
                "productId", productId,
                "consumeType", consumeType);
        // Gift id, consume type, coin amount and target are always sent; account and session ids
        // are added only when stored and non-empty.
        paramsMap.put("coinAmount", coinAmount);
        paramsMap.put("targetAccountId", targetAccountId);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(paramsMap);
        canSubmit = false;
        LoadingHelper.show(getContext());
        // The Boolean payload is never read; handleSendResult decides on the response code and
        // message only.
        ApiClient.getInstance().checkFlag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                        canSubmit = true;
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> flagRest) {
                        LoadingHelper.hide();
                        handleSendResult(flagRest.code, flagRest.msg, gift);
                        canSubmit = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 读取礼物弹窗数据.
     *
     * @param targetAccountId 目标用户id
     */
    private void loadRestrainPopData(String targetAccountId) {
        if (TextUtils.isEmpty(targetAccountId)) {
            return;
        }
        // Disposes any earlier request so only the latest response can update the list.
        if (popObserver != null) {
            popObserver.cancel();
        }
        popObserver = new RestrainPopObserver();
        // Stays visible until a successful response with gifts hides it; every other outcome
        // dismisses the popup instead.
        flLoading.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        paramsMap.put("targetAccountId", targetAccountId);
        RequestBody body = ApiClient.toFormBody(paramsMap);
        ApiClient.getInstance().getRestrainPop(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(popObserver);
    }

    /**
     * 配置礼物列表.
     *
     * @param context 上下文
     */
    private void initGiftList(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rlvGifts.setLayoutManager(layoutManager);
        giftAdapter = new RestrainGiftAdapter(null);
        rlvGifts.setAdapter(giftAdapter);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        rlvGifts.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // First and last items get no horizontal inset and the others get spacing on both
                // sides, so with four items the first and last gaps are spacing wide and the
                // middle gap is twice spacing.
                int pos = parent.getChildAdapterPosition(view);
                outRect.top = spacing;
                outRect.bottom = spacing;
                // getItemCount is read at layout time, so when data changes, the item that gets
                // zero right inset changes with it.
                if (pos == 0 || pos == layoutManager.getItemCount() - 1) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing;
                }
            }
        });

        giftAdapter.setOnItemClickListener(((adapter, view, position) -> onGiftItemClick(layoutManager, adapter, view, position)));

    }

    private void onGiftItemClick(LinearLayoutManager layoutManager, BaseQuickAdapter adapter, View view, int position) {
        // The selection is what sendGift later reads; the view and adapter arguments are not used.
        giftAdapter.setSelectedPosition(position);
        layoutManager.scrollToPosition(position);
    }

    @OnClick(R.id.tv_pop_restrain_chat_cancel)
    public void closePopThis(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_pop_restrain_chat_send)
    public void sendGift(View view) {
        // The item at the selected position is sent; a null item is dropped by the null check in
        // purchaseGift.
        purchaseGift(giftAdapter.getItem(giftAdapter.getSelectedPosition()));
    }

    @Override
    public void dismiss(boolean isActivity) {
        super.dismiss(isActivity);
        // Runs after the base dismissal, so a load still in flight is disposed and cannot call
        // dismiss or touch the list again.
        if (popObserver != null) {
            popObserver.cancel();
            popObserver = null;
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_restrain_chat_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    private GiftSelectCallback<GiftVoBean> giftSelectCallback;

    public void setGiftSelectCallback(GiftSelectCallback<GiftVoBean> giftSelectCallback) {
        this.giftSelectCallback = giftSelectCallback;
    }

    public GiftSelectCallback<GiftVoBean> getGiftSelectCallback() {
        return giftSelectCallback;
    }

    public class RestrainPopObserver extends ResultObserver<ResultResponse<RestrainPopBean>> {
        @Override
        public void onError(Throwable e) {
            // A network or parsing failure just closes the popup, with no message shown.
            RestrainChatPopup.this.dismiss();
        }

        public void cancel() {
            dispose();
        }

        @Override
        public void onNext(ResultResponse<RestrainPopBean> resultResponse) {
            if (resultResponse.code == 100) {
                // A success code with no data, a null gift list or an empty gift list closes the
                // popup, since there is nothing to send.
                if (resultResponse.data == null
                        || resultResponse.data.getGifts() == null
                        || resultResponse.data.getGifts().isEmpty()) {
                    RestrainChatPopup.this.dismiss();
                } else {
                    List<GiftVoBean> gifts = resultResponse.data.getGifts();
                    // Picks the first gift whose checked flag is true, using false when the flag
                    // is missing; e.g. flags false, null, true, true select index 2, and no
                    // checked gift selects index 0.
                    int checkIndex = 0;
                    for (int i = 0; i < gifts.size(); i++) {
                        if (NumberUtils.booleanOrDefault(gifts.get(i).getChecked(), false)) {
                            checkIndex = i;
                            break;
                        }
                    }
                    flLoading.setVisibility(View.GONE);
                    // The selected position is set before the new data, so the first bind already
                    // shows the chosen gift.
                    giftAdapter.setSelectedPosition(checkIndex);
                    giftAdapter.setNewData(resultResponse.data.getGifts());
                }
            } else {
                // Any other code closes the popup and passes the code and message to
                // ExceptionUtils.
                RestrainChatPopup.this.dismiss();
                ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
