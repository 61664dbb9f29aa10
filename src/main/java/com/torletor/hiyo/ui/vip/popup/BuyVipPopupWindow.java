/*
 * Shows a full-screen VIP purchase popup. The popup asks a presenter for offer data, then fills a
 * header banner of authorities, a three-column product grid, a coupon toggle, a pay-method row and
 * a flipping notice strip. The constructor binds views, sets up the grid and listeners, shows a
 * loading indicator and calls requestVipPop; the presenter answers through showVipPop, which shows
 * the window and passes the data to applyPopData. The fields couponAmount, couponId and
 * couponSelected are shared state: updatePrice rewrites every product's sale price in place and
 * sets the purchase button to a per-week, per-month or per-day price. A purchase click builds a
 * parameter map and opens a PayPopupWindow; a VIP pay result seen by the observer opens the first
 * available success popup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseActivity;
import com.torletor.hiyo.library.base.mvp.MyPopupWindow;
import com.torletor.hiyo.model.AuthorityBean;
import com.torletor.hiyo.model.NotifyMsgBean;
import com.torletor.hiyo.model.PayMethodBean;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.model.SuccessPop1Bean;
import com.torletor.hiyo.model.SuccessPop2Bean;
import com.torletor.hiyo.model.SuccessPop3Bean;
import com.torletor.hiyo.model.SuccessPop4Bean;
import com.torletor.hiyo.model.VideoVoBean;
import com.torletor.hiyo.model.VipPopDtoBean;
import com.torletor.hiyo.model.VipProductBean;
import com.torletor.hiyo.ui.vip.adapter.VipKindAdapter;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.torletor.hiyo.widget.SemiboldItalicTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import presenter.VipPopPresenter;

import contract.VipPopContract;

import jp.wasabeef.glide.transformations.BlurTransformation;

import listener.ConfirmClickListener;

import collection.MapBuilder;
import collection.MapBuilder;
import image.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.config2.AppConstants;
import util.PreferenceHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import util.GsonHelper;
import loading.LoadingHelper;
import utils.NumberUtils;
import util.SpanBuilder;

/**
 * Serves as the VIP popup contract's view: presenter25 calls back into showVipPop with the fetched
 * data, and the base popup class supplies the window, the content view and the dismiss handling.
 */
public class BuyVipPopupWindow extends MyPopupWindow<VipPopPresenter> implements VipPopContract.View {

    /**
     * Host activity, used for resources, image loading, the status bar height, and as the parent
     * of the pay and success popups opened from here.
     */
    private Activity activity;
  
    /**
     * Last data handed to showVipPop; it stays null until that callback runs. The back and cancel
     * handlers read the retain URL from it, and onKindItemClick reads product prices and the price
     * display type from it.
     */
    private VipPopDtoBean popDto;
    /**
     * Chooses between the renew label and the open label in updateButtonText; it only changes
     * through setRenewVip.
     */
    private boolean renewVip;
    /**
     * True while every product's sale price has couponAmount subtracted. bindProducts resets it
     * from whether a coupon exists, and onBalanceClick flips it. It must change together with an
     * updatePrice call, because that call is what subtracts the coupon or adds it back.
     */
    private boolean couponSelected = true;
    private TextView cancelButton;

    private ConstraintLayout rootLayout;
    private LinearLayout balanceContainer;
    private ImageView balanceImg;
    private TextView balanceDesc;
    private ImageView couponImg;
    private TextView couponDesc;
    private CountdownView couponCountdown;
    private TextView couponHint;
    private View couponContainer;
    private ViewFlipper noticeFlipper;
    private RecyclerView kindRecycler;
    private VipKindAdapter kindAdapter;
    private ImageView oneKindImg;
    private Button purchaseButton;
    /**
     * Coupon value as an integer string, parsed with Integer.parseInt wherever prices are
     * adjusted; a null or empty value means no coupon is offered.
     */
    private String couponAmount;
    /**
     * The "from" value given to the constructor; it goes into the pop request and, when non-empty,
     * into the payment parameters.
     */
    private String fromSource;
    private String couponId;
    private BGABanner headBanner;
    private SemiboldItalicTextView coinSaveText;
    /**
     * Inflated notification view. It stays null until showNotifyMessage first inflates the stub,
     * and a non-null value stops any later inflation, so at most one notification is built per
     * popup.
     */
    private View notifyStub;
    /**
     * Copied from the pop data; when true, every banner item bind restarts the banner's auto play.
     */
    private boolean autoCarousel;
    private TextView autoHint;
    /**
     * Built during field initialization with this popup as its view, so it already exists when the
     * constructor body sends the request.
     */
    private VipPopContract.Presenter presenter25 = new VipPopPresenter(this);
    /**
     * Pay methods from the pop data. The stored index "key_paymethod_selected_club" picks one of
     * them for display and for the confirm path.
     */
    private List<PayMethodBean> payMethods;
    private ConstraintLayout payMethodLayout;
    private ImageView payMethodIcon;
    private TextView payMethodText;
    /**
     * Receives payment result maps; only results whose productType is "VIP" act on this popup.
     */
    private Observer<HashMap<String, String>> payObserver;
    /**
     * Starts true and is replaced in applyPopData by whether the data carries a non-empty retain
     * URL; when true, the back and cancel actions open that URL.
     */
    private boolean hasRetainUrl = true;
    /**
     * Success popup beans from the pop data; showSuccessPopup opens the first non-null one and
     * hands it the beans that follow it.
     */
    private SuccessPop1Bean successPop1;
    private SuccessPop2Bean successPop2;
    private SuccessPop3Bean successPop3;
    private SuccessPop4Bean successPop4;
    /**
     * 是否不能取消:不能消失掉,在VIP中不能返回
     */
    private boolean noDismiss = false;
    /**
     * IDs of the products bound to the grid, filled in bindProducts; the confirm path refuses to
     * pay with a toast when it is empty.
     */
    private ArrayList<String> productIds;
    private VideoVoBean videoBean;
    private String authorityType;

