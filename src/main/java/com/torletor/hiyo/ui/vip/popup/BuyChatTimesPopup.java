/*
 * Shows a modal popup that loads a list of coin-priced products from the server and lets the user
 * buy one, with an optional entry to a VIP purchase popup. The constructor sets up a three-column
 * product grid and requests the offer at once. The popup shows itself only when that reply
 * succeeds; it closes again on an error or an empty product list, so callers need not call
 * showPopupWindow. The selected grid position, kept by ChatTimesAdapter, decides which product
 * doBuyVisitP buys. A successful purchase raises refresh and load-more events on the shared view
 * model, notifies the optional OnSuccessListener and closes the popup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.torletor.hiyo.model.AccostChatBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.adapter.ChatTimesAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import observer.ResultObserver;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class BuyChatTimesPopup extends BasePopupWindow {
    @BindView(R.id.ctl_pop_buy_times_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_buy_times_head)
    public ImageView banner;
    @BindView(R.id.iv_top_popup_buy_times_lefthead)
    public CircleImageView ivLeftHead;
    @BindView(R.id.iv_top_popup_buy_times_righthead)
    public CircleImageView ivRightHead;
    @BindView(R.id.ct_pop_buy_times_open_vip)
    public ConstraintLayout ctOpenVip;
    @BindView(R.id.tv_pop_buy_times_open_vip)
    public TextView tvOpenVip;
    @BindView(R.id.tv_pop_buy_times_btn)
    public Button btnBuyTimes;
    @BindView(R.id.rlv_pop_buy_times)
    public RecyclerView rlvProducts;
    @BindView(R.id.tv_pop_buy_times_open_vip_des)
    public TextView tvOpenVipDes;
    @BindView(R.id.tv_popup_buy_times_title)
    public TextView tvTitle;
    @BindView(R.id.tv_popup_buy_times_title_des)
    public TextView tvTitleDes;
    /**
     * Always holds the Activity passed to the constructor, so the cast back to Activity in
     * doBuyViP holds.
     */
    private Context context;
    private ChatTimesAdapter productAdapter;
    private SharedViewModel sharedViewModel;
    /**
     * Optional. It is called once on a successful purchase, before the popup closes.
     */
    private OnSuccessListener successListener;

    public BuyChatTimesPopup(Activity context) {
        super(context);
        this.context = context;
        // The grid and adapter must exist before the request below, whose reply fills the adapter.
        initProductList(context);
        requestBuyTimesInfo();
        // Dark backdrop. With the next two calls, neither outside taps nor the back key close the
        // popup, leaving only its own buttons.
        setBackgroundColor(Color.parseColor("#f2000000"));
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // Set after the request starts. It is read only in handlePurchaseResult, which first needs
        // a purchase tap.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        return super.bindLifecycleOwner(owner);
    }

    public void setSuccessListener(OnSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public View onCreateContentView() {
        View result = createPopupById(R.layout.pop_buy_chat_times_layout);
        ButterKnife.bind(this, result);

        return result;
    }

    /**
     * Creates a BuyVipPopupWindow from the Activity with "CHAT" and the entry at index 21 of the
     * VipForm string array, then closes this popup. That array must hold at least twenty-two
     * entries.
     */
    @OnClick({R.id.ct_pop_buy_times_open_vip})
    public void doBuyViP() {
        String[] array = context.getResources().getStringArray(R.array.VipForm);
        new BuyVipPopupWindow((Activity) context, "CHAT", array[21]);
        dismiss();
    }

    @OnClick({R.id.tv_pop_buy_times_btn})
    public void doBuyVisitP() {
        // The product comes from the adapter's selected position. A null item ends the tap without
        // any request.
        int i = productAdapter.getSelectedPosition();
        AccostChatBean.ProductsBean product = productAdapter.getItem(i);
        if (product == null) return;
        Resources res = Utils.getApp().getResources();
        // Uses the entry at index 9 of CoinUseType. The rest of the form and request follow the
        // same steps as BuyBoomPop.buyBoom.
        String consumeType = res.getStringArray(R.array.CoinUseType)[9];
        String productId = product.getProductId();
        String coinAmount = product.getSalePrice();
        HashMap<String, String> params = MapBuilder.of("productId", productId, "consumeType", consumeType);
        params.put("coinAmount", coinAmount);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody req = ApiClient.toFormBody(params);
        LoadingHelper.show(getContext());
        ApiClient.getInstance()
                .checkFlag(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> data) {
                        LoadingHelper.hide();
                        // The product is captured at tap time, so the reply is tied to the item
                        // chosen then, even if the selection changes meanwhile.
                        dispatchPurchase(BuyChatTimesPopup.this, data.code, data.msg, product);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.btn_buy_vip_cancle)
    public void doClose() {
        dismiss();
    }

    private void initProductList(Context context) {
        productAdapter = new ChatTimesAdapter(null);
        // Three items per row. The adapter starts with no data until onBuyTimesLoaded calls
        // setNewData.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 3);
        rlvProducts.setLayoutManager(layoutManager);
        rlvProducts.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(this::onProductClick);
    }

    /**
     * Redraws the grid and records the tapped position as the selection that doBuyVisitP reads.
     */
    private void onProductClick(BaseQuickAdapter adapter, View v, int position) {
        productAdapter.notifyDataSetChanged();
        productAdapter.setSelectedPosition(position);
    }

    /**
     * Requests the offer with only the login ids. An error hides the loader and closes the popup
     * without a message; any reply goes to onBuyTimesLoaded on the main thread.
     */
    private void requestBuyTimesInfo() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody req = ApiClient.toFormBody(params);
        LoadingHelper.show(context);
        ApiClient.getInstance()
                .getAccostChat(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<AccostChatBean>>() {
                    @Override
                    public void onNext(ResultResponse<AccostChatBean> data) {
                        LoadingHelper.hide();
                        dispatchLoaded(BuyChatTimesPopup.this, data.code, data.msg, data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void dismiss(boolean allowAnimate) {
        super.dismiss(allowAnimate);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public static void dispatchPurchase(BuyChatTimesPopup target, int code, String msg, AccostChatBean.ProductsBean bean) {
        target.handlePurchaseResult(code, msg, bean);
    }

    /**
     * Replies that arrive after the popup has closed are ignored. 100 raises both shared events,
     * calls the listener if one is set, and closes the popup. 112 toasts the message and opens a
     * BuyCoinByBCPopup titled with it, leaving this popup open. Any other code goes to
     * ExceptionUtils.serviceException.
     */
    private void handlePurchaseResult(int code, String msg, AccostChatBean.ProductsBean bean) {
        if (!isShowing()) return;
        if (code == 100) {
            // set flash event
            sharedViewModel.setLoadMoreEvent(true);
            sharedViewModel.setRefreshEvent(true);
            // listener callback
            if (null != successListener) {
                successListener.onSuccess();
            }
            dismiss();
        } else if (code == 112) {
            ToastUtils.show(msg);
            if (getContext() != null) {
                BuyCoinByBCPopup buyPop = new BuyCoinByBCPopup(getContext());
                buyPop.setTitle(msg);
                buyPop.showPopupWindow();
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * On code 100 it first shows the popup if hidden, then sets the buy button, the VIP block and
     * the avatars. The VIP button and its description are each hidden when their text is empty.
     */
    private void onBuyTimesLoaded(int code, String msg, AccostChatBean data) {
        if (code == 100) {
            if (!isShowing()) {
                showPopupWindow();
            }
            btnBuyTimes.setText(data.getBtnName());
            if (TextUtils.isEmpty(data.getVipBtnName())) {
                ctOpenVip.setVisibility(View.GONE);
            } else {
                ctOpenVip.setVisibility(View.VISIBLE);
                tvOpenVip.setText(data.getVipBtnName());
            }
            // The left avatar is the logged-in user's head. The right avatar is the other party's
            // image from the reply, cached on disk.
            Glide.with(context).load(MyApplication.getLoginHead()).into(ivLeftHead);
            Glide.with(context).load(data.getOtherAvatarGif())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivRightHead);
            if (TextUtils.isEmpty(data.getVipBtnSubName())) {
                tvOpenVipDes.setVisibility(View.GONE);
            } else {
                tvOpenVipDes.setVisibility(View.VISIBLE);
                tvOpenVipDes.setText(data.getVipBtnSubName());
            }
            // With no products, the popup, already shown above, closes again and the banner views
            // are left untouched.
            boolean isInvalidContainer = data.getProducts() == null || data.getProducts().isEmpty();
            if (!isInvalidContainer) {
                List<AccostChatBean.ProductsBean> products = data.getProducts();
                tvTitle.setText(data.getBannerTitle());
                tvTitleDes.setText(data.getBannerText());
                Glide.with(context).load(data.getBannerUrl())
                        .into(banner);
                // Preselects the first product flagged checked and stops there: for unchecked,
                // checked, checked, the selection becomes 1. If none is flagged, the adapter keeps
                // its current selection.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).isChecked()) {
                        productAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                // setNewData comes after the selection, so the new list is drawn with the chosen
                // item already marked.
                productAdapter.setNewData(products);
            } else {
                dismiss();
            }
        } else {
            // Any other code closes the popup if it is open and reports through serviceException
            // with false as the third argument.
            if (isShowing()) dismiss();
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    /**
     * Static forwarder into onBuyTimesLoaded, matching dispatchPurchase.
     */
    public static void dispatchLoaded(BuyChatTimesPopup target, int code, String msg, AccostChatBean data) {
        target.onBuyTimesLoaded(code, msg, data);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Callback for a completed purchase. handlePurchaseResult invokes onSuccess only after a code
     * 100 reply.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }
}
