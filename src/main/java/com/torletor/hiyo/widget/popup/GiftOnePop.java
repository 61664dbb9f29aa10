/*
 * Shows a single-gift offer as a dimmed popup that neither an outside tap nor the back key closes,
 * and lets the user buy that gift for targetAccountId. The constructor stores the bean and runs
 * bindView, which fills the title, avatar, content, optional countdown and button from the bean
 * and starts a looping scale animation. A button tap runs purchase, which posts a form to
 * checkFlag on an IO thread. PurchaseObserver gets the reply on the main thread and passes it
 * through the static onPurchaseResult to handleResponseCode, which closes the popup, offers to buy
 * coins, or hands the error on.
 */
package com.torletor.hiyo.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import anim.PulseInterpolator;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.model.GiftOnePopBean;
import com.torletor.hiyo.ui.vip.popup.BuyCoinByBCPopup;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import util.PreferenceHelper;
import util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import loading.LoadingHelper;
import util.SpanBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import collection.MapBuilder;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import toast.ToastUtils;

public class GiftOnePop extends BasePopupWindow {

    @BindView(R.id.tv_gift_one_title)
    public TextView tvTitle;
    @BindView(R.id.iv_gift_one_head)
    public RoundAngleImageFourView ivHead;
    @BindView(R.id.tv_gift_one_content)
    public TextView tvContent;
    @BindView(R.id.tv_gift_one_btn)
    public TextView tvBtn;
    @BindView(R.id.rl_gift_one_count)
    public RelativeLayout rlCont;
    @BindView(R.id.cv_pop_retain_vip_count)
    public CountdownView ctCount;
    @BindView(R.id.tv_gift_one_kiss)
    public CircleImageView ivKiss;
    @BindView(R.id.iv_gift_one_kiss)
    public ImageView ivLove;
    @BindView(R.id.iv_gift_one_close)
    public ImageView ivClose;

    /**
     * Used for Glide requests and resource lookups in bindView.
     */
    private Context context;
    private GiftOnePopBean bean;
    /**
     * Sent as targetAccountId in the purchase form.
     */
    private String targetAccountId;

    /**
     * bindView dereferences the bound view fields, so onCreateContentView must already have bound
     * them by the time super(context) returns; context and bean are assigned first because
     * bindView reads both.
     */
    public GiftOnePop(Context context, GiftOnePopBean bean, String targetAccountId) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.targetAccountId = targetAccountId;
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }

    private void bindView() {
        // For example ["Send ", "$coin$", "10"] gives the text "Send ", then the coin icon, then
        // "10".
        List<String> title = bean.getTitle();
        SpanBuilder builder = new SpanBuilder();
        // "$coin$" parts become the coin icon, "http" parts are loaded as the kiss image
        for (String s : title) {
            if ("$coin$".equals(s)) {
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_coin);
                // The same pixel size is used for width and height, so the icon is square and sits
                // on the text baseline.
                int size = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
                builder.appendImage(drawable, ImageSpan.ALIGN_BASELINE, size, size);
            } else if (s.startsWith("http")) {
                ((RequestBuilder) Glide.with(context).load(s).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivKiss);
            } else {
                builder.append(s);
            }
        }
        tvTitle.setText(builder.build());
        ((RequestBuilder) Glide.with(context).load(bean.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivHead);
        tvContent.setText(bean.getContent());
        // Zero hides the countdown row; any other value shows it and starts counting.
        if (bean.getLeftSeconds() != 0) {
            rlCont.setVisibility(View.VISIBLE);
            // The 1000L factor makes the product a long, so 3600 seconds becomes 3,600,000 ms with
            // no int overflow for large values.
            ctCount.start(bean.getLeftSeconds() * 1000L);
            ctCount.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    rlCont.setVisibility(View.GONE);
                }
            });
        } else {
            rlCont.setVisibility(View.GONE);
        }
        tvBtn.setText(bean.getButtonName());
        tvBtn.setOnClickListener(v -> purchase(v));
        ivClose.setOnClickListener(this::onCloseClick);
        // The four keyframes grow the icon from 0.8 to full size, hold it, then shrink it back.
        ObjectAnimator objectX = ObjectAnimator.ofFloat(ivLove, "scaleX", 0.8f, 1f, 1f, 0.8f);
        ObjectAnimator objectY = ObjectAnimator.ofFloat(ivLove, "scaleY", 0.8f, 1f, 1f, 0.8f);
        objectX.setRepeatCount(ObjectAnimator.INFINITE);
        objectY.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectX, objectY);
        // The duration applies to each child, so one pulse takes 4000 ms, split into three
        // segments of about 1333 ms, and both axes repeat in step without end.
        animatorSet.setDuration(4000);
        animatorSet.setInterpolator(new PulseInterpolator());
        animatorSet.start();
    }

    private void purchase(View v) {
        String[] coinUseType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType);
        // consumeType is the seventh entry of CoinUseType, so that array needs at least seven
        // entries or this line throws ArrayIndexOutOfBoundsException.
        String coinUse = coinUseType[6];
        // Concatenating with "" turns the gift id and coin amount into strings for the form.
        String productId = bean.getGift().getId() + "";
        String coinAmount = bean.getGift().getCoinAmount() + "";
        HashMap map = MapBuilder.mapOf("productId", productId, "consumeType", coinUse);
        map.put("coinAmount", coinAmount);
        map.put("targetAccountId", targetAccountId);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // accountId and sessionId are added only when they are stored and non-empty; otherwise the
        // request goes without them.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        // The loading indicator shown here is dismissed by PurchaseObserver in both onNext and
        // onError.
        LoadingHelper.show(getContext());
        ApiClient.getInstance().checkFlag(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new PurchaseObserver(this));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * A static bridge so that PurchaseObserver, a separate class, can reach the private
     * handleResponseCode.
     */
    public static void onPurchaseResult(GiftOnePop pop, Integer code, String msg) {
        pop.handleResponseCode(code, msg);
    }

    /**
     * code is unboxed in the comparison, so a null code throws NullPointerException; code 100
     * closes the popup.
     */
    private void handleResponseCode(Integer code, String msg) {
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
            // Any other code goes to the shared service error handling.
            ExceptionUtils.serviceException(code, msg);
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the @BindView fields that bindView relies on.
        View view = createPopupById(R.layout.pop_gift_one_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
