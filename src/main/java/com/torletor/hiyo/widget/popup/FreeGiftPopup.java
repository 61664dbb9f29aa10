/*
 * Shows a free-gift popup in one of two modes, chosen by the constructor used. In receive mode,
 * built from a GiveGiftBean, it only displays the offered gift and closes on tap. In send mode,
 * built from a recipient account id and a GiftFreeSendBean, a tap posts a give-gift request with
 * the gift id, the recipient, and the stored login ids. The reply is handled on the main thread;
 * code 100 passes the gift to the callback from setCallback. Any reply or error then closes the
 * popup.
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
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GiftFreeSendBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.model.SplashResult.GiveGiftBean;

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

public class FreeGiftPopup extends BasePopupWindow {


    @BindView(R.id.ct_content)
    public ConstraintLayout ctContent;
    @BindView(R.id.iv_pop_free_gift_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_free_gift_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_free_gift_subtitle)
    public TextView tvSubtitle;


    /**
     * Optional: when null, a successful send still closes the popup but no listener is told.
     */
    private GiftSelectCallback<GiftVoBean> callback;
    /**
     * Set only in send mode; doResponse reads it only when isReceiveMode is false.
     */
    private GiftFreeSendBean giftBean;
    private String toAccountId;
    /**
     * Fixed by the constructor used; decides whether a tap only dismisses or sends the gift.
     */
    private boolean isReceiveMode;
    /**
     * Kept for LoadingHelper.show, which receives the constructor's context rather than
     * getContext().
     */
    private Context context;

    /**
     * Receive mode also sets the preference key_system_show_free_gift to false on every
     * construction and disables back-press dismissal.
     */
    public FreeGiftPopup(Context context, GiveGiftBean bean) {
        super(context);
        this.context = context;
        isReceiveMode = true;
        bindGiveBean(context, bean);
        setBackgroundColor(Color.parseColor("#f2000000"));
        PreferenceHelper.getInstance().putBoolean("key_system_show_free_gift", false);
        setBackPressEnable(false);
    }
    /**
     * Send mode changes neither the background colour nor the back-press setting, so both keep
     * their defaults.
     */
    public FreeGiftPopup(Context context, String toAccountId, GiftFreeSendBean giftFreeSendBean) {
        super(context);
        this.context = context;
        this.isReceiveMode = false;
        this.toAccountId = toAccountId;
        bindSendBean(context, giftFreeSendBean);
    }

    /**
     * A URL ending in .gif is loaded as an animated GIF; DiskCacheStrategy.ALL stores both the
     * source data and the transformed result in the disk cache.
     */
    private void loadGiftImage(boolean isGif, String imgUrl) {
        (isGif ? ImageLoader.from(getContext()).asGif().load(imgUrl) : ImageLoader.from(getContext()).load(imgUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImg);
    }


    private void bindGiveBean(Context context, GiveGiftBean bean) {
        String title = bean.getSubTitle();
        String button = bean.getButtonName();
        String desc = bean.getGiftText();
        tvSubtitle.setText(title);

        // Falls back to the receive_happy string when the bean gives no button label.
        if (TextUtils.isEmpty(button)) {
            tvBtn.setText(R.string.receive_happy);
        } else {
            tvBtn.setText(button);
        }

        // 3 gift img
        String img = bean.getGiftImgUrl();
        // Only the exact lowercase suffix counts: "a.GIF" or "x.gif?v=2" load as still images, and
        // a null URL goes to the loader unchanged.
        boolean isGif = img != null && img.endsWith(".gif");
        ivImg.post(()-> {
            loadGiftImage(isGif, img);
        });
    }
    private void bindSendBean(Context context, GiftFreeSendBean giftBean) {
        this.giftBean = giftBean;

        String title = giftBean.getTitle();
        String subTitle = giftBean.getSubTitle();
        String button = giftBean.getButtonName();

        String name = giftBean.getName();
        String desc = giftBean.getNameExplane();
        String img = giftBean.getNormalUrl();
        // Same GIF rule as receive mode, but the image loads immediately and without
        // DiskCacheStrategy.ALL.
        boolean isGif = img != null && img.endsWith(".gif");
        (isGif ? ImageLoader.from(getContext()).asGif().load(img) : ImageLoader.from(getContext()).load(img))
                .into(ivImg);
        tvSubtitle.setText(subTitle);

        if (TextUtils.isEmpty(button)) {
            // send_to_ta is the default label when the bean gives none.
            tvBtn.setText(R.string.send_to_ta);
        } else {
            tvBtn.setText(button);
        }
    }

    @OnClick({R.id.tv_pop_free_gift_btn, R.id.ct_content})
    public void doResponse(View view) {
        // Receive mode has no request to make, so a tap only closes the popup.
        if (isReceiveMode) {
            dismiss();
            return;
        }
        String giftId = giftBean.getId();
        // Without a gift id or a recipient there is nothing to send, so the popup closes with no
        // message.
        if (TextUtils.isEmpty(giftId) || TextUtils.isEmpty(toAccountId)) {
            dismiss();
            return;
        }


        // The loading indicator is hidden in onNext and in onError; onComplete does not hide it.
        LoadingHelper.show(context);

        HashMap<String, String> map = new HashMap<>();
        map.put("giftId", giftId);
        map.put("toAccountId", toAccountId);

        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // accountId and sessionId are added only when stored, so a user with neither stored sends
        // just giftId and toAccountId.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        // The map is encoded as a form body; subscribeOn(io) runs the call off the main thread,
        // and observeOn(mainThread) delivers results where views and the popup can be touched.
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().giveGiftBag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        LoadingHelper.hide();
                        FreeGiftPopup.handleResult(FreeGiftPopup.this, response.code, response.msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(t);
                        // A failed request reports the exception and closes the popup without
                        // calling the callback.
                        FreeGiftPopup.this.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }
    /**
     * Static entry point used by the observer; it only forwards to the given popup's private
     * onResult.
     */
    public static void handleResult(FreeGiftPopup popup, Integer code, String msg) {
        popup.onResult(code, msg);
    }
    private void onResult(Integer code, String msg) {
        // If the popup was closed while the request was in flight, the result is dropped: no
        // callback and no error report.
        if (!isShowing()) {
            return;
        }

        // 100 is the only success code; any other code goes to ExceptionUtils.serviceException
        // with the server's message.
        if (code == 100) {
            if (null != callback) {
                // The callback takes an array, so the single sent gift is wrapped in a one-element
                // array.
                GiftVoBean[] giftBeans = new GiftVoBean[1];
                giftBeans[0] = giftBean;
                callback.onGiftSelected(giftBeans);
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
        // The popup closes whether or not the send succeeded.
        dismiss();
    }



    public void setCallback(GiftSelectCallback<GiftVoBean> callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_free_git_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns true, reporting the back press as handled without calling dismiss here.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

}
