/*
 * Shows a club-membership purchase popup and keeps an IM message carousel alongside it. The
 * constructor registers on EventBusUtil, subscribes to incoming IM messages, turns IM
 * notifications off, builds the carousel and asks the presenter for data. showPopData binds the
 * returned bean into one of four layouts, shows the window and replays recent messages. Buy clicks
 * build a parameter map and open PayPopupWindow, and a CLUBMEMBER result leads to showSuccessPops.
 * The static queue, message type, carousel and activity are shared by all instances, and dismiss
 * undoes the constructor's registrations.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.ActivatePopBean;
import com.torletor.hiyo.model.PayMethodBean;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;
import com.torletor.hiyo.nimkit.extension.TipsAttachment;
import com.torletor.hiyo.widget.popup.CarouselMessagePopup;
import com.torletor.hiyo.widget.popup.ShockPop;
import com.torletor.hiyo.widget.popup.WechatStrongPop;

import de.hdodenhof.circleimageview.CircleImageView;

import contract.ActivatePopContract;

import app.flipper.FlipperViews;

import event.EventBusUtil;
import event.PopupEventListener;

import presenter.ActivatePopPresenter;

import util.GsonHelper;
import util.SpanBuilder;

import util.PreferenceHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClubPopupWindowNew extends BasePopupWindow implements ActivatePopContract.View, PopupEventListener {
    public static boolean sEnabled;
    /**
     * Shared by every instance. It is only appended to here, by receiveMessageObserver and
     * queryRecentMessages, and getMessageQueue hands out this same list.
     */
    private static List<IMMessage> messageQueue = new ArrayList<>();
    /**
     * Null until showPopData gets a non-null bean. onBuyClick and onOtherPayClick return early
     * while it is null.
     */
    private ActivatePopBean activatePop;
    private ActivatePopContract.Presenter presenter;
    /**
     * Layout variant taken from the bean: "B", "A", "HEADER", or any other value for the image
     * layout. Non-empty values are also sent as "from" in the payment parameters.
     */
    private String type;
    /**
     * The fields below are injected by ButterKnife.bind in onCreateContentView.
     */
    @BindView(R.id.btn_pop_club_old)
    public ConstraintLayout btnPopClubOld;
    @BindView(R.id.cv_tv_pop_club_count_count)
    public CountdownView ctCount;
    @BindView(R.id.ct_pop_club_header)
    public ConstraintLayout ctHeader;
    @BindView(R.id.ct_pop_club_header_btn)
    public ConstraintLayout ctHeaderBtn;
    @BindView(R.id.cv_tv_pop_club_count_header_count)
    public CountdownView ctHeaderCount;
    @BindView(R.id.ct_pop_club_img)
    public ConstraintLayout ctImg;
    @BindView(R.id.ct_pop_club_type)
    public ConstraintLayout ctType;
    @BindView(R.id.ctl_pop_club_old_container)
    public ConstraintLayout ctlPopClubOldContainer;
    @BindView(R.id.ctl_pop_club_old_top_root)
    public ConstraintLayout ctlPopClubOldTopRoot;
    /**
     * 动画翻转容器
     */
    @BindView(R.id.flipper_pop_club_old)
    public ViewFlipper flipper;
    @BindView(R.id.iv_pop_club_btn_icon)
    public ImageView ivBtnIcon;
    @BindView(R.id.iv_pop_club_old_dismiss)
    public ImageView ivDismiss;
    @BindView(R.id.iv_pop_club_header_1)
    public CircleImageView ivHeader1;
    @BindView(R.id.iv_pop_club_header_2)
    public CircleImageView ivHeader2;
    @BindView(R.id.iv_pop_club_header_3)
    public CircleImageView ivHeader3;
    @BindView(R.id.iv_pop_club_header_4)
    public CircleImageView ivHeader4;
    @BindView(R.id.iv_pop_club_header_5)
    public CircleImageView ivHeader5;
    @BindView(R.id.iv_pop_club_old)
    public ImageView ivPopClubOld;
    @BindView(R.id.iv_pop_club_old_check_permission)
    public ImageView ivPopClubOldCheckPermission;
    @BindView(R.id.iv_pop_club_type_img)
    public ImageView ivType;
    @BindView(R.id.rl_pop_club_count)
    public RelativeLayout rlCount;
    @BindView(R.id.rl_pop_club_header_count)
    public RelativeLayout rlHeaderCount;
    @BindView(R.id.tv_pop_club_btn_name)
    public TextView tvBtnName;
    @BindView(R.id.tv_pop_club_btn_other)
    public TextView tvBtnOther;
    @BindView(R.id.tv_pop_club_count)
    public TextView tvCount;
    @BindView(R.id.tv_pop_club_header_content)
    public TextView tvHeaderContent;
    @BindView(R.id.tv_pop_club_header_count)
    public TextView tvHeaderCount;
    @BindView(R.id.tv_pop_club_header_current)
    public TextView tvHeaderCurrent;
    @BindView(R.id.tv_pop_club_header_origin)
    public TextView tvHeaderOrigin;
    @BindView(R.id.tv_pop_club_old_market)
    public TextView tvMarket;
    @BindView(R.id.tv_pop_club_old_des)
    public TextView tvPopClubOldDes;
    @BindView(R.id.tv_pop_club_old_favorable)
    public TextView tvPopClubOldFavorable;
    @BindView(R.id.tv_pop_club_old_original_price)
    public TextView tvPopClubOldOriginalPrice;
    @BindView(R.id.tv_pop_club_old_price)
    public TextView tvPopClubOldPrice;
    @BindView(R.id.tv_pop_club_old_title)
    public TextView tvPopClubOldTitle;
    @BindView(R.id.tv_pop_club_header_title)
    public TextView tvTitle;
    /**
     * Per-instance flag, starting true. The first qualifying incoming message shows the whole
     * queue and sets it to false, and later messages are shown one at a time.
     */
    private boolean canShowNow = true;

    /**
     * Copied from the bean in showPopData. The carousel code only shows messages when it is 1 or
     * 3.
     */
    private static int topMsgType;
    /**
     * Replaced by initCarousel each time an instance is constructed, so it belongs to the most
     * recent instance.
     */
    private static CarouselMessagePopup carouselPopup;
    /**
     * Built in bindLifecycleOwner. It reacts to payment parameter maps.
     */
    private androidx.lifecycle.Observer<HashMap<String, String>> payObserver;
    /**
     * Set by observeMessages in the constructor and used again by dismiss to unregister
     * receiveMessageObserver.
     */
    private MsgServiceObserve msgServiceObserve;
    /**
     * Activity of the most recently constructed instance. Glide loads, string lookups and the
     * static helpers all go through it.
     */
    private static Activity sActivity;

    /**
     * Returns the live shared queue rather than a copy, as a raw List.
     */
    public static List getMessageQueue() {
        return messageQueue;
    }

    /**
     * Created in showPopData with the single product id. The click handlers refuse to open payment
     * while it is empty.
     */
    private List<String> productIds;

    /**
     * Adding this to EventBusUtil's listeners is how isClubPopupShowing finds the instance and how
     * onPopupEvent receives results.
     */
    private void registerPopup() {
        EventBusUtil.register(this);
    }

    public static CarouselMessagePopup getCarouselPopup() {
        return carouselPopup;
    }

    /**
     * The main button pays with one pre-selected method, and the "other" link offers every method.
     */
    private void bindClickListeners() {
        btnPopClubOld.setOnClickListener(this::onBuyClick);
        tvBtnOther.setOnClickListener(this::onOtherPayClick);
    }

    public static int getTopMsgType() {
        return topMsgType;
    }

    /**
     * Closability: during online audit the popup is always closable, otherwise the bean decides.
     * When it is not closable, outside taps and back are disabled, except in debug mode where both
     * are re-enabled.
     */
    private void bindPopData(ActivatePopBean bean) {
        boolean isClose = (!MyApplication.isOnlineAudit()) ? bean.isClose() : true;
        if (isClose) {
            ivDismiss.setVisibility(View.VISIBLE);
        } else {
            ivDismiss.setVisibility(View.INVISIBLE);
        }
        if (!isClose) {
            setOutSideDismiss(false);
            setBackPressEnable(false);
            if (MyApplication.isDebugMode()) {
                setOutSideDismiss(true);
                setBackPressEnable(true);
            }
        } else {
            setOutSideDismiss(true);
            setBackPressEnable(true);
        }
        // Picks the layout. "B" shows the type block plus marketing text highlighted in #FE4567,
        // and "A" shows the type block only. "HEADER" shows the header block, and any other value
        // shows the image block.
        type = bean.getType();
        if (type.equals("B")) {
            tvMarket.setVisibility(View.VISIBLE);
            ForegroundColorSpan foreground = new ForegroundColorSpan(Color.parseColor("#FE4567"));
            tvMarket.setText(MyApplication.applyMarkupStyles(bean.getMarketingText(), foreground));
            ctType.setVisibility(View.VISIBLE);
            ctHeader.setVisibility(View.GONE);
            ctImg.setVisibility(View.GONE);
        } else if (type.equals("A")) {
            ctType.setVisibility(View.VISIBLE);
            tvMarket.setVisibility(View.GONE);
            ctImg.setVisibility(View.GONE);
            ctHeader.setVisibility(View.GONE);
        } else if (type.equals("HEADER")) {
            ctType.setVisibility(View.GONE);
            ctImg.setVisibility(View.GONE);
            ctHeader.setVisibility(View.VISIBLE);
            // Loads into a CustomTarget so the drawable can become the ConstraintLayout's
            // background; a plain ImageView target is not possible here.
            Glide.with(sActivity).load(bean.getBackgroundImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ctHeader.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            List<String> otherAvatars = bean.getOtherAvatars();
            // Only lists of 1, 3 or 5 avatars are handled, and other sizes leave the avatar
            // visibility as the layout sets it. The first avatar always goes to slot 3, and the
            // rest fill the outer slots. Example: [a,b,c] gives slot 2 = b, slot 3 = a, slot 4 =
            // c.
            if (otherAvatars != null && otherAvatars.size() != 0) {
                if (otherAvatars.size() == 1) {
                    ivHeader1.setVisibility(View.GONE);
                    ivHeader2.setVisibility(View.GONE);
                    ivHeader3.setVisibility(View.VISIBLE);
                    ivHeader4.setVisibility(View.GONE);
                    ivHeader5.setVisibility(View.GONE);
                    Glide.with(sActivity).load(otherAvatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader3);
                } else if (otherAvatars.size() == 3) {
                    ivHeader1.setVisibility(View.GONE);
                    ivHeader2.setVisibility(View.VISIBLE);
                    ivHeader3.setVisibility(View.VISIBLE);
                    ivHeader4.setVisibility(View.VISIBLE);
                    ivHeader5.setVisibility(View.GONE);
                    Glide.with(sActivity).load(otherAvatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader3);
                    Glide.with(sActivity).load(otherAvatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader2);
                    Glide.with(sActivity).load(otherAvatars.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader4);
                } else if (otherAvatars.size() == 5) {
                    ivHeader1.setVisibility(View.VISIBLE);
                    ivHeader2.setVisibility(View.VISIBLE);
                    ivHeader3.setVisibility(View.VISIBLE);
                    ivHeader4.setVisibility(View.VISIBLE);
                    ivHeader5.setVisibility(View.VISIBLE);
                    Glide.with(sActivity).load(otherAvatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader3);
                    Glide.with(sActivity).load(otherAvatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader2);
                    Glide.with(sActivity).load(otherAvatars.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader4);
                    Glide.with(sActivity).load(otherAvatars.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader1);
                    Glide.with(sActivity).load(otherAvatars.get(4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeader5);
                }
            }

            ForegroundColorSpan foreground = new ForegroundColorSpan(Color.parseColor("#F76432"));
            tvHeaderContent.setText(MyApplication.applyMarkupStyles(bean.getContent(), foreground));

            // A zero value shows the "offer ended" text without a countdown. A positive value
            // starts the countdown in milliseconds, so 90 s becomes 90000 ms. A negative value
            // leaves the count row as it was.
            if (bean.getLeftSeconds() == 0) {
                rlHeaderCount.setVisibility(View.VISIBLE);
                tvHeaderCount.setText(sActivity.getString(R.string.offer_is_end));
                ctHeaderCount.setVisibility(View.GONE);
            } else if (bean.getLeftSeconds() > 0) {
                rlHeaderCount.setVisibility(View.VISIBLE);
                ctHeaderCount.setVisibility(View.VISIBLE);
                ctHeaderCount.start(bean.getLeftSeconds() * 1000);
                ctHeaderCount.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // When the timer runs out it is swapped for the "offer ended" text. The
                        // text is fetched through the static getActivity.
                        ctHeaderCount.setVisibility(View.GONE);
                        tvHeaderCount.setText(getActivity().getString(R.string.offer_is_end));
                    }
                });
            }
            ctHeader.setOnClickListener(this::onHeaderClick);
        } else {
            ctType.setVisibility(View.GONE);
            ctHeader.setVisibility(View.GONE);
            ctImg.setVisibility(View.VISIBLE);
            // The image layout reuses backgroundImgUrl as the picture. A tap on it starts payment
            // through onIconClick.
            Glide.with(sActivity).load(bean.getBackgroundImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivType);
            ivType.setOnClickListener(this::onIconClick);
            if (bean.getLeftSeconds() == 0) {
                rlCount.setVisibility(View.VISIBLE);
                tvCount.setText(sActivity.getString(R.string.offer_is_end));
                ctCount.setVisibility(View.GONE);
            } else if (bean.getLeftSeconds() > 0) {
                rlCount.setVisibility(View.VISIBLE);
                ctCount.setVisibility(View.VISIBLE);
                ctCount.start(bean.getLeftSeconds() * 1000);
                ctCount.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        ctCount.setVisibility(View.GONE);
                        tvCount.setText(getActivity().getString(R.string.offer_is_end));
                    }
                });
            }
        }
        // Captured here so the permission-icon lambda below can open the explain popup with it.
        String explain = bean.getExplainImgUrl();
        String str = bean.getProduct().getSalePrice();
        // split takes a regex, so the dot is escaped, because a bare "." would match every
        // character. Example: "29.90" is shown as the currency string followed by "29", "." and
        // "90". A price without a dot is shown as is, with no currency prefix.
        if (str.contains(".")) {
            String[] split = str.split("\\.");
            SpanBuilder sb = new SpanBuilder();
            sb.append(sActivity.getString(R.string.money));
            sb.append(split[0]).append(".");
            sb.append(split[1]);
            tvPopClubOldPrice.setText(sb.build());
        } else {
            tvPopClubOldPrice.setText(str);
        }

        List<PayMethodBean> payMethodBeans = bean.getPayMethods();
        // With two or more methods, the button shows the method saved under
        // "key_paymethod_selected_club" (default 0), and the "other" link appears. An out-of-range
        // index falls back to 0: with 2 methods and a saved 3, method 0 is used.
        if (payMethodBeans != null && payMethodBeans.size() > 1) {
            int getPayId = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0);
            if (getPayId >= payMethodBeans.size()) getPayId = 0;
            tvBtnName.setText(payMethodBeans.get(getPayId).getPayTypeDesc());
            Glide.with(sActivity).load(payMethodBeans.get(getPayId).getPayTypeIcon()).into(ivBtnIcon);
            ivBtnIcon.setVisibility(View.VISIBLE);
            tvBtnOther.setVisibility(View.VISIBLE);
        } else {
            // With zero or one pay method, the button shows the bean's own button name, and the
            // icon and the "other" link are hidden.
            tvBtnName.setText(bean.getButtonName());
            ivBtnIcon.setVisibility(View.GONE);
            tvBtnOther.setVisibility(View.GONE);
        }

        // Both description parts use the same #333333 color.
        SpanBuilder sb = new SpanBuilder();
        sb.appendColored(sActivity.getString(R.string.free_delivery), Color.parseColor("#333333"))
                .appendColored(sActivity.getString(R.string.local_tyrant_privileges), Color.parseColor("#333333"));
        tvPopClubOldDes.setText(sb.build());
        // Strikes through the original price.
        tvPopClubOldOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ivPopClubOldCheckPermission.setOnClickListener(v -> onExplainClick(explain, v));
        // Only visibility is set here. The notice content is filled in later by showPopData.
        if (bean.isShowNotices()) flipper.setVisibility(View.VISIBLE);
        else flipper.setVisibility(View.GONE);
    }

    /**
     * Static accessor for canShowNow, used by receiveMessageObserver.
     */
    public static boolean isQueueEnabled(ClubPopupWindowNew clubPopupWindow) {
        return clubPopupWindow.canShowNow;
    }

    /**
     * Sets canShowNow and returns the value just set.
     */
    public static boolean setQueueEnabled(ClubPopupWindowNew clubPopupWindow, boolean b) {
        clubPopupWindow.canShowNow = b;
        return b;
    }

    /**
     * Does nothing, not even dismiss, when the activity is null or destroyed. Otherwise it shows
     * the third and/or fourth success popup when the bean carries one, then dismisses this popup
     * with full teardown.
     */
    private void showSuccessPops() {
        if (ClubPopupWindowNew.sActivity != null && !ClubPopupWindowNew.sActivity.isDestroyed()) {
            if (activatePop != null && activatePop.getPop3() != null) {
                new BuyClubSuccessPopup3(ClubPopupWindowNew.sActivity, activatePop.getPop3()).showPopupWindow();
            }
            if (activatePop != null && activatePop.getPop4() != null) {
                new BuyClubSuccessPopup4(ClubPopupWindowNew.sActivity, activatePop.getPop4()).showPopupWindow();
            }
            dismiss();
        }
    }

    private void setupFlipper() {
        // Flips every 2000 ms and starts automatically once attached.
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(createFlipAnimation(true));
        flipper.setOutAnimation(createFlipAnimation(false));
    }

    public static void initCarousel() {
        // Needs sActivity to be set first, which the constructor does before calling it.
        carouselPopup = new CarouselMessagePopup(sActivity);
    }

    /**
     * Entering items slide up from two of their own heights below into place while fading in, over
     * 1000 ms. Leaving items slide up by one height while fading out, over 500 ms. The set's
     * duration is applied to both children, and the fill flags hold the start and end positions.
     */
    private Animation createFlipAnimation(boolean isIn) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(isIn ? 1000 : 500);  //动画持续时间

        Animation translate;
        Animation alpha;
        if (isIn) {
            translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translate.setFillEnabled(true);
            translate.setFillAfter(true);
            translate.setFillBefore(true);
            alpha = new AlphaAnimation(0.0f, 1.0f);
        } else {
            translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
            translate.setFillEnabled(true);
            translate.setFillAfter(true);
            translate.setFillBefore(true);
            alpha = new AlphaAnimation(1.0f, 0.0f);
        }

        //通过AnimationSet将Alpha动画和平移动画结合起来
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        return animationSet;
    }

    /**
     * Returns true while any ClubPopupWindowNew is registered on the event bus. That covers the
     * span from construction until dismiss removes it, which can include time before the window is
     * actually shown.
     */
    public static boolean isClubPopupShowing() {
        List<PopupEventListener> events = EventBusUtil.getListeners();
        if (events.isEmpty()) return false;
        else {
            for (int i = 0; i < events.size(); i++) {
                PopupEventListener listener = events.get(i);
                if (listener instanceof ClubPopupWindowNew) {
                    return true;
                }
            }
            return false;
        }
    }

    public ClubPopupWindowNew(Activity activity) {
        super(activity);
        // Must be set before initCarousel and before any click or Glide call, since those read the
        // static field.
        sActivity = activity;
        presenter = new ActivatePopPresenter(this, activity);
        // ARGB with alpha 0xF2 (242/255, about 95 %) gives an almost opaque black backdrop.
        setBackgroundColor(Color.parseColor("#f2000000"));
        bindView();
        bindClickListeners();
        registerPopup();
        observeMessages(true);
        initCarousel();
        // Notifications stay off while the popup exists, and dismiss turns them back on.
        NIMClient.toggleNotification(false);
        // showPopData shows the popup once the data arrives.
        presenter.requestActivatePop();
    }

    /**
     * The close icon stays hidden until bindPopData decides whether the popup may be closed.
     */
    private void bindView() {
        ivDismiss.setVisibility(View.INVISIBLE);
        setupFlipper();
        ivDismiss.setOnClickListener(this::onDismissClick);
    }

    private void onDismissClick(View view) {
        dismiss();
    }


    /**
     * Sends one method: the saved index when there are two or more methods and the index is in
     * range, otherwise the first. Example: with methods [x,y], a saved 1 picks y and a saved 5
     * picks x. Unlike the other handlers, it does not add "from".
     */
    private void onBuyClick(View view) {
        if (activatePop == null) return;

        HashMap<String, String> pays = new HashMap<>();
        pays.put("productId", activatePop.getProduct().getProductId() + "");
        pays.put("productType", "CLUBMEMBER");
        pays.put("payAmount", activatePop.getProduct().getSalePrice());
        pays.put("payProductType", "CLUBMEMBER");
        List<PayMethodBean> payTypeList = new ArrayList<>();
        int getPayId = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0); // select id
        if (activatePop.getPayMethods() != null && activatePop.getPayMethods().size() != 0)
            payTypeList.add(activatePop.getPayMethods().size() > 1 && getPayId < activatePop.getPayMethods().size() ? activatePop.getPayMethods().get(getPayId) : activatePop.getPayMethods().get(0));
        if (productIds.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort(sActivity.getString(R.string.please_select_a_product));
        } else {
            new PayPopupWindow(sActivity, pays, payTypeList);
        }
    }

    /**
     * Passes the bean's full pay-method list so the payment popup can offer every method. It also
     * tags the request with "from" when the type is known.
     */
    private void onOtherPayClick(View view) {
        if (activatePop == null) return;

        HashMap<String, String> pays = new HashMap<>();
        pays.put("productId", activatePop.getProduct().getProductId() + "");
        pays.put("productType", "CLUBMEMBER");
        pays.put("payAmount", activatePop.getProduct().getSalePrice());
        pays.put("payProductType", "CLUBMEMBER");
        if (!TextUtils.isEmpty(type))
            pays.put("from", type);
        if (productIds.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort(sActivity.getString(R.string.please_select_a_product));
        } else {
            new PayPopupWindow(sActivity, pays, activatePop.getPayMethods());
        }
    }

    /**
     * Same single-method selection as onBuyClick, plus "from", for taps on the HEADER layout.
     */
    private void onHeaderClick(View v) {
        HashMap<String, String> pays = new HashMap<>();
        pays.put("productId", activatePop.getProduct().getProductId() + "");
        pays.put("productType", "CLUBMEMBER");
        pays.put("payAmount", activatePop.getProduct().getSalePrice());
        pays.put("payProductType", "CLUBMEMBER");
        if (!TextUtils.isEmpty(type))
            pays.put("from", type);
        List<PayMethodBean> payTypeList = new ArrayList<>();
        int getPayId = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0); // select id
        if (activatePop.getPayMethods() != null && activatePop.getPayMethods().size() != 0)
            payTypeList.add(activatePop.getPayMethods().size() > 1 && getPayId < activatePop.getPayMethods().size() ? activatePop.getPayMethods().get(getPayId) : activatePop.getPayMethods().get(0));
        if (productIds.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort(sActivity.getString(R.string.please_select_a_product));
        } else {
            new PayPopupWindow(sActivity, pays, payTypeList);
        }
    }

    /**
     * Same as onHeaderClick, for taps on the image shown by the fallback layout.
     */
    private void onIconClick(View v) {
        HashMap<String, String> pays = new HashMap<>();
        pays.put("productId", activatePop.getProduct().getProductId() + "");
        pays.put("productType", "CLUBMEMBER");
        pays.put("payAmount", activatePop.getProduct().getSalePrice());
        pays.put("payProductType", "CLUBMEMBER");

        if (!TextUtils.isEmpty(type))
            pays.put("from", type);
        List<PayMethodBean> payTypeList = new ArrayList<>();
        int getPayId = PreferenceHelper.getInstance().getInt("key_paymethod_selected_club", 0); // select id
        if (activatePop.getPayMethods() != null && activatePop.getPayMethods().size() != 0)
            payTypeList.add(activatePop.getPayMethods().size() > 1 && getPayId < activatePop.getPayMethods().size() ? activatePop.getPayMethods().get(getPayId) : activatePop.getPayMethods().get(0));
        if (productIds.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort(sActivity.getString(R.string.please_select_a_product));
        } else {
            new PayPopupWindow(sActivity, pays, payTypeList);
        }
    }

    /**
     * An empty or null url opens nothing.
     */
    private static void onExplainClick(String url, View view) {
        if (!TextUtils.isEmpty(url)) {
            new ClubExplainPop(sActivity, url).showPopupWindow();
        }
    }

    /**
     * Replays recent messages when the popup opens. It uses the first recent contact, with an
     * empty anchor message 100000 ms (100 s) before the stored "club_time", and reads up to 20
     * newer messages from there. Only incoming messages are queued.
     */
    public static void queryRecentMessages() {
        // Only the first recent contact is used, and "club_time" is read as a long before the 100
        // s offset is subtracted.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                if (recents == null || recents.size() == 0) return;
                long time = PreferenceHelper.getInstance().getLong("club_time");
                IMMessage anchor = MessageBuilder.createEmptyMessage(recents.get(0).getContactId(), recents.get(0).getSessionType(), time - 100000L);
                NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, Long.MAX_VALUE, QueryDirectionEnum.QUERY_NEW, 20).setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessages) {
                        for (int i = 0; i < imMessages.size(); i++) {
                            // Outgoing messages are skipped, so only incoming ones reach the
                            // shared queue.
                            if (imMessages.get(i).getDirect() == MsgDirectionEnum.In) messageQueue.add(imMessages.get(i));
                        }
                        // Applies the same decision as receiveMessageObserver, but it tests the
                        // anchor message's attachment rather than a received message.
                        boolean isShockShowing = ShockPop.hasShockPopShowing();
                        boolean isWechatStrongShowing = WechatStrongPop.isAnyShowing();
                        if (isShockShowing || isWechatStrongShowing) {
                            MsgAttachment attachment = anchor.getAttachment();
                            if (attachment instanceof ShockAttachment) {
                                if (getCarouselPopup().isShowing()) {
                                    getCarouselPopup().dismiss();
                                    Log.e("clubpopwindow", "shockisshowing==true去掉轮询");
                                }
                            }
                            // While a shock or strong popup shows, only a SendWeChat attachment
                            // with showType "2" and a visible carousel gets past these checks, to
                            // the dismiss below.
                            if (!(attachment instanceof SendWeChatAttachment)) return;
                            SendWeChatAttachment mAttachment = (SendWeChatAttachment) attachment;
                            if (TextUtils.isEmpty(mAttachment.getShowType())) return;
                            if (!mAttachment.getShowType().equals("2")) return;
                            if (!getCarouselPopup().isShowing()) return;
                        } else {
                            MsgAttachment attachment = anchor.getAttachment();
                            if (attachment instanceof SendWeChatAttachment
                                    && !TextUtils.isEmpty(((SendWeChatAttachment) attachment).getShowType())
                                    && ((SendWeChatAttachment) attachment).getShowType().equals("2")) {
                                if (!getCarouselPopup().isShowing()) return;
                            } else if (attachment instanceof ShockAttachment) {
                                if (!getCarouselPopup().isShowing()) return;
                            } else {
                                // The plain branch: Tips attachments do nothing, and type 1 or 3
                                // shows the whole queue. Unlike receiveMessageObserver, it does
                                // not read or change canShowNow.
                                if (attachment instanceof TipsAttachment) return;
                                if (getTopMsgType() == 1) {
                                    getCarouselPopup().showMessages(messageQueue);
                                    getCarouselPopup().showPopupWindow();
                                } else if (getTopMsgType() == 3) {
                                    getCarouselPopup().showMessages(messageQueue);
                                    getCarouselPopup().showPopupWindow();
                                    Log.e("clubpopwindow", "shockisshowing==false想去轮询");
                                }
                                return;
                            }
                        }
                        // Reached only when a SendWeChat "2" or Shock attachment meets a visible
                        // carousel.
                        getCarouselPopup().dismiss();
                    }

                    // Failures are ignored: the queue and carousel stay as they were.
                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Only the first message of each batch is examined, and outgoing messages are ignored
     * entirely. For example, a batch of three incoming messages queues only the first.
     */
    public final Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages.isEmpty()) return;
            IMMessage message = messages.get(0);

            boolean isShockShowing = ShockPop.hasShockPopShowing();
            boolean isWechatStrongShowing = WechatStrongPop.isAnyShowing();
            if (message.getDirect() == MsgDirectionEnum.In) {
                // The message is queued before any display decision, so even a suppressed message
                // appears the next time the full queue is shown.
                messageQueue.add(message);
                if (isShockShowing || isWechatStrongShowing) {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof ShockAttachment) {
                        Log.e("clubpopwindow", "shockisshowing==true取消轮询");
                        if (getCarouselPopup().isShowing()) {
                            getCarouselPopup().dismiss();
                        }
                    }
                    // While a shock or strong popup shows, everything returns here except a
                    // SendWeChat showType "2" with the carousel visible, which dismisses the
                    // carousel below.
                    if (!(attachment instanceof SendWeChatAttachment)) return;
                    SendWeChatAttachment mAttachment = (SendWeChatAttachment) attachment;
                    if (TextUtils.isEmpty(mAttachment.getShowType())) return;
                    if (!mAttachment.getShowType().equals("2")) return;
                    if (!getCarouselPopup().isShowing()) return;
                } else {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof SendWeChatAttachment
                            && !TextUtils.isEmpty(((SendWeChatAttachment) attachment).getShowType())
                            && ((SendWeChatAttachment) attachment).getShowType().equals("2")) {
                        // When no such popup shows, a SendWeChat "2" or Shock message hides a
                        // visible carousel and otherwise changes nothing.
                        if (!getCarouselPopup().isShowing()) return;
                    } else if (attachment instanceof ShockAttachment) {
                        if (!getCarouselPopup().isShowing()) return;
                    } else {
                        if (attachment instanceof TipsAttachment) return;
                        // the first message shows the whole queue, later ones are added singly
                        if (getTopMsgType() == 1) {
                            if (!isQueueEnabled(ClubPopupWindowNew.this)) {
                                getCarouselPopup().showWithMessage(message);
                                return;
                            }
                            getCarouselPopup().showMessages(messageQueue);
                        } else if (getTopMsgType() == 3) {
                            if (!isQueueEnabled(ClubPopupWindowNew.this)) {
                                getCarouselPopup().showWithMessage(message);
                                Log.e("clubpopwindow", "shockisshowing==false想加入队列轮询");
                                return;
                            }
                            getCarouselPopup().showMessages(messageQueue);
                            Log.e("clubpopwindow", "shockisshowing==false想去队列轮询");
                        } else {
                            // A type other than 1 or 3 leaves both the carousel and canShowNow
                            // untouched.
                            return;
                        }
                        // After the first full-queue display, later messages use showWithMessage.
                        // A new instance starts with the flag true again.
                        setQueueEnabled(ClubPopupWindowNew.this, false);
                        return;
                    }
                }
                getCarouselPopup().dismiss();
            }
        }
    };

    /**
     * Also stores the service so dismiss can unregister the same observer.
     */
    private void observeMessages(boolean register) {
        msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        msgServiceObserve.observeReceiveMessage(receiveMessageObserver, register);
    }

    /**
     * Static entry point that forwards to the instance's showSuccessPops.
     */
    public static void onPaySuccess(ClubPopupWindowNew clubPopupWindow) {
        clubPopupWindow.showSuccessPops();
    }

    /**
     * Edits the list from EventBusUtil.getListeners directly. It removes ClubPopupWindowNew
     * entries from any instance, not just the caller.
     */
    public static void clearRegisteredPopups() {
        List<PopupEventListener> events = EventBusUtil.getListeners();
        for (int i = 0; i < events.size(); i++) {
            PopupEventListener listener = events.get(i);
            if (listener instanceof ClubPopupWindowNew) {
                events.remove(listener);
            }
        }
    }

    public static Activity getActivity() {
        return sActivity;
    }

    @Override
    public void showPopData(ActivatePopBean activatePopBean) {
        // A null bean closes the popup with full teardown, so it is never shown.
        if (activatePopBean == null)
            dismiss();
        else {
            activatePop = activatePopBean;
            bindPopData(activatePopBean);
            String str = PreferenceHelper.getInstance().getString("load_file_bean");
            // The notices come from JSON saved under "load_file_bean". A missing string or empty
            // notice list leaves the flipper without content.
            SaveBean data = GsonHelper.getGson().fromJson(str, SaveBean.class);
            if (data != null && (data.getClubNotices() != null && data.getClubNotices().size() != 0)) {
                FlipperViews.showBarrage(sActivity, flipper, data.getClubNotices(), 0);
            }
            // Set before queryRecentMessages, which reads it through getTopMsgType.
            topMsgType = activatePopBean.getTopMsgType();
            productIds = new ArrayList<>();
            productIds.add(activatePopBean.getProduct().getProductId() + "");
            // The window is shown only after the views are bound, and recent messages are replayed
            // only after that.
            showPopupWindow();
            queryRecentMessages();// 队列回放
        }
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // A parameter map whose productType is "CLUBMEMBER" triggers onPaySuccess on this
        // instance. Other product types are only logged.
        payObserver = new androidx.lifecycle.Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> payPrams) {
                Log.e("pay-message-observe", "  payPrams=" + payPrams + "  position==ClubPop");
                if (TextUtils.equals(payPrams.get("productType"), "CLUBMEMBER")) {
                    onPaySuccess(ClubPopupWindowNew.this);
                }
            }
        };
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and injects the @BindView fields into this instance.
        View mContentView = createPopupById(R.layout.pop_club_layout_old);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void dismiss() {
        // Undoes the constructor in turn: it stops receiving messages, hides the carousel, leaves
        // the event bus, stops the flipper, clears club listeners and re-enables notifications.
        super.dismiss();
        msgServiceObserve.observeReceiveMessage(receiveMessageObserver, false);
        if (carouselPopup != null) carouselPopup.dismiss();
        EventBusUtil.unregister(this);
        flipper.stopFlipping();
        clearRegisteredPopups();
        NIMClient.toggleNotification(true);
    }

    @Override
    public void dismiss(boolean allowDismiss) {
        // Delegates only to the base class, without the teardown done by dismiss().
        super.dismiss(allowDismiss);
    }

    @Override
    public void onError(Throwable err) {
        // A presenter failure closes the popup with full teardown.
        dismiss();
    }

    @Override
    public void onPopupEvent(String eventResult) {

        // TextUtils.equals tolerates null, so a null result is simply ignored.
        if (TextUtils.equals(eventResult, "CLUBMEMBER")) {
            showSuccessPops();
        }
    }
}
