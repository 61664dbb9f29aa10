/*
 * Shows a dimmed popup offering one free gift, in one of two modes picked by the constructor. The
 * mode taking a recipient id fills the subtitle, button and image from a PopGiftBean and sends
 * both button and content taps through one shared 1000 ms throttle to sendFreeGift. sendFreeGift
 * posts a giveGiftBag form request. Any reply or failure ends in dismiss. The GiveGiftBean mode
 * only fills the subtitle, button label and image, and attaches no click handlers. Both
 * constructors touch the bound views right after super(context), so they rely on
 * onCreateContentView having bound them by then.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.GiftSelectCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SplashResult.GiveGiftBean;
import com.torletor.hiyo.model.MsgUserTopBean;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import image.ImageLoader;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 赠品
 */
public class SendFreeGiftPopup extends BasePopupWindow {

    /**
     * These fields are filled by SendFreeGiftPopup_ViewBinding when onCreateContentView binds the
     * layout, and unbind sets them back to null.
     */
    @BindView(R.id.iv_pop_send_free_gift_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_send_free_gift_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_send_free_gift_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.ct_sent_gift_conent)
    public ConstraintLayout ctContent;

    private GiftSelectCallback<MsgUserTopBean.PopGiftBean> callback;

    /**
     * Set only by bindPopGift. sendFreeGift reads its id, and only that mode's click handlers lead
     * to sendFreeGift.
     */
    private MsgUserTopBean.PopGiftBean popGift;
    /**
     * true-GiveGift
     * false-PopGiftBean
     */
    private boolean isGiveGiftMode;
    //最后一次点击时间
    private long lastClickTime = 0;
    //点击间距最小时间
    private int clickIntervalMs = 1000;
    //接收礼品的用户id
    private String toAccountId;

