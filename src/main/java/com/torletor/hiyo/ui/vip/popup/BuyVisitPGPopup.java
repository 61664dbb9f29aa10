/*
 * Shows a purchase popup for the VISITED product type. The constructor binds views and requests
 * the popup data, and handleResponse shows the window, fills either a banner carousel or a static
 * header, the pay-method row and a three-column product grid, and selects the first checked
 * product. The couponSelected flag is set from the chosen product's coupon id and flipped by
 * tapping the coupon row. It decides the price button text and whether the purchase handlers send
 * the discounted amount and coupon fields. Both purchase handlers open PayPopupWindow for the
 * adapter's selected product, and closing leads either to a retain popup or to a visit-count
 * request.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.PayMethodBean;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.VisitPopBean;
import com.torletor.hiyo.ui.vip.adapter.VisitPAdapter;
import com.torletor.hiyo.widget.SemiboldItalicTextView;
import com.torletor.hiyo.widget.popup.VisitiedRetainPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;
import app.config2.AppConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageLoader;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class BuyVisitPGPopup extends BasePopupWindow {
    /**
     * These views are filled by ButterKnife.bind in onCreateContentView and stay null until it
     * runs.
     */
    @BindView(R.id.iv_buy_visit_balance_img)
    public ImageView ivBalance;
    @BindView(R.id.tv_buy_visit_balance_desc)
    public TextView tvBalanceDesc;
    @BindView(R.id.ll_buy_visit_balance_container)
    public LinearLayout llBalanceContainer;
    @BindView(R.id.tv_pop_cs_coin_btn)
    public Button tvBtn;
    @BindView(R.id.tv_pop_coin_save)
    public SemiboldItalicTextView tvButtonTips;
    @BindView(R.id.rlv_pop_buy_visit)
    public RecyclerView rlvProducts;
    @BindView(R.id.ctl_pop_buy_visit_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_buy_visit_head)
    public BGABanner banner;
    @BindView(R.id.iv_popup_buy_visit_head) public ImageView ivHead;
    @BindView(R.id.iv_visity_top_head_logo) public CircleImageView ivHeadLogo;
    @BindView(R.id.tv_visity_top_banner_title_head) public TextView tvHeadTitle;
    @BindView(R.id.tv_visity_top_banner_desc_head) public TextView tvHeadDes;
    @BindView(R.id.ct_buy_visitied_pay_method) public ConstraintLayout ctPayMethod;
    @BindView(R.id.iv_buy_visitied_pay_method) public ImageView ivPayMethod;
    @BindView(R.id.tv_buy_visitied_pay_method) public TextView tvPayMethod;

    /**
     * Product grid adapter. Its selected position names the product read by the coupon toggle and
     * both purchase handlers.
     */
    private VisitPAdapter adapter;
    private Observer<HashMap<String, String>> payObserver;
    /**
     * String ids of every product in the last loaded list. Rebuilt on each code-100 response with
     * products, and checked for emptiness before payment starts.
     */
    public List<String> productIds;
    /**
     * Whether the selected product's coupon discount applies. It starts true and is reset for each
     * product in handleResponse and onProductItemClick.
     */
    private boolean couponSelected = true;
    /**
     * handleResponse sets this to false. When it is true, close and back open VisitiedRetainPopup.
     */
    private boolean showRetain = false;
    /**
     * Pay methods from the response, possibly null. An entry is picked through the stored
     * key_paymethod_selected_club index.
     */
    private List<PayMethodBean> payMethods;
    private String from;
    /**
     * from and couponId are added to the request only when non-empty.
     */
    private final String couponId;
    private Context context;
    private String pendingFrom;

    /**
     * The constructor does not show the window; handleResponse does once a code-100 response
     * arrives. initViews dereferences bound views, so it relies on onCreateContentView having run
     * before it.
     */
    public BuyVisitPGPopup(Activity context, String from, String couponId) {
        super(context);
        this.context = context;
        this.from = from;
        this.couponId = couponId;
        initViews(context);
        loadProducts();
        this.setBackgroundColor(Color.parseColor("#f2000000"));
    }


    /**
     * Grid item click. It moves the selection, then rebuilds the coupon row, the tips and the
     * price button from the tapped item, like one step of handleResponse's product loop.
     */
    private void onProductItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        this.adapter.notifyDataSetChanged();
        this.adapter.setSelectedPosition(position);
        VisitPopBean.ProductsBean item = this.adapter.getItem(position);
        if (item != null) {
            // An empty couponId turns the discount off and hides the coupon row. Otherwise the
            // coupon text gets the colored span and the row is shown.
            if (TextUtils.isEmpty(item.getCouponId())) {
                couponSelected = false;
                llBalanceContainer.setVisibility(View.GONE);
            } else {
                couponSelected = true;
                ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                tvBalanceDesc.setText(MyApplication.applyMarkupStyles(item.getCouponText(), color));
                llBalanceContainer.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getButtonDesc())) {
                tvButtonTips.setVisibility(View.GONE);
            } else {
                tvButtonTips.setVisibility(View.VISIBLE);
                tvButtonTips.setText(item.getButtonDesc());
            }

            updatePriceButton(item);
        }
    }

    /**
     * Flips couponSelected and redraws the checkmark and price for the selected product. The
     * coupon row's visibility is left as it is.
     */
    private void onCouponToggle(@NonNull View view) {
        if (couponSelected) {
            couponSelected = false;
        } else {
            couponSelected = true;
        }
        updatePriceButton(adapter.getItem(adapter.getSelectedPosition()));
    }

    /**
     * BGABanner fill callback for each page of item_visity_top_banner_layout. A model that is not
     * a BannersBean leaves the page untouched.
     */
    private void fillBanner(BGABanner banner, View view, Object model, int position) {
        if (model instanceof VisitPopBean.BannersBean) {
            VisitPopBean.BannersBean item = (VisitPopBean.BannersBean) model;
            ImageView img = view.findViewById(R.id.iv_visity_top_banner_img);
            CircleImageView logo = view.findViewById(R.id.iv_visity_top_banner_logo);
            TextView title = view.findViewById(R.id.tv_visity_top_banner_title);
            TextView desc = view.findViewById(R.id.tv_visity_top_banner_desc);

            // A null or empty name becomes an empty title.
            title.setText(TextUtils.isEmpty(item.getBannerName()) ? "" : item.getBannerName());
            String bannerType = item.getAuthorityType();
            String bannerText = !TextUtils.isEmpty(item.getBannerText()) ? item.getBannerText() : "";
            // A null authorityType is treated as an empty type. Types other than VISITED and
            // LIKED load no images but still get title and description.
            switch (bannerType == null ? "" : bannerType) {
                case "VISITED":
                    ImageLoader.with(context)
                            .load(item.getBannerUrl())
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                    ImageLoader.with(context)
                            .load(MyApplication.getLoginHead())
                            .circleCrop()
                            .into(logo);
                    break;
                case "LIKED":
                    ImageLoader.with(context)
                            .load(item.getBannerUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
                            .into(img);
                    ImageLoader.with(context)
                            .load(MyApplication.getLoginHead())
                            .circleCrop()
                            .into(logo);
                    break;
            }

            desc.setText(bannerText);
        }
    }

    /**
     * With the coupon on, this shows the selected icon and the sale price minus the coupon amount.
     * For example, salePrice "30" and couponAmount "5" give the after_discount text, then 25, then
     * the dollar text. Both strings must parse as integers or Integer.parseInt throws
     * NumberFormatException. With the coupon off, it shows the unselected icon and the product's
     * buttonName.
     */
    private void updatePriceButton(VisitPopBean.ProductsBean productsBean) {
        if (couponSelected) {
            Glide.with(context).load(R.mipmap.icon_vip_selected).into(ivBalance);
            int discount = Integer.parseInt(productsBean.getSalePrice()) - Integer.parseInt(productsBean.getCouponAmount());
            tvBtn.setText(context.getString(R.string.after_discount) + discount + context.getString(R.string.dollar));
        } else {
            Glide.with(context).load(R.mipmap.icon_vip_unselected).into(ivBalance);
            tvBtn.setText(productsBean.getButtonName());
        }
    }

    private void updateButtonName(VisitPopBean.ProductsBean productsBean) {
        if (productsBean != null) {
            String name = productsBean.getButtonName();
            if (!TextUtils.isEmpty(name)) {
                tvBtn.setText(name);
            }
        }
    }

    /**
     * Only code 100 takes the display path. Any other code dismisses a showing popup and passes
     * code and message to ExceptionUtils.serviceException.
     */
    private void handleResponse(int code, String msg, VisitPopBean dataServe) {
        if (code == 100) {
            List<VisitPopBean.ProductsBean> data;
            // The window is shown before the data check, so a null or empty product list makes it
            // appear and then dismiss at once.
            if (!isShowing()) {
                showPopupWindow();
            }
            if (dataServe == null || dataServe.getProducts() == null || dataServe.getProducts().isEmpty()) {
                dismiss();
            } else {
                boolean close = dataServe.isClose();
                showRetain = false;
                boolean auto = dataServe.isAutoCarousel();
                // Outside taps and the back key dismiss the popup only when the response allows
                // closing or the app runs in debug mode.
                setOutSideDismiss(close || MyApplication.isDebugMode());
                setBackPressEnable(close || MyApplication.isDebugMode());
                int selectButton = 0;
                payMethods = dataServe.getPayMethodBeans();
                // Zero or one pay method hides the chooser row. Otherwise the stored index is
                // shown, reset to 0 when out of range; for example, a stored 3 with two methods
                // shows method 0.
                if (payMethods == null || payMethods.size() == 0 || payMethods.size() == 1) {
                    ctPayMethod.setVisibility(View.GONE);
                } else {
                    ctPayMethod.setVisibility(View.VISIBLE);
                    int payMethodIndex = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0);
                    if (payMethodIndex >= payMethods.size()) payMethodIndex = 0;
                    Glide.with(context).load(dataServe.getPayMethodBeans().get(payMethodIndex).getPayTypeIcon()).into(ivPayMethod);
                    tvPayMethod.setText(dataServe.getPayMethodBeans().get(payMethodIndex).getPayTypeDesc());
                }
                List<VisitPopBean.BannersBean> banners = dataServe.getBanners();
                if (banners != null && !banners.isEmpty()) {
                    // More than one banner uses the carousel. Exactly one uses the static header.
                    // The list holds at least one entry here, since the else branch reads index 0.
                    if (banners.size() > 1) {
                        banner.setVisibility(View.VISIBLE);
                        ivHead.setVisibility(View.GONE);
                        ivHeadLogo.setVisibility(View.GONE);
                        tvHeadTitle.setVisibility(View.GONE);
                        tvHeadDes.setVisibility(View.GONE);
                        banner.setData(R.layout.item_visity_top_banner_layout, banners, null);
                        // Each carousel page is filled by fillBanner.
                        banner.setAdapter((banner, view, model, position) -> fillBanner(banner, view, model, position));
                        // Auto play starts only when the response enables it. dismiss stops it.
                        if (auto && banners.size() > 1) {
                            banner.startAutoPlay();
                        }
                    } else {
                        // The static header shows the first banner's image, name and text, with
                        // the logged-in user's head as the logo.
                        banner.setVisibility(View.GONE);
                        ivHead.setVisibility(View.VISIBLE);
                        ivHeadLogo.setVisibility(View.VISIBLE);
                        tvHeadTitle.setVisibility(View.VISIBLE);
                        tvHeadDes.setVisibility(View.VISIBLE);
                        Glide.with(context).load(banners.get(0).getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
                        ImageLoader.with(context).load(MyApplication.getLoginHead()).circleCrop().into(ivHeadLogo);
                        tvHeadTitle.setText(banners.get(0).getBannerName());
                        tvHeadDes.setText(banners.get(0).getBannerText());
                    }
                }

                if ((data = dataServe.getProducts()) != null) {
                    // Walks products in order and stops at the first checked one, whose index
                    // becomes the selection. Each visited item overwrites the coupon row and the
                    // tips. If none is checked, the selection stays 0 and the rows are then set
                    // from item 0.
                    for (int i = 0; i < data.size(); i++) {
                        VisitPopBean.ProductsBean item = data.get(i);
                        boolean ok = item.isChecked();
                        if (TextUtils.isEmpty(item.getCouponId())) {
                            couponSelected = false;
                            llBalanceContainer.setVisibility(View.GONE);
                        } else {
                            couponSelected = true;
                            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                            tvBalanceDesc.setText(MyApplication.applyMarkupStyles(item.getCouponText(), color));
                            llBalanceContainer.setVisibility(View.VISIBLE);
                            updatePriceButton(item);
                        }

                        if (TextUtils.isEmpty(dataServe.getProducts().get(i).getButtonDesc())) {
                            tvButtonTips.setVisibility(View.GONE);
                        } else {
                            tvButtonTips.setVisibility(View.VISIBLE);
                            tvButtonTips.setText(dataServe.getProducts().get(i).getButtonDesc());
                        }
                        if (ok) {
                            updatePriceButton(item);
                            selectButton = i;
                            break;
                        }
                    }
                    // After the loop, selectButton is the checked index or 0. If the item there is
                    // unchecked, no product was checked. For example, flags false,false leave 0
                    // and this branch redraws the rows from item 0, while flags false,true stop at
                    // 1 and skip it. get(0) cannot fail here because empty lists were dismissed
                    // above.
                    if (!data.get(selectButton).isChecked()) {
                        VisitPopBean.ProductsBean first = data.get(0);
                        if (TextUtils.isEmpty(first.getCouponId())) {
                            couponSelected = false;
                            llBalanceContainer.setVisibility(View.GONE);
                        } else {
                            couponSelected = true;
                            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                            tvBalanceDesc.setText(MyApplication.applyMarkupStyles(first.getCouponText(), color));
                            llBalanceContainer.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(first.getButtonDesc())) {
                            tvButtonTips.setVisibility(View.GONE);
                        } else {
                            tvButtonTips.setVisibility(View.VISIBLE);
                            tvButtonTips.setText(first.getButtonDesc());
                        }
                        updatePriceButton(first);
                    }
                    // Built from every product in the list, not just the selected one.
                    productIds = new ArrayList<>();
                    for (VisitPopBean.ProductsBean item : data) {
                        productIds.add("" + item.getId());
                    }
                }
                adapter.setSelectedPosition(selectButton);
                adapter.setNewData(data);
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    /**
     * Builds form parameters, adding account and session ids from preferences only when present.
     * It shows the loading indicator, then requests the popup data on the io scheduler and
     * delivers the result on the main thread.
     */
    private void loadProducts() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("from", from);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        LoadingHelper.show(context);
        ApiClient.getInstance().getVisitPop(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<VisitPopBean>>() {
            @Override
            public void onNext(ResultResponse<VisitPopBean> response) {
                // The loading indicator shown above is hidden when a response arrives, whatever
                // its code, or when the request fails.
                LoadingHelper.hide();

                // handleResponse runs on the main thread because of observeOn above.
                handleResponse(response.code, response.msg, response.data);
            }

            @Override
            public void onComplete() {
            }

            // A failed request closes the popup without calling handleResponse.
            @Override
            public void onError(Throwable e) {
                LoadingHelper.hide();
                BuyVisitPGPopup.this.dismiss();
            }
        });
    }

    /**
     * Products are laid out three per row. Item clicks and taps on the coupon row go to
     * onProductItemClick and onCouponToggle.
     */
    private void initViews(Context context) {
        adapter = new VisitPAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(this.context, 3);
        rlvProducts.setLayoutManager(manager);
        rlvProducts.setAdapter(adapter);
        adapter.setOnItemClickListener((@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) -> onProductItemClick(adapter, view, position));
        llBalanceContainer.setOnClickListener((View view) -> onCouponToggle(view));
    }

    /**
     * Runs only when the user is logged in and seeMePopupEnabled is on. Code 100 with data stores
     * the visit count and opens SeeMeSurplusPop, and code 100 with null data does nothing. Any
     * other code stores 0, and request errors are ignored.
     */
    private void checkVisitTimes() {
        if (MyApplication.isLoggedIn() && AppConstants.seeMePopupEnabled) {
            HashMap<String, String> params = new HashMap<>();
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(params);
            ApiClient.getInstance().getSeeMePopup(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>() {
                @Override
                public void onNext(ResultResponse<SeeMePopwonBean> response) {
                    if (response.code == 100) {
                        if (response.data != null) {
                            PreferenceHelper.getInstance().put("key_visit_times", response.data.getTimes());
                            new SeeMeSurplusPop(context, response.data).showPopupWindow();
                        }
                    } else {
                        PreferenceHelper.getInstance().put("key_visit_times", 0);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    public void onPayTypeChanged(String value) {

    }

    /**
     * Builds an observer that logs each payment update and dismisses this popup when its
     * productType is VISITED. The base class then handles the lifecycle owner.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        payObserver = new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> payPrams) {
                Log.e("pay-message-observe", "  payPrams=" + payPrams + "  position==" + "buyVisitedPop");
                if (TextUtils.equals(payPrams.get("productType"), "VISITED")) {
                    BuyVisitPGPopup.this.dismiss();
                }
            }
        };
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stops the banner carousel whenever the popup is dismissed, with a guard for a null banner.
     */
    @Override
    public void dismiss(boolean tryPopupAnim) {
        super.dismiss(tryPopupAnim);
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Purchase button. With the coupon on, payAmount is salePrice minus couponAmount and couponId
     * and couponAmount are added; with it off, payAmount is salePrice as given. PayPopupWindow
     * receives the full pay-method list, and nothing happens when no item is selected.
     */
    @OnClick(R.id.tv_buy_visitied_purchase)
    public void doBuyVisitMethod() {
        int pos = adapter.getSelectedPosition();
        VisitPopBean.ProductsBean cur = adapter.getItem(pos);
        if (cur != null) {
            if (couponSelected) {
                int price = Integer.parseInt(cur.getSalePrice()) - Integer.parseInt(cur.getCouponAmount());
                HashMap<String, String> params = MapBuilder.of("productId", cur.getId() + "", "productType", "VISITED");
                params.put("payAmount", price + "");
                params.put("payProductType", "VISITED");
                params.put("couponId", cur.getCouponId());
                params.put("couponAmount", cur.getCouponAmount());
                if (!TextUtils.isEmpty(from)) {
                    params.put("from", from);
                }
                // productIds is filled in the same handleResponse call that gives the adapter its
                // items, so it is set whenever a selected item exists.
                if (!productIds.isEmpty()) {
                    new PayPopupWindow((Activity) context, params, payMethods);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(context.getString(R.string.please_select_a_product));
                }
            } else {
                String productId = cur.getId() + "";
                String price = cur.getSalePrice();
                HashMap<String, String> params = MapBuilder.of("productId", productId, "productType", "VISITED");
                params.put("payAmount", price);
                params.put("payProductType", "VISITED");
                if (!TextUtils.isEmpty(from)) {
                    params.put("from", from);
                }
                if (!productIds.isEmpty()) {
                    new PayPopupWindow((Activity) context, params, payMethods);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(context.getString(R.string.please_select_a_product));
                }
            }
        }
    }

    /**
     * Tapping the pay-method label also starts payment, with the same parameters as the purchase
     * button. It passes one pay method: the stored index when there are several methods and the
     * index is in range, otherwise the first. For example, three methods with a stored 5 pass
     * method 0.
     */
    @OnClick(R.id.tv_buy_visitied_pay_method)
    public void doBuyVisitP() {
        int pos = adapter.getSelectedPosition();
        VisitPopBean.ProductsBean cur = adapter.getItem(pos);
        if (cur != null) {
            if (couponSelected) {
                int price = Integer.parseInt(cur.getSalePrice()) - Integer.parseInt(cur.getCouponAmount());
                HashMap<String, String> params = MapBuilder.of("productId", cur.getId() + "", "productType", "VISITED");
                params.put("payAmount", price + "");
                params.put("payProductType", "VISITED");
                params.put("couponId", cur.getCouponId());
                params.put("couponAmount", cur.getCouponAmount());
                if (!TextUtils.isEmpty(from)) {
                    params.put("from", from);
                }
                List<PayMethodBean> payMethodBeanList = new ArrayList<>();
                int payMethodIndex = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0);
                // The single chosen method is wrapped in a new list, so PayPopupWindow sees only
                // that option.
                payMethodBeanList.add(payMethods.size() > 1 && payMethodIndex < payMethods.size() ? payMethods.get(payMethodIndex) : payMethods.get(0));
                if (!productIds.isEmpty()) {
                    new PayPopupWindow((Activity) context, params, payMethodBeanList);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(context.getString(R.string.please_select_a_product));
                }
            } else {
                String productId = cur.getId() + "";
                String price = cur.getSalePrice();
                HashMap<String, String> params = MapBuilder.of("productId", productId, "productType", "VISITED");
                params.put("payAmount", price);
                params.put("payProductType", "VISITED");
                if (!TextUtils.isEmpty(from)) {
                    params.put("from", from);
                }
                List<PayMethodBean> payMethodBeanList = new ArrayList<>();
                int payMethodIndex = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0);
                payMethodBeanList.add(payMethods.size() > 1 && payMethodIndex < payMethods.size() ? payMethods.get(payMethodIndex) : payMethods.get(0));
                if (!productIds.isEmpty()) {
                    new PayPopupWindow((Activity) context, params, payMethodBeanList);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(context.getString(R.string.please_select_a_product));
                }
            }
        }
    }

    /**
     * Dismisses first, then either opens the retain popup or asks the server whether to show the
     * visit-count popup.
     */
    @OnClick(R.id.iv_pop_close_icon)
    public void doClose() {
        dismiss();
        if (showRetain) {
            new VisitiedRetainPopup(context, "visited");
        } else {
            checkVisitTimes();
        }
    }

    /**
     * With showRetain set, back opens the retain popup and dismisses. The base class result is
     * returned in every case.
     */
    @Override
    public boolean onBackPressed() {
        if (showRetain) {
            new VisitiedRetainPopup(context, "visited");
            dismiss();
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_buy_visit_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
