/*
 * Shows a popup where the user picks a paid gift for targetAccountId from a horizontally paged
 * grid and sends it. Construction starts loadUnlockData, whose getUnlockChat reply feeds
 * showUnlockInfo. showUnlockInfo fills the name, avatar, given and remaining coins, and the gift
 * list. Once the given coins exceed the coins needed, it swaps the content for a success message
 * whose button calls the OnCloseListener. The send button posts the selected gift to checkFlag.
 * Code 100 reloads the unlock data; code 112 opens a coin purchase popup and reloads after it
 * closes. Page indicator dots are rebuilt after each data load and on each page change.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.model.UnLockChatBean;
import com.torletor.hiyo.ui.vip.adapter.GiftAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyCoinByBCPopup;
import com.torletor.hiyo.widget.pagerecycler.PagerGridLayoutManager;
import com.torletor.hiyo.widget.pagerecycler.PagerGridSnapHelper;

import observer.ResultObserver;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import util.DensityUtils2;
import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class SendGiftPopup extends BasePopupWindow implements PagerGridLayoutManager.PageChangeListener {
    /**
     * The constructor's context, used for strings, the Glide avatar load and the indicator
     * ImageViews.
     */
    private Context context;
    /**
     * Sent as toAccountId to getUnlockChat and as targetAccountId to checkFlag. When it is empty,
     * no initial load starts.
     */
    private String targetAccountId;


    /**
     * Created with null data. setNewData fills it when the unlock data arrives.
     */
    private GiftAdapter giftAdapter;
    @BindView(R.id.rv_pop_send_gift)
    public RecyclerView rlGify;
    @BindView(R.id.tv_pop_send_gift_remain)
    public TextView tvPopGiftRemain;
    @BindView(R.id.tv_pop_send_gift_deposit)
    public TextView tvPopGiftDeposit;
    @BindView(R.id.tv_pop_send_gift_send)
    public TextView tvPopGiftSend;
    @BindView(R.id.ctl_pop_send_gift_content_root)
    public ConstraintLayout ctlPopGiftContentRoot;
    @BindView(R.id.pbar_pop_send_gift_loading)
    public ProgressBar progressBar;
    @BindView(R.id.ll_pop_send_gift_indicator_container)
    public LinearLayout llIndicatorRoot;
    @BindView(R.id.iv_pop_send_gift_head)
    public ImageView ivHead;
    @BindView(R.id.tv_pop_send_gift_name)
    public TextView tvName;
    @BindView(R.id.tv_pop_send_gift_current_coin)
    public TextView tvCurrentCoin;
    @BindView(R.id.tv_pop_send_gift_success)
    public TextView tvSendSucess;
    @BindView(R.id.tv_pop_send_gift_success_btn)
    public TextView tvSendSucessBtn;

    private PagerGridLayoutManager layoutManager;
    /**
     * Only onSuccessButtonClick reads this. If it is unset, the success button neither notifies
     * nor dismisses.
     */
    private SendGiftPopup.OnCloseListener closeListener;

    public SendGiftPopup(Context context, String targetAccountId) {
        super(context);
        this.context = context;
        this.targetAccountId = targetAccountId;

        // Touches outside the content dismiss the popup.
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#CC000000"));

        // Must run before loadUnlockData so giftAdapter and layoutManager exist when the reply is
        // handled.
        initRecyclerView();

        if (!TextUtils.isEmpty(targetAccountId)) {
            // Passing false shows the progress bar and lets onError report failures. Later reloads
            // pass true and stay quiet.
            loadUnlockData(false);
        }
    }

    private void initRecyclerView() {
        // The success views stay hidden until showUnlockInfo finds the coin threshold passed.
        tvSendSucess.setVisibility(View.GONE);
        tvSendSucessBtn.setVisibility(View.GONE);

        giftAdapter = new GiftAdapter(null);
        // A grid layout built with the values 2 and 4 and horizontal paging. Its page changes
        // reach onPageSelected here.
        layoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        layoutManager.setPageChangeListener(this);
        rlGify.setLayoutManager(layoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(rlGify);
        rlGify.setAdapter(giftAdapter);
        // Clicking a grid item only marks it selected. Sending happens through the send button.
        giftAdapter.setOnItemClickListener((adapter, view, position) -> onGiftItemClick(adapter, view, position));

    }

    private void onGiftItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectGiftItem((GiftVoBean) adapter.getData().get(position), adapter, position);
    }

    /**
     * The listener is notified before dismiss, and both steps happen only when a listener is set.
     */
    private void onSuccessButtonClick(View v) {
        if (closeListener != null) {
            closeListener.onClose();
            dismiss();
        }
    }

    private static void onIndicatorClick(View view) {
        // no-op
    }

    /**
     * 礼品列表，选中效果
     *
     * @param giftVoBean
     * @param adapter
     * @param position
     */
    private void selectGiftItem(GiftVoBean giftVoBean, BaseQuickAdapter adapter, int position) {
        // Writes the checked flag as the strings "true" and "false" so that exactly the clicked
        // index is "true". For example, clicking position 2 of 5 items marks item 2 "true" and the
        // other four "false". The whole list is then redrawn.
        for (int i = 0; i < adapter.getData().size(); i++) {
            String selectTip = "false";
            if (position == i) {
                selectTip = "true";
            }
            ((GiftVoBean) adapter.getData().get(i)).setChecked(selectTip);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when bean is null or the popup is no longer showing. This is how a successful
     * reply with null data leaves the current list untouched.
     */
    private void showUnlockInfo(UnLockChatBean bean, boolean isfirst) {
        if (bean != null && isShowing()) {
            String nickName = bean.getNickName();
            String imageURI = bean.getAvatarGif();
            int hasGivenCoins = bean.getHasGivenCoins();
            int chatNeedCoins = bean.getChatNeedCoins();
            int leftCoins = bean.getLeftCoins();
            tvName.setText(nickName);
            Glide.with(context).load(imageURI).into(ivHead);
            // The given-coin count is wrapped in "<#" and "#>" markers and passed with a red
            // foreground span to MyApplication.applyMarkupStyles. For 30 coins, the text is the
            // given-gift string, then "<#30#>", then the count string.
            String showCoins = context.getString(R.string.you_have_given_gift) + "<#" + hasGivenCoins + "#>" + context.getString(R.string.count);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), R.color.red_fd));
            tvCurrentCoin.setText(MyApplication.applyMarkupStyles(showCoins, span));
            tvPopGiftRemain.setText("" + leftCoins);
            List<GiftVoBean> gifts = bean.getProducts();
            // Replaces the list with the server's products, and only then rebuilds the dots from
            // the layout manager's page count.
            giftAdapter.setNewData(gifts);
            refreshIndicators();
            // A strict comparison: with 50 given and 50 needed the gift grid stays; with 51 given
            // the success view appears. INVISIBLE keeps the content's space in the layout, and the
            // success text reuses the same styled string.
            if (hasGivenCoins > chatNeedCoins) {
                ctlPopGiftContentRoot.setVisibility(View.INVISIBLE);
                tvSendSucess.setVisibility(View.VISIBLE);
                tvSendSucessBtn.setVisibility(View.VISIBLE);
                tvSendSucess.setText(MyApplication.applyMarkupStyles(showCoins, span));
                tvSendSucessBtn.setOnClickListener(view -> {
                    onSuccessButtonClick(view);
                });
            }
        }
    }

    /**
     * Removes all dots and adds one per page only when there are two or more pages. A single page
     * therefore shows no dots. The dot at the current page index is marked selected, so the
     * selector drawable shows it differently.
     */
    private void refreshIndicators() {
        llIndicatorRoot.removeAllViews();
        Context context = llIndicatorRoot.getContext();
        final int pageCount = layoutManager.getPageCount();
        final int currentPage = layoutManager.getCurrentPage();

        if (context != null && pageCount > 1) {
            // Each dot is dp_8 square, with 4dp margins on the left, right and bottom.
            final int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            final int margin = DensityUtils2.dpToPx(context, 4);
            for (int i = 0; i < pageCount; i++) {
                ImageView iv = new ImageView(this.context);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                lp.bottomMargin = margin;
                iv.setLayoutParams(lp);

                iv.setBackgroundResource(R.drawable.gift_indicator_selector);
                iv.setSelected(currentPage == i);
                iv.setOnClickListener(view -> onIndicatorClick(view));
                llIndicatorRoot.addView(iv);

            }
        }
    }

    /**
     * Ignored once the popup is closed. Code 100 reloads the unlock data so the coin counts and
     * success state refresh. Code 112 shows msg and opens the coin purchase popup titled with msg.
     * Any other code is reported through serviceException.
     */
    private void handleSendGiftResult(Integer code, String msg, GiftVoBean giftVoBean) {
        if (isShowing()) {
            if (code == 100) {
                // successfully
                loadUnlockData(true);
            } else if (code == 112) {
                ToastUtils.show(msg);
                if (getContext() != null) {
                    BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                    buyCoinByBCPopup.setTitle(msg);
                    buyCoinByBCPopup.showPopupWindow();
                    // The reload runs whenever the purchase popup is dismissed, whether or not
                    // coins were bought.
                    buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            loadUnlockData(true);
                        }
                    });
                }
            } else {
                // 其他异常
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    @Override
    public void dismiss(boolean tryPopupStack) {
        super.dismiss(tryPopupStack);
    }

    /**
     * Builds a form from the stored login accountId and sessionId (each only when non-empty) plus
     * toAccountId. The progress bar appears only when isFirst is false.
     */
    private void loadUnlockData(boolean isFirst) {
        if (!isFirst) progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) paramsMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) paramsMap.put("sessionId", sessionId);
        paramsMap.put("toAccountId", targetAccountId);
        RequestBody requestBody = ApiClient.toFormBody(paramsMap);
        ApiClient.getInstance().getUnlockChat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UnLockChatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UnLockChatBean> data) {
                        // Hidden on every reply, success or not.
                        progressBar.setVisibility(View.INVISIBLE);
                        if (data.code == 100) {
                            // With code 100, the data is shown when present. A null reply while
                            // the list already has items goes to showUnlockInfo, which returns
                            // without change. The popup dismisses only when there is no data and
                            // nothing is listed yet.
                            if (data.data != null || !giftAdapter.getData().isEmpty()) {
                                showUnlockInfo(data.data, isFirst);
                            } else if (isShowing()) {
                                dismiss();
                            }
                        } else {
                            // 其他异常
                            ExceptionUtils.serviceException(data.code, data.msg);
                            // An error code closes the popup only if no gifts have been shown yet.
                            // Otherwise the current list stays.
                            if (isShowing() && giftAdapter.getData().isEmpty()) {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network failures are reported only for the isFirst == false load.
                        // Reloads fail quietly but still hide the progress bar and, with an empty
                        // list, close the popup.
                        if (!isFirst) {
                            ExceptionUtils.handleException(throwable);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (isShowing() && giftAdapter.getData().isEmpty()) {
                            dismiss();
                        }
                    }
                });
    }

    public void setCloseListener(SendGiftPopup.OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Reached through the debouncing listener set in SendGiftPopup_ViewBinding. The coin balance
     * is reloaded when the purchase popup closes.
     */
    @OnClick(R.id.tv_pop_send_gift_deposit)
    public void doDepositCoins(View view) {
        if (getContext() != null) {
            BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
            buyCoinByBCPopup.updateTitle(null, true);
            buyCoinByBCPopup.showPopupWindow();
            buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loadUnlockData(true);
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_send_gift_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Rebuilding the dots here moves the selected dot to the new page.
     */
    @Override
    public void onPageSelected(int position) {
        refreshIndicators();
    }

    @Override
    public void onPageScrolled(int position) {
        //no-op
    }

    /**
     * A selected position of -1 means no gift is checked, and only a toast is shown. Otherwise the
     * checked gift's id and coinAmount are sent with the seventh entry of R.array.CoinUseType.
     * That array must therefore hold at least seven items, or the lookup throws.
     */
    @OnClick(R.id.tv_pop_send_gift_send)
    public void sendGift(View view) {
        int position = giftAdapter.getSelectedPosition();
        if (giftAdapter.getSelectedPosition() != -1) {
            GiftVoBean checkedBean = giftAdapter.getData().get(position);
            String consumeType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType)[6];
            String productId = checkedBean.getId();
            String coinAmount = checkedBean.getCoinAmount();
            // MapBuilder.of seeds the map with productId and consumeType. The remaining keys are
            // added to the same map.
            HashMap<String, String> paramsMap = MapBuilder.of("productId", productId, "consumeType", consumeType);
            paramsMap.put("coinAmount", coinAmount);
            paramsMap.put("targetAccountId", targetAccountId);

            final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) paramsMap.put("accountId", accountId);
            if (!StringUtils.isEmpty(sessionId)) paramsMap.put("sessionId", sessionId);

            RequestBody requestBody = ApiClient.toFormBody(paramsMap);
            // Shown here and hidden again in onNext or onError.
            LoadingHelper.show(getContext());
            ApiClient.getInstance().checkFlag(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                        @Override
                        public void onNext(ResultResponse<Boolean> data) {
                            LoadingHelper.hide();
                            handleSendGiftResult(data.code, data.msg, checkedBean);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed send keeps the popup open, with no reload and the selection
                            // unchanged.
                            LoadingHelper.hide();
                            ExceptionUtils.handleException(throwable);

                        }
                    });
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_choose_gift);
        }
    }

    /**
     * Called by the success button before the popup dismisses itself.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