    /**
     * Same as the four-argument constructor with noDismiss false, so outside taps and back presses
     * then depend on the data's close flag and debug mode.
     */
    public BuyVipPopupWindow(Activity context, String authorityType, String from) {
        this(context, authorityType, from, false);
    }

    /**
     * The setup order matters: bindView must run before initRecycler and bindListeners, because
     * both use the views it looks up. The request is sent last, after everything its callback
     * touches already exists.
     */
    public BuyVipPopupWindow(Activity context, String authorityType, String from, boolean noDismiss) {
        super(context, true);
        this.activity = context;
        this.noDismiss = noDismiss;
        this.authorityType = authorityType;
        this.fromSource = from;
        //设置pop的背景颜色
        if (noDismiss){
            //是不能取消的就透明
            setBackgroundColor(Color.TRANSPARENT);
        }
        setBackgroundColor(Color.parseColor("#f2000000"));
        //绑定布局
        bindView();
        //初始化recyclerview
        initRecycler();
        //绑定监听
        bindListeners();
        //请求数据
        HashMap<String, String> jsonParams = new HashMap<>();
        // authorityType is sent only when non-empty, while "from" is always put, even when it is
        // null or empty.
        if (!TextUtils.isEmpty(authorityType)) {
            jsonParams.put("authorityType", authorityType);
        }
        jsonParams.put("from", from);
        LoadingHelper.show(context);
        presenter25.requestVipPop(jsonParams);
    }

