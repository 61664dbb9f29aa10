/*
 * Shows a confirmation popup for using an accost-chat on another account, with its title and
 * button texts taken from server data. The constructor requests that content at once, and the
 * popup is shown only when the reply carries code 100. Any other code, or a network error,
 * dismisses it. A row toggles the checked flag, which doBuyVisitP sends as nextShowConfirm along
 * with the target account id. That reply either notifies the SuccessListener, opens a
 * BuyChatTimesPopup on code 211, or reports a server error and leaves this popup open.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AccostChatConfirmBean;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class ChatLeftTimesOutPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_left_times_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.ll_left_times_container)
    public LinearLayout llCheckContainer;
    @BindView(R.id.banner_popup_left_times_head)
    public ImageView banner;
    @BindView(R.id.tv_pop_left_times_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left_times_img)
    public ImageView ivChecked;
    @BindView(R.id.tv_left_times_desc)
    public TextView tvCheckedDes;
    @BindView(R.id.tv_pop_left_times_use_now)
    public TextView tvUseNow;
    @BindView(R.id.tv_pop_left_times_use_now_des)
    public TextView tvUseNowDes;
    @BindView(R.id.tv_pop_left_times_cancle)
    public TextView tvCancleBtn;

    private Context context;
    private String toAccountId;
    /**
     * Starts true, so unless the user taps the row the purchase request sends nextShowConfirm=1.
     */
    public boolean checked = true;
    private SuccessListener listener;

    public ChatLeftTimesOutPopup(Activity context, String toAccountId) {
        super(context);
        this.context = context;
        this.toAccountId = toAccountId;
        // The content request starts before the window is styled, and the popup only becomes
        // visible from its reply.
        requestConfirmInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));
        // Outside taps and the back key do not close the popup, so it closes only through its
        // buttons, a failed request or a reply other than 100.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // llCheckContainer is already used here, so the content view must have been created and
        // bound by onCreateContentView during super(context).
        llCheckContainer.setOnClickListener(this::toggleChecked);
    }

    /**
     * Code 100 is the only success case, and data is read only in that branch. Example: an empty
     * main button sub-name sets tvUseNowDes to GONE, so it takes no space instead of showing blank
     * text.
     */
    private void handleResult(int code, String msg, AccostChatConfirmBean data) {
        if (code == 100) {
            if (!this.isShowing()) {
                showPopupWindow();
            }
            int color = ContextCompat.getColor(context, R.color.color_fe5435);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // applyMarkupStyles receives the content together with a color_fe5435 span, so the
            // marked parts of the title appear in that color.
            tvTitle.setText(MyApplication.applyMarkupStyles(data.getContent(), foregroundColorSpan));
            tvUseNow.setText(data.getMainBtnName());
            tvCancleBtn.setText(data.getMinorBtnName());
            if (TextUtils.isEmpty(data.getMainBtnSubName())) {
                tvUseNowDes.setVisibility(View.GONE);
            } else {
                tvUseNowDes.setVisibility(View.VISIBLE);
                tvUseNowDes.setText(data.getMainBtnSubName());
            }

        } else {
            if (isShowing()) {
                dismiss();
            }
            // Passes false as the third argument, whereas the purchase reply passes true for the
            // same kind of error.
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    /**
     * Sends the stored login account and session ids as a form body, leaving out either id when it
     * is empty rather than sending it blank. The loading indicator is shown before subscribing and
     * hidden in both onNext and onError.
     */
    private void requestConfirmInfo() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        RequestBody requestBody = ApiClient.toFormBody(map);
        LoadingHelper.show(context);
        ApiClient.getInstance().getAccostConfirm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<AccostChatConfirmBean>>() {
                    @Override
                    public void onNext(ResultResponse<AccostChatConfirmBean> bean) {
                        LoadingHelper.hide();
                        handleResult(bean.code, bean.msg, bean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // A network failure closes the popup whether or not it was ever shown.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void toggleChecked(View view) {
        checked = !checked;
        refreshCheckIcon();
    }

    /**
     * Loads the selected or unselected icon into ivChecked through Glide, depending on checked.
     */
    private void refreshCheckIcon() {
        if (checked)
            Glide.with(context).load(R.mipmap.icon_vip_selected).into(ivChecked);
        else
            Glide.with(context).load(R.mipmap.icon_vip_unselected).into(ivChecked);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean tryToFinish) {
        super.dismiss(tryToFinish);
    }

    @OnClick(R.id.tv_pop_left_times_cancle)
    public void doClose() {
        dismiss();
    }

    /**
     * Builds the body the same way as requestConfirmInfo, adding toAccountId and the checked flag
     * as "1" or "0". A code 100 reply shows a toast, calls onSuccess and dismisses. Code 211 opens
     * BuyChatTimesPopup and dismisses this popup. Any other code reports the error and returns
     * early, so this popup stays open for another try.
     */
    @OnClick(R.id.ct_pop_left_times_btn)
    public void doBuyVisitP() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        map.put("toAccountId", toAccountId);
        map.put("nextShowConfirm", checked ? "1" : "0");
        RequestBody body = ApiClient.toFormBody(map);
        LoadingHelper.show(context);
        ApiClient.getInstance().useAccostChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.hide();
                        if (response.code == 100) {
                            ToastUtils.showShort(R.string.unlock_chat_success);
                            listener.onSuccess();
                        } else if (response.code == 211) {
                            // The cast holds because the constructor accepts only an Activity as
                            // context.
                            new BuyChatTimesPopup((Activity) context);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                            return;
                        }
                        dismiss();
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
    public View onCreateContentView() {
        View root = createPopupById(R.layout.pop_chat_left_times_layout);
        ButterKnife.bind(this, root);
        return root;
    }

    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
