/*
 * Shows a purchase popup built from a BuySuperRecBean. The constructor binds the texts, the head
 * image, an optional second button and a three-column product grid, preselecting the first product
 * marked checked. Tapping a product changes the selection. The buy button sends the selected
 * product's id and sale price to checkFlag behind a loading indicator, and
 * BuySuperRecPopResultObserver hands the reply back through dispatchPurchaseResult. Code 100
 * raises two shared view model events and closes the popup, code 112 opens a coin purchase popup,
 * and other codes go to serviceException.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.model.BuySuperRecBean;
import com.torletor.hiyo.ui.mine.adapter.SuperRecKindAdapter;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

import toast.ToastUtils;

public class BuySuperRecPop extends BasePopupWindow {
    private boolean initialized;

    private BuySuperRecBean superRecBean;

    private Context context;

    @BindView(R.id.cardview_pop_buy_superrec)
    public CardView cardView;
    @BindView(R.id.iv_popup_buy_superrec_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_buy_superrec_title)
    public TextView tvTitle;
    @BindView(R.id.tv_buy_superrec_content)
    public TextView tvContent;
    @BindView(R.id.ct_buy_superrec_cancle)
    public ConstraintLayout ctCancle;
    @BindView(R.id.tv_buy_superrec_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_buy_superrec_cancle_sub)
    public TextView tvCancleSub;
    @BindView(R.id.rv_buy_superrec_kind)
    public RecyclerView rvKind;
    @BindView(R.id.btn_buy_superrec_purchase)
    public Button btnSuper;
    @BindView(R.id.iv_buy_superrec_close)
    public ImageView ivClose;

    private SuperRecKindAdapter kindAdapter;
    private SharedViewModel sharedViewModel;

    public BuySuperRecPop(Context context, BuySuperRecBean superRecBean) {
        super(context);
        this.context = context;
        this.superRecBean = superRecBean;
        this.setBackgroundColor(Color.parseColor("#b3000000"));
        // The grid and its adapter are set up before bindContent, which fills the adapter and
        // preselects an item.
        initKindList();
        bindContent();
        // Only handlePurchaseResult uses the view model, and that runs after a server reply, so
        // fetching it last in the constructor is enough.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    private void initKindList() {
        kindAdapter = new SuperRecKindAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvKind.setLayoutManager(layoutManager);
        rvKind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onKindClick(baseQuickAdapter, view, i));
    }

    private void onKindClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only the selection changes here; the purchase itself waits for the buy button.
        kindAdapter.setSelectedPosition(i);
        BuySuperRecBean.ProductsBean bean = kindAdapter.getItem(i);
    }

    private void purchase(View view) {
        // The product is read from the selected position at tap time; when getItem yields null, no
        // request is sent and no loading is shown.
        BuySuperRecBean.ProductsBean product = kindAdapter.getItem(kindAdapter.getSelectedPosition());
        if (product != null) {
            // The consume type is the entry at index 10 of the CoinUseType array resource.
            String consumeType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType)[10];
            String productId = product.getProductId();
            String coinAmount = product.getSalePrice();
            HashMap<String, String> params = MapBuilder.of("productId", productId, "consumeType", consumeType);
            params.put("coinAmount", coinAmount);
            // Account and session ids are added only when stored and non-empty.
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody rb = ApiClient.toFormBody(params);
            // The loading indicator shown here is hidden by the observer on both reply and error.
            LoadingHelper.show(getContext());
            ApiClient.getInstance().checkFlag(rb).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BuySuperRecPopResultObserver(this, product));
        }
    }

    /**
     * Static entry point that lets the observer reach the private result handler.
     */
    public static void dispatchPurchaseResult(BuySuperRecPop pop, int code, String msg, BuySuperRecBean.ProductsBean product) {
        pop.handlePurchaseResult(code, msg, product);
    }

    private void handlePurchaseResult(int code, String msg, final BuySuperRecBean.ProductsBean product) {
        // Replies that arrive after the popup is closed are dropped.
        if (isShowing()) {
            // Code 100 sets the show-dialog and load-more events and closes the popup. Code 112
            // shows msg, opens a coin purchase popup titled from msg and keeps this one open. Any
            // other code goes to serviceException and also keeps it open.
            if (code == 100) {
                sharedViewModel.setShowDialogEvent(true);
                sharedViewModel.setLoadMoreEvent(true);
                dismiss();
            } else if (code == 112) {
                ToastUtils.show(msg);
                if(getContext()!=null){
                    BuyCoinByBCPopup buyCoinPopup = new BuyCoinByBCPopup(getContext());
                    // setTitle changes the title only for an empty msg; otherwise the coin popup
                    // keeps its layout title.
                    buyCoinPopup.setTitle(msg);
                    buyCoinPopup.showPopupWindow();
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    private void bindProducts(BuySuperRecBean datasBean) {
        final List<BuySuperRecBean.ProductsBean> buySuperRecBeanList = datasBean.getProducts();
        // A null or empty list leaves the adapter without data and nothing selected.
        if (buySuperRecBeanList == null || buySuperRecBeanList.isEmpty()) {
            return;
        }
        // For products unchecked, checked, checked, position 1 is selected. The loop stops at the
        // first match, and with none checked the selection is left as it was.
        for (int i = 0; i < buySuperRecBeanList.size(); i++) {
            if (buySuperRecBeanList.get(i).isChecked()) {
                kindAdapter.setSelectedPosition(i);
                break;
            }
        }
        kindAdapter.setNewData(buySuperRecBeanList);
    }

    private void closePopup(View view) {
        dismiss();
    }

    private void openSecondUrl(View view) {
        // The URL comes from the bean given to the constructor; the popup closes after handing it
        // on.
        WebSchemeHandler.handleSkipUrl(context, superRecBean.getSecondButtonGotoUrl(), false);
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_buy_superrec_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    public void bindContent() {
        bindProducts(superRecBean);
        this.initialized = true;
        this.setOutSideDismiss(true);
        this.setBackPressEnable(true);
        Glide.with(context).load(MyApplication.getLoginHead()).into(ivHead);
        tvTitle.setText(superRecBean.getTitle());
        tvContent.setText(superRecBean.getContent());
        // An empty second button name hides the whole second button block; otherwise the sub-label
        // is shown only when it has text.
        if (TextUtils.isEmpty(superRecBean.getSecondButtonName())) {
            ctCancle.setVisibility(View.GONE);
        } else {
            ctCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(superRecBean.getSecondButtonName());
            if (TextUtils.isEmpty(superRecBean.getSecondButtonSubName())) {
                tvCancleSub.setVisibility(View.GONE);
            } else {
                tvCancleSub.setVisibility(View.VISIBLE);
                tvCancleSub.setText(superRecBean.getSecondButtonSubName());
                // Only the sub-label gets a click listener, which opens the second button's URL.
                tvCancleSub.setOnClickListener(view -> openSecondUrl(view));
            }
        }
        // 判断不为空再更改
        if (!TextUtils.isEmpty(superRecBean.getBuyButtonName())) {
            btnSuper.setText(superRecBean.getBuyButtonName());
        }
        ivClose.setOnClickListener(view -> closePopup(view));
        btnSuper.setOnClickListener(view -> purchase(view));
    }
}