    /**
     * When the data had a retain URL, a back press opens it through WebSchemeHandler, dismisses
     * the popup and consumes the event. Otherwise the base class decides, and applyPopData's
     * setBackPressEnable governs that decision.
     */
    @Override
    public boolean onBackPressed() {
        if (hasRetainUrl) {
            WebSchemeHandler.handleSkipUrl(activity, popDto.getRetainUrl(), false);
            dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Counts how often the popup has shown, but only when the stored club-member value is true for
     * NumberUtils.isTrue. The count is capped at 10000: a stored 10000 stays 10000 instead of
     * becoming 10001.
     */
    private void increaseShowCount() {
        String s = PreferenceHelper.getInstance().getString(AppConstants.buildClubMemberKey());
        if (NumberUtils.isTrue(s)) {
            int showCount = PreferenceHelper.getInstance().getInt(AppConstants.buildVipPopAmountKey(), 0);
            showCount++;
            if (showCount > 10000) {
                showCount = 10000;
            }
            PreferenceHelper.getInstance().putInt(AppConstants.buildVipPopAmountKey(), showCount);
        }
    }

    /**
     * Builds and shows one notification card for the given bean. It inflates the stub, sets the
     * card's top margin to the status bar height when the host is a BaseActivity, fills the
     * avatar, badge, nickname and text, and posts the slide-in after a delay. Nothing happens when
     * the root layout is missing, the bean is null, or a card was already inflated.
     */
    private void showNotifyMessage(NotifyMsgBean bean, long delay) {
        if (rootLayout != null && bean != null && notifyStub == null) {
            notifyStub = ((ViewStub) findViewById(R.id.view_stub_buy_vip)).inflate();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notifyStub.getLayoutParams();
            if (activity instanceof BaseActivity) {
                layoutParams.topMargin = ((BaseActivity) activity).getStatusBarHeight();
            }
            notifyStub.setLayoutParams(layoutParams);
            // INVISIBLE rather than GONE keeps the card laid out, so showStubAnimation can read
            // real top and bottom values for its starting offset.
            notifyStub.setVisibility(View.INVISIBLE);
            notifyStub.setOnClickListener(v -> onStubClicked(v));
            CircleImageView avatar = (CircleImageView) notifyStub.findViewById(R.id.civ_common_notify_avatar);
            ImageView realAuth = (ImageView) notifyStub.findViewById(R.id.civ_common_notify_real_auth);
            TextView nick = (TextView) notifyStub.findViewById(R.id.tv_common_notify_nick);
            TextView content = (TextView) notifyStub.findViewById(R.id.tv_common_notify_content);
            // The avatar loads sharp when the stored flag "key_login_visit_other_right" is true;
            // otherwise it is drawn through BlurTransformation(10).
            if (PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right")) {
                ImageLoader.with(activity).load(bean.getAvatarGif()).into(avatar);
            } else {
                ImageLoader.with(activity).load(bean.getAvatarGif()).transform(new BlurTransformation(10)).into(avatar);
            }
            // The real-person badge shows only when the bean's status equals entry index 2 of the
            // VideoVerifyStatus array. It is otherwise INVISIBLE, so the layout keeps its space.
            if (TextUtils.equals(bean.getRealPersonAuthStatus(),
                    activity.getResources().getStringArray(R.array.VideoVerifyStatus)[2])) {
                realAuth.setVisibility(View.VISIBLE);
            } else {
                realAuth.setVisibility(View.INVISIBLE);
            }
            StringBuilder builder = new StringBuilder();
            builder.append(bean.getNickName());
            // A non-empty distance is appended in brackets; for example, nickname "Ann" with
            // distance "3" reads "Ann(3miles)".
            if (!TextUtils.isEmpty(bean.getDistance())) {
                builder.append("(");
                builder.append(bean.getDistance());
                builder.append("miles");
                builder.append(")");
            }
            nick.setText(builder);
            content.setText(bean.getText());
            // 至少延迟300毫秒再显示
            long showDelay = delay < 300L ? 300L : delay;
            notifyStub.postDelayed(() -> showStubAnimation(), showDelay);
        }
    }

    /**
     * The notice strip advances every 2500 ms and starts on its own once attached. New items slide
     * in from the right and old ones slide out to the left.
     */
    private void setupFlipper() {
        noticeFlipper.setFlipInterval(2500);
        noticeFlipper.setAutoStart(true);
        noticeFlipper.setInAnimation(createSlideAnimation(true));
        noticeFlipper.setOutAnimation(createSlideAnimation(false));
    }

    /**
     * Builds a horizontal slide measured in the view's own width, with no vertical movement. The
     * "in" slide moves from one width to the right back to 0 over 1000 ms; the "out" slide moves
     * from 0 to one width to the left over 500 ms.
     */
    private Animation createSlideAnimation(boolean isIn) {
        Animation slideAnimation = null;

        if (isIn) {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }

        slideAnimation.setDuration(isIn ? 1000 : 500);
        
        return slideAnimation;
    }

    /**
     * Sets the base label from renewVip, then lets a non-empty buttonName replace it; a null or
     * empty name leaves the renew or open label in place.
     */
    private void updateButtonText(String buttonName) {
        String renewVip = activity.getString(R.string.renew_vip_right);
        String openVip = activity.getString(R.string.open_immediately);
        SpanBuilder span = new SpanBuilder();
        if (this.renewVip) {
            span.append(renewVip);
        } else {
            span.append(openVip);
        }
        purchaseButton.setText(span.create());
        if (!TextUtils.isEmpty(buttonName)) {
            purchaseButton.setText(buttonName);
        }
    }

    /**
     * Wires the purchase button, the pay-method row, the cancel button and the countdown end.
     * bindView must have run first, because these views are only looked up there.
     */
    private void bindListeners() {
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(new ConfirmClickListener() {

                @Override
                public void onPrepare() {
                }

                @Override
                public void onConfirm() {
                    // The selected product's sale price already has the coupon subtracted when
                    // couponSelected is true, because updatePrice changed it in place. So
                    // payAmount is the price after the coupon, and couponId and couponAmount are
                    // sent beside it.
                    VipProductBean product = kindAdapter.getItem(kindAdapter.getSelectedPosition());
                    if (product != null) {
                        HashMap<String, String> payParams;
                        if (couponSelected) {
                            String s = product.getSalePrice();
                            // Integer.parseInt throws NumberFormatException when the sale price or
                            // the coupon amount is not a plain integer string.
                            int salePrice = Integer.parseInt(s);
                            int couponPrice = Integer.parseInt(couponAmount);
                            payParams = MapBuilder.of("productId", product.getId(), "payAmount", s);
                            payParams.put("productType", "VIP");
                            payParams.put("payProductType", "VIP");
                            payParams.put("couponId", couponId);
                            payParams.put("couponAmount", couponAmount);
                            if (!TextUtils.isEmpty(fromSource)) {
                                payParams.put("from", fromSource);
                            }
                        } else {
                            payParams = MapBuilder.of("productId", product.getId());
                            payParams.put("payAmount", product.getSalePrice());
                            payParams.put("productType", "VIP");
                            payParams.put("payProductType", "VIP");
                            if (!TextUtils.isEmpty(fromSource)) {
                                payParams.put("from", fromSource);
                            }
                        }
                        ArrayList<PayMethodBean> list = new ArrayList<>();
                        // The stored index is used only when there is more than one method and it
                        // is in range; otherwise the first method is taken. With three methods,
                        // index 2 picks the third and index 5 picks the first. Only that one
                        // method is handed to the pay popup.
                        int pos = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0);
                        if (payMethods == null) {
                            return;
                        }
                        PayMethodBean onePayMethod = payMethods.size() > 1 && pos < payMethods.size() ? payMethods.get(pos) : payMethods.get(0);
                        list.add(onePayMethod);
                        // A toast asks the user to pick a product, and no pay popup opens, when no
                        // product IDs were bound.
                        if (productIds.size() == 0) {
                            com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.please_select_a_product));
                            return;
                        }
                        new PayPopupWindow(activity, payParams, list);
                    }
                }
            });
        }
        payMethodLayout.setOnClickListener(v -> onPurchaseClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        // The countdown view is null-checked before its end listener is set.
        if (couponCountdown!=null){
            couponCountdown.setOnCountdownEndListener(v -> onCountdownEnd(v));
        }
    }

    /**
     * Creates the pay result observer before the base class binds the lifecycle owner. A "VIP"
     * result opens the success chain and dismisses this popup if it is still showing; other
     * product types are ignored.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        payObserver = new Observer<HashMap<String, String>>() {

            @Override
            public void onChanged(HashMap<String, String> payPrams) {
                Log.e("pay-message-observe", "  payPrams=" + payPrams + "  " + "position==" + "butvipPop");
                String productType = payPrams.get("productType");
                if (TextUtils.equals(productType, "VIP")) {
                    showSuccessPopup();
                    if (isShowing())
                    dismiss();
                }
            }
        };
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    /**
     * 显示成功支付弹窗
     */
    public void showSuccessPopup() {
        if (successPop1 != null) {
            new SuccessPop1(activity, successPop1, successPop2, successPop3, successPop4).showPopupWindow();
        } else if (successPop2 != null) {
            new SuccessPop2(activity, successPop2, successPop3, successPop4).showPopupWindow();
        } else if (successPop3 != null) {
            new SuccessPop3(activity, successPop3, successPop4).showPopupWindow();
        } else if (successPop4 != null) {
            new SuccessPop4(activity, successPop4).showPopupWindow();
        }
    }

    private static void onStubClicked(View v) {
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * After the base dismiss, it stops the coupon countdown, stops the flipper and clears its
     * views, and stops banner auto play, checking each view for null first.
     */
    @Override
    public void dismiss(boolean tryPopAnima) {
        super.dismiss(tryPopAnima);
        if (couponCountdown!=null){
            couponCountdown.stop();
        }
        if (noticeFlipper!=null){
            noticeFlipper.stopFlipping();
            noticeFlipper.removeAllViews();
        }
        if (headBanner!=null){
            headBanner.stopAutoPlay();
        }
    }

    /**
     * Slides the card down from above over 300 ms. The start offset is top minus bottom, the
     * negative of its height; for top 24 and bottom 144 it starts at -120 and ends at 0.
     */
    private void showStubAnimation() {
        notifyStub.setVisibility(View.VISIBLE);
        ObjectAnimator
                .ofFloat(notifyStub, View.TRANSLATION_Y, notifyStub.getTop() - notifyStub.getBottom(), 0)
                .setDuration(300)
                .start();
    }

    /**
     * The base popup uses this layout as its content; bindView then finds the child views inside
     * it.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_vip_layout);
    }

    /**
     * Opens the pay popup from the pay-method row with the full payMethods list, while the confirm
     * path passes a single method. It builds the same parameters as the confirm path but proceeds
     * only when fromSource is non-empty.
     */
    private void onPurchaseClick(View v) {
        VipProductBean product = kindAdapter.getItem(kindAdapter.getSelectedPosition());
        if (product != null) {
            HashMap<String, String> payParams;
            if (couponSelected) {
             String s = product.getSalePrice();
                int salePrice = Integer.parseInt(s);
            int couponAmt = Integer.parseInt(couponAmount);
            payParams = MapBuilder.of("productId", product.getId(), "payAmount", s);
                payParams.put("productType","VIP");
                payParams.put("payProductType","VIP");
                payParams.put("couponId", couponId);
                payParams.put("couponAmount", couponAmount);
                if (TextUtils.isEmpty(fromSource)) {
                    return ;
                }
            } else {
                payParams = MapBuilder.of("productId", product.getId());
                payParams.put("payAmount", product.getSalePrice());
                payParams.put("productType","VIP");
                payParams.put("payProductType","VIP");
                if (TextUtils.isEmpty(fromSource)) {
                    return;
                }
            }
            payParams.put("from", fromSource);
            new PayPopupWindow(activity, payParams, payMethods);
        }
    }

    /**
     * Opens the retain URL first when one exists, then dismisses in every case.
     */
    private void onCancelClick(View v) {
        if (hasRetainUrl) {
            WebSchemeHandler.handleSkipUrl(activity, popDto.getRetainUrl(), false);
        }
        dismiss();
    }

    /**
     * Acts only while the popup is showing: it hides the countdown and replaces the hint with the
     * expired-coupon text.
     */
    private void onCountdownEnd(CountdownView cv) {
        if (isShowing()) {
            couponCountdown.setVisibility(View.GONE);
            couponHint.setText(R.string.vip_coupon_expired_desc);
        }
    }

    /**
     * Toggles the coupon and reprices. Because updatePrice subtracts or adds back couponAmount on
     * every product, toggling is symmetric: with price 30 and coupon 5, the price reads 25 while
     * selected, 30 after one tap and 25 again after another.
     */
    private void onBalanceClick(VipPopDtoBean data, View v) {
        couponSelected = !couponSelected;
        updatePrice(data);
    }

    /**
     * Binds one banner page for an AuthorityBean; other models are ignored. A missing name or
     * explain text becomes an empty string. The banner image is cached with DiskCacheStrategy.ALL,
     * and the login avatar goes into the avatar view that matches the authority type.
     */
    private void fillBannerItem(BGABanner banner, View v, Object mo, int pos) {
        if (mo instanceof AuthorityBean) {
            String bannerTitle;
            String bannerDesc;
            AuthorityBean bean = (AuthorityBean) mo;
            ImageView banners = (ImageView) v.findViewById(R.id.iv_vip_top_banner_img);
            CircleImageView myAvatar1 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_logo);
            CircleImageView myAvatar2 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_logo_header);
            CircleImageView myAvatar3 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_logo_visited);
            CircleImageView myAvatar4 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_logo_filter);
            CircleImageView myAvatar5 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_logo_visitied);
            CircleImageView myAvatar6 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_exp_logo);
            CircleImageView myAvatar7 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_left_logo);
            CircleImageView myAvatar8 = (CircleImageView) v.findViewById(R.id.iv_vip_top_banner_right_logo);
            RoundAngleImageFourView myAvatar9 = (RoundAngleImageFourView)v.findViewById(R.id.iv_vip_top_banner_rec_logo);
            TextView title = (TextView) v.findViewById(R.id.tv_vip_top_banner_title);
            TextView desc = (TextView) v.findViewById(R.id.tv_vip_top_banner_desc);
            if (TextUtils.isEmpty(bean.getName())) {
                bannerTitle = "";
            } else {
                bannerTitle = bean.getName();
            }
            title.setText(bannerTitle);

            String authorityType = bean.getAuthorityType();
             if (TextUtils.isEmpty(bean.getExplainText())) {
                bannerDesc = "";
            } else {
                bannerDesc = bean.getExplainText();
            }
            ImageLoader.with(activity).load(bean.getBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(banners);
            // BOOST and HEADER share the same avatar view. A type not listed here loads no avatar,
            // and the page still gets its title, description and banner image.
            switch (authorityType) {
                case "VIP_LABEL":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar1);
                    break;
                case "BOOST":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar2);
                    break;
                case "VISITED":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar3);
                    break;
                case "FILTER":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar4);
                    break;
                case "LIKED":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar5);
                    break;
                case "EXPOSURE":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar6);
                    break;
                case "CHAT":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar7);
                    break;
                case "VMESSAGE":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar8);
                    break;
                case "RECOMMEND":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar9);
                    break;
                case "HEADER":
                    ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(myAvatar2);
                    break;
            }
            desc.setText(bannerDesc);
            if (autoCarousel) {
                headBanner.startAutoPlay();
            }
        }
    }

    /**
     * Selects the tapped product and updates the savings text. It then refreshes the button text
     * by coupon state, and unlike updatePrice it leaves the product prices untouched. With no
     * coupon, the product's button name is shown and couponSelected is cleared; with the coupon
     * on, a per-unit price is shown; with it off, the base label returns.
     */
    private void onKindItemClick(BaseQuickAdapter adapter, View v, int pos) {
        kindAdapter.setSelectedPosition(pos);
        VipProductBean product = kindAdapter.getItem(pos);
        if (product == null) {
            return;
        }
        if (TextUtils.isEmpty(product.getButtonDesc())) {
            coinSaveText.setVisibility(View.GONE);
        } else {
            coinSaveText.setVisibility(View.VISIBLE);
            coinSaveText.setText(product.getButtonDesc());
        }
        if (TextUtils.isEmpty(couponAmount)) {
            updateButtonText(product.getButtonName());
            couponSelected = false;
        } else if (couponSelected) {
            Glide.with(activity).load(R.mipmap.icon_vip_selected).into(balanceImg);
            int position = kindAdapter.getSelectedPosition();
            int price = Integer.parseInt(popDto.getVipProducts().get(position).getSalePrice());
            int buyTimeLevel;
            int validDays = popDto.getVipProducts().get(position).getValidDays();
            // Turns valid days into a count of weeks or months. For example, 7 gives 1, 14 gives
            // 2, 30 gives 1 and 90 gives 3. 365 is not a multiple of 30, so it reaches the
            // explicit 12, and 45 gives 45*12/365 = 1.
            if (validDays < 30 && validDays % 7 == 0) {
                buyTimeLevel = validDays / 7;
            } else if (validDays % 30 == 0) {
                buyTimeLevel = validDays / 30;
            } else if (validDays == 365) {
                buyTimeLevel = 12;
            } else {
                buyTimeLevel = validDays * 12 / 365;
            }
            SpanBuilder span = new SpanBuilder();
            // Type 1 shows the price per week for periods under 30 days and per month otherwise.
            // Price 25 over 7 days divides exactly and shows 25; price 25 over 90 days is 25/3,
            // rounded half up to one decimal as 8.3.
            if (popDto.getShowSinglePriceType() == 1) {
                if (validDays < 30) {
                    if (price % buyTimeLevel == 0) {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(price / buyTimeLevel + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.week));
                    } else {
                        BigDecimal old1 = new BigDecimal(Double.toString(price));
                        BigDecimal old2 = new BigDecimal(Double.toString(buyTimeLevel));
                        double temp4Display = old1.divide(old2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(temp4Display + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.week));
                    }
                } else {
                    if (price % buyTimeLevel == 0) {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(price / buyTimeLevel + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.month));
                    } else {
                        BigDecimal old1 = new BigDecimal(Double.toString(price));
                        BigDecimal old2 = new BigDecimal(Double.toString(buyTimeLevel));
                        double temp4Display = old1.divide(old2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(temp4Display + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.month));
                    }

                }
            } else if (popDto.getShowSinglePriceType() == 2) {
                if (price % validDays == 0) {
                    span.append(activity.getString(R.string.after_the_deducation_only)).append(price / validDays + "")
                            .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.day));
                } else {
                    BigDecimal old1 = new BigDecimal(Double.toString(price));
                    BigDecimal old2 = new BigDecimal(Double.toString(validDays));
                    double temp4Display = old1.divide(old2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double temp4Show = old1.divide(old2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (temp4Show < 0.05) {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append("" + temp4Show)
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.day));
                    } else {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(temp4Display + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.day));
                    }
                }
            } else {
                return;
            }
            purchaseButton.setText(span.create());
        } else {
            Glide.with(activity).load(R.mipmap.icon_vip_unselected).into(balanceImg);
            updateButtonText(null);
        }
    }

    /**
     * Sets up a three-column grid whose item decoration sets every offset to zero. It selects
     * index 1, the second item, by default whether or not noDismiss is set. bindProducts later
     * moves the selection to the first product marked as checked.
     */
    private void initRecycler() {
        kindAdapter = new VipKindAdapter(null, noDismiss);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        kindRecycler.setLayoutManager(layoutManager);
        kindRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    int lastPosition = layoutManager.getItemCount() - 1;
                }
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        kindRecycler.setAdapter(kindAdapter);
        int position = 1;
        if (noDismiss) {
            //如果不能退出,默认选中第二个
            position = 1;
        }

        kindAdapter.setSelectedPosition(position);
        kindAdapter.setOnItemClickListener((adapter, v, pos) -> onKindItemClick(adapter, v, pos));
    }

    /**
     * Binds products and coupon state from fresh data. The first product whose checked flag is
     * true becomes the selection and sets the savings text; later checked products are ignored.
     * The coupon fields are then copied, and the balance row is hidden or shown with red-styled
     * coupon text.
     */
    private void bindProducts(VipPopDtoBean data) {
        List<VipProductBean> products = data.getVipProducts();
        if (products != null && !products.isEmpty()) {
            kindRecycler.setVisibility(View.VISIBLE);
            oneKindImg.setVisibility(View.GONE);
            for (int i = 0; i < products.size(); i++) {
                boolean checked = NumberUtils.toBoolean(products.get(i).getChecked(), false);
                if (checked) {
                    kindAdapter.setSelectedPosition(i);
                    if (TextUtils.isEmpty(data.getVipProducts().get(i).getButtonDesc())) {
                        coinSaveText.setVisibility(View.GONE);
                    } else {
                        coinSaveText.setVisibility(View.VISIBLE);
                        coinSaveText.setText(data.getVipProducts().get(i).getButtonDesc());
                    }
                    break;
                }
            }
            productIds = new ArrayList<>();
            for (VipProductBean b : products) {
                productIds.add(b.getId());
            }
            // The adapter gets the same list object that updatePrice later changes, so
            // notifyDataSetChanged shows the adjusted prices.
            kindAdapter.setNewData(products);
            kindAdapter.setPopDto(data);
            ArrayList<String> ids = new ArrayList<>();
            for (VipProductBean b : products) {
                ids.add(b.getId());
            }
            String[] array = new String[ids.size()];
            ids.toArray(array);
        }
        couponAmount = data.getCouponAmount();
        couponId = data.getCouponId();
        int color = ContextCompat.getColor(activity, R.color.red_fd);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // An empty coupon hides the balance row and clears couponSelected. Otherwise the coupon
        // starts selected, and updatePrice subtracts it once from every product.
        if (TextUtils.isEmpty(couponAmount)) {
            balanceContainer.setVisibility(View.GONE);
            couponSelected = false;
        } else {
            couponSelected = true;
            balanceContainer.setVisibility(View.VISIBLE);
            balanceDesc.setText(MyApplication.applyMarkupStyles(data.getCouponText(), span));
            updatePrice(data);
        }
        balanceContainer.setOnClickListener(v -> onBalanceClick(data, v));
    }

    /* 计算商品价格 */
    public void updatePrice(VipPopDtoBean data) {
        if (couponSelected) {
            Glide.with(activity).load(R.mipmap.icon_vip_selected).into(balanceImg);
            int position = kindAdapter.getSelectedPosition();
            for (int i = 0; i < data.getVipProducts().size(); i++) {
                VipProductBean b = data.getVipProducts().get(i);
                b.setSalePrice("" + (Integer.parseInt(b.getSalePrice()) - Integer.parseInt(couponAmount)));
            }
            kindAdapter.notifyDataSetChanged();
            int price = Integer.parseInt(data.getVipProducts().get(position).getSalePrice());
            int validDays = data.getVipProducts().get(position).getValidDays();
            int buyTimeLevel;
            // The weeks and months count is the same as in onKindItemClick; the per-unit text here
            // is computed from the price after the coupon.
            if (validDays < 30 && validDays % 7 == 0) {
                buyTimeLevel = validDays / 7;
            } else if (validDays % 30 == 0) {
                buyTimeLevel = validDays / 30;
            } else if (validDays == 365) {
                buyTimeLevel = 12;
            } else {
                buyTimeLevel = validDays * 12 / 365;
            }
            SpanBuilder span = new SpanBuilder();
            if (data.getShowSinglePriceType() == 1) {
                if (validDays < 30) {
                    if (price % buyTimeLevel == 0) {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(price / buyTimeLevel + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.week));
                    } else {
                        BigDecimal old1 = new BigDecimal(Double.toString(price));
                        BigDecimal old2 = new BigDecimal(Double.toString(buyTimeLevel));
                        double temp4Display = old1.divide(old2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(temp4Display + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.week));
                    }
                } else {
                    if (price % buyTimeLevel == 0) {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(price / buyTimeLevel + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.month));
                    } else {
                        BigDecimal old1 = new BigDecimal(Double.toString(price));
                        BigDecimal old2 = new BigDecimal(Double.toString(buyTimeLevel));
                        double temp4Display = old1.divide(old2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(temp4Display + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.month));
                    }

                }
            } else if (data.getShowSinglePriceType() == 2) {
                if (price % validDays == 0) {
                    span.append(activity.getString(R.string.after_the_deducation_only)).append(price / validDays + "")
                            .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.day));
                } else {
                    BigDecimal old1 = new BigDecimal(Double.toString(price));
                    BigDecimal old2 = new BigDecimal(Double.toString(validDays));
                    double temp4Display = old1.divide(old2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double temp4Show = old1.divide(old2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (temp4Show < 0.05) {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append("" + temp4Show)
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.day));
                    } else {
                        span.append(activity.getString(R.string.after_the_deducation_only)).append(temp4Display + "")
                                .append(activity.getString(R.string.dollar) + "/" + activity.getString(R.string.day));
                    }
                }
            } else {
                return;
            }
            purchaseButton.setText(span.create());
        } else {
            Glide.with(activity).load(R.mipmap.icon_vip_unselected).into(balanceImg);
            updateButtonText(null);
            if (couponAmount == null) {
                return;
            }
            for (int i = 0; i < data.getVipProducts().size(); i++) {
                VipProductBean b = data.getVipProducts().get(i);
                int beforePrice = Integer.parseInt(b.getSalePrice());
                b.setSalePrice("" + (beforePrice + Integer.parseInt(couponAmount)));
            }
            kindAdapter.notifyDataSetChanged();
        }
    }

    /**
     * bindProducts runs first, so the selection and coupon state are set before the button text is
     * chosen below. The retain URL, the success beans and the close flag are copied into fields
     * for later handlers.
     */
    private void applyPopData(VipPopDtoBean data) {
        bindProducts(data);
        autoCarousel = data.isAutoCarousel();
        hasRetainUrl = !TextUtils.isEmpty(data.getRetainUrl());
        successPop1 = data.getSuccessPop1();
        successPop2 = data.getSuccessPop2();
        successPop3 = data.getSuccessPop3();
        successPop4 = data.getSuccessPop4();
        boolean close = NumberUtils.toBoolean(data.getClose(), false);
        // With noDismiss set, outside taps and back presses are both disabled. Otherwise both are
        // enabled only in debug mode or when the data's close flag is true.
        if (noDismiss) {
            //如果是不能被消失掉,就把事件屏蔽掉
            setOutSideDismiss(false);
            setBackPressEnable(false);
        } else {
            setOutSideDismiss(MyApplication.isDebugMode() || close);
            setBackPressEnable(MyApplication.isDebugMode() || close);
        }
        payMethods = data.getPayMethods();
        // The pay-method row shows only for two or more methods. It displays the stored index,
        // which falls back to 0 when out of range: index 3 with two methods shows the first.
        if (payMethods == null || payMethods.size() == 0 || payMethods.size() == 1) {
            payMethodLayout.setVisibility(View.GONE);
        } else {
            payMethodLayout.setVisibility(View.VISIBLE);
            int pos = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0);
            if (pos >= payMethods.size()) pos = 0;
            Glide.with(activity).load(data.getPayMethods().get(pos).getPayTypeIcon()).into(payMethodIcon);
            payMethodText.setText(data.getPayMethods().get(pos).getPayTypeDesc());
        }
        List<AuthorityBean> authorities = data.getAuthorities();
        if (authorities != null) {
            headBanner.setData(R.layout.item_vip_top_banner_layout, authorities, null);
            headBanner.setAdapter((banner, itemView, model, position) -> {
                fillBannerItem(banner, itemView, model, position);
            });
        }
        // A non-empty button name on the selected product replaces whatever text updatePrice just
        // put on the button.
        VipProductBean product = kindAdapter.getItem(kindAdapter.getSelectedPosition());
        if (product != null && !TextUtils.isEmpty(product.getButtonName())) {
            updateButtonText(product.getButtonName());
        }
        showNoticeBarrage(data);
    }

    /**
     * Fills the notice strip from a JSON string stored under "load_file_bean". The show count is
     * raised before the flipper is checked, so it grows even when no notices are shown. It returns
     * early when notices are off, the flipper is missing, or no notices are saved.
     */
    private void showNoticeBarrage(VipPopDtoBean data) {
        if (!data.isShowNotices()) {
            return;
        }
        increaseShowCount();
        if (noticeFlipper == null) {
            return;
        }
        noticeFlipper.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        String chatLoadFileBeanStr = PreferenceHelper.getInstance().getString("load_file_bean");
        SaveBean chatLoadFileBean = GsonHelper.getInstance().fromJson(chatLoadFileBeanStr, SaveBean.class);
        if (chatLoadFileBean == null || chatLoadFileBean.getVipNotices() == null || chatLoadFileBean.getVipNotices().size() == 0) {
            return;
        }
        List<SaveBean.VipNoticesBean> list = chatLoadFileBean.getVipNotices();
        // Shuffling the parsed list in place gives a new notice order each time this runs.
        Collections.shuffle(list);
        for (int i = 0; i < list.size(); i++) {
            SaveBean.VipNoticesBean item = list.get(i);
            String avatarGif = item.getAvatarGif();
            String nickName = item.getNickName();
            String action = item.getAction();
            String time = item.getTime();
            View view = layoutInflater.inflate(R.layout.vip_chat_barrage_layout, null);
            CircleImageView avatarIcon = view.findViewById(R.id.civ_vip_chat_barrage_avatar);
            TextView tv_txt = view.findViewById(R.id.tv_vip_chat_barrage_txt);
            ImageLoader.with(getContext()).load(avatarGif).into(avatarIcon);
            // The text is nickname, a space, then time and action joined with no space between
            // them.
            tv_txt.setText(nickName + " " + time + action);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            noticeFlipper.addView(view, params);
        }
        noticeFlipper.startFlipping();
    }

    /**
     * Looks up every view once and hides the coupon container and coupon description up front. It
     * then configures the flipper and sets the base button label, which reads as the open label
     * because renewVip is still false here.
     */
    private void bindView() {
        rootLayout = findViewById(R.id.ctl_pop_buy_vip_root);
        noticeFlipper = findViewById(R.id.flipper_buy_vip);
        couponContainer = findViewById(R.id.ll_buy_vip_coupon_container);
        balanceContainer = (LinearLayout) findViewById(R.id.ll_buy_vip_balance_container);
        balanceDesc = findViewById(R.id.tv_buy_vip_balance_desc);
        balanceImg = (ImageView) findViewById(R.id.iv_buy_vip_balance_img);
        couponImg = findViewById(R.id.iv_buy_vip_coupon_img);
        couponDesc = findViewById(R.id.tv_buy_vip_coupon_desc);
        couponCountdown = findViewById(R.id.cdv_buy_vip_coupon_count);
        couponHint = findViewById(R.id.tv_buy_vip_coupon_hint);
        couponContainer.setVisibility(View.GONE);
        couponDesc.setVisibility(View.GONE);
        kindRecycler = findViewById(R.id.rv_buy_vip_kind);
        oneKindImg = findViewById(R.id.iv_buy_vip_one_kind);
        purchaseButton = findViewById(R.id.btn_buy_vip_purchase);
        cancelButton = findViewById(R.id.btn_buy_vip_cancle);
        headBanner = findViewById(R.id.banner_popup_buy_vip_head);
        autoHint = findViewById(R.id.tv_buy_vip_auto_hint);
        coinSaveText = (SemiboldItalicTextView) findViewById(R.id.tv_pop_coin_save);
        payMethodLayout = findViewById(R.id.ct_buy_vip_pay_method);
        payMethodIcon = findViewById(R.id.iv_buy_vip_pay_method);
        payMethodText = findViewById(R.id.tv_buy_vip_pay_method);
        setupFlipper();
        updateButtonText(null);
    }

    /**
     * Called by the presenter with the fetched data. It shows the window first, then dismisses it
     * again when the data is null or has no products. popDto is assigned even in that case.
     */
    @Override
    public void showVipPop(VipPopDtoBean data) {
        if (!isShowing()) {
            showPopupWindow();
        }
        popDto = data;
        if (data == null || data.getVipProducts() == null || data.getVipProducts().isEmpty()) {
            dismiss();
        } else {
            applyPopData(data);
        }

    }

    public boolean isRenewVip() {
        return renewVip;
    }

    /**
     * Updates the label at once from the selected product's button name, or from the base renew or
     * open label when there is no product or no name.
     */
    public void setRenewVip(boolean renewVip) {
        this.renewVip = renewVip;
        VipProductBean product = kindAdapter.getItem(kindAdapter.getSelectedPosition());
        updateButtonText(product == null ? null : product.getButtonName());
    }
}