    /**
     * Pop-gift mode: toAccountId is the account that receives the gift and is sent as toAccountId
     * in the request.
     */
    public SendFreeGiftPopup(Context context, String toAccountId, MsgUserTopBean.PopGiftBean popGift) {
        super(context);
        isGiveGiftMode = false;
        this.toAccountId = toAccountId;
        bindPopGift(context, popGift);

        // Nearly opaque black dim behind the content. The other constructor sets no background
        // colour.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * Give-gift mode: popGift and toAccountId stay null and no click listeners are attached, so
     * sendFreeGift is never reached from here.
     */
    public SendFreeGiftPopup(Context context, GiveGiftBean giveGiftBean) {
        super(context);
        isGiveGiftMode = true;
        setupGiveGift(context, giveGiftBean);
    }

    /**
     * 绑定GiveGiftBean
     *
     * @param context   上下文对象
     * @param giftBean 礼品对象
     */
    private void setupGiveGift(Context context, GiveGiftBean giftBean) {
        String title = giftBean.getTitle();
        String subTitle = giftBean.getSubTitle();
        String buttonTip = giftBean.getButtonName();
        String giftText = giftBean.getGiftText();

        tvSubtitle.setText(subTitle);
        // A null or empty button name falls back to the default string resource.
        if (TextUtils.isEmpty(buttonTip)) {
            tvBtn.setText(R.string.receive_happy);
        } else {
            tvBtn.setText(buttonTip);
        }

        // load image
        String giftImgUrl = giftBean.getGiftImgUrl();
        // True only for a non-null URL ending exactly in ".gif", which is case-sensitive. For
        // example, "x.gif" loads as a GIF, while "x.GIF" or null loads as a static image.
        boolean isGif = !(giftImgUrl == null || !giftImgUrl.endsWith(".gif"));
        // The load is queued on ivImg's message queue instead of running inline. It uses
        // loadGiftImage, which also forces full disk caching.
        ivImg.post(() -> loadGiftImage(isGif, giftImgUrl));
    }

    /**
     * 绑定PopGiftBean
     *
     * @param context   上下文对象
     * @param popGiftBean 礼品对象
     */
    private void bindPopGift(Context context, MsgUserTopBean.PopGiftBean popGiftBean) {
        this.popGift = popGiftBean;

        String title = popGiftBean.getTitle();
        String subTitle = popGiftBean.getSubTitle();
        String btnText = popGiftBean.getButtonName();
        String giftName = popGiftBean.getName();
        String giftNameExplane = popGiftBean.getNameExplane();
        // The normal URL gets the same ".gif" suffix test as setupGiveGift. Here, though, it loads
        // at once and with the loader's default cache strategy.
        String giftImgUrl = popGiftBean.getNormalUrl();

        // load image
        boolean isGif = !(giftImgUrl == null || !giftImgUrl.endsWith(".gif"));
        (isGif ? ImageLoader.with(getContext()).asGif().load(giftImgUrl) : ImageLoader.with(getContext()).load(giftImgUrl)).into(ivImg);

        tvSubtitle.setText(subTitle);
        if (TextUtils.isEmpty(btnText)) {
            tvBtn.setText(R.string.send_to_ta);
        } else {
            tvBtn.setText(btnText);
        }
        // Both listeners pass through the same lastClickTime check before sending, so the two
        // touch targets act as one throttled send action.
        tvBtn.setOnClickListener(view -> onSendButtonClick(context, view));
        ctContent.setOnClickListener(view -> onContentClick(context, view));
    }

    /**
     * Results that arrive after the popup has closed are ignored. Code 100 dismisses silently. Any
     * other code is reported through serviceException first and then dismisses too.
     */
    private void handleGiftResult(Integer code, String msg) {
        if (isShowing()) {
            if (code != 100) {
                // 其他异常
                ExceptionUtils.serviceException(code, msg);
            }
            dismiss();
        }
    }

    /**
     * Builds the form from giftId and toAccountId, plus the stored login accountId and sessionId
     * when they are non-empty. Without a recipient it dismisses without any request.
     */
    private void sendFreeGift(Context context) {
        String giftId = "" + popGift.getId();
        if (!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(toAccountId)) {
            // Shown here and hidden in onNext or onError.
            LoadingHelper.show(context);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("giftId", giftId);
            paramsMap.put("toAccountId", toAccountId);

            final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                paramsMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                paramsMap.put("sessionId", sessionId);
            }

            RequestBody requestBody = ApiClient.toFormBody(paramsMap);
            // The request runs on the io scheduler, and results are observed on the main thread so
            // the handlers can touch views and dismiss.
            ApiClient.getInstance()
                    .giveGiftBag(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse result) {
                            LoadingHelper.hide();
                            handleGiftResult(result.code, result.msg);
                        }

                        @Override
                        public void onComplete() {
                            // no-op
                        }

                        // Network or parse failures are reported and always dismiss, without the
                        // isShowing check that handleGiftResult uses.
                        @Override
                        public void onError(Throwable throwable) {
                            LoadingHelper.hide();
                            ExceptionUtils.handleException(throwable);
                            dismiss();
                        }
                    });
        } else {
            dismiss();
        }
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result in Glide's
     * disk cache.
     */
    private void loadGiftImage(boolean isGif, String giftImgUrl) {
        (isGif ? ImageLoader.with(getContext()).asGif().load(giftImgUrl) : ImageLoader.with(getContext()).load(giftImgUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImg);
    }

    /**
     * The button and content area share lastClickTime. For example, a button tap at t=5000 sends;
     * a content tap at t=5600 is dropped (600 < 1000); a tap at t=6100 sends again.
     */
    private void onSendButtonClick(Context context, View v) {
        // 按钮、popup内容区域的事件，是在有效时间内互斥的
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < clickIntervalMs) {
            return;
        }
        lastClickTime = clickTime;
        sendFreeGift(context);
    }

    /**
     * Same throttle as onSendButtonClick. Both must keep updating the same field for the mutual
     * exclusion to hold.
     */
    private void onContentClick(Context context, View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < clickIntervalMs) {
            return;
        }
        lastClickTime = clickTime;
        sendFreeGift(context);
    }

    public void setCallback(GiftSelectCallback<MsgUserTopBean.PopGiftBean> callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        // Inflating and binding here fills the @BindView fields the constructors use.
        View view = createPopupById(R.layout.pop_send_free_gift_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returning true consumes the back key without calling dismiss, so back does not close this
     * popup.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
