/*
 * Offers the user a boost described by a RecReasonBean. After its views are bound, it shows an
 * image, a styled subtitle and a two-part button, and tapping the button posts a use-boost
 * request. BoostUseObserver handles the response: on success it closes this popup and raises
 * shared events. The popup therefore stays open while the request runs and when it fails.
 * getSharedViewModel exposes the shared view model to that observer.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.RecReasonBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.SpanBuilder;

import util.PreferenceHelper;
import util.StringUtils;

public class BoostInfoToUsePop extends BasePopupWindow {

    @BindView(R.id.iv_pop_boost_touse)
    public ImageView ivHead;

    @BindView(R.id.tv_pop_boost_touse_content)
    public TextView tvContent;

    @BindView(R.id.tv_pop_boost_touse_btn)
    public TextView tvBtn;

    @BindView(R.id.tv_pop_boost_touse_cancle)
    public TextView tvCancle;

    private Context context;
    private RecReasonBean recReason;
    private SharedViewModel sharedViewModel;

    public BoostInfoToUsePop(Context context, RecReasonBean recReason) {
        super(context);
        this.context = context;
        this.recReason = recReason;
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        initViews();
    }

    public static SharedViewModel getSharedViewModel(BoostInfoToUsePop pop) {
        return pop.sharedViewModel;
    }

    private void initViews() {
        // Outside taps close the popup only when the bean allows closing.
        setOutSideDismiss(recReason.isCanClose());
        Glide.with(context).load(recReason.getImageUrl()).into(ivHead);

        int highlightColor = Color.parseColor("#F76432");
        ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
        tvContent.setText(MyApplication.applyMarkupStyles(recReason.getSubTitle(), span));

        // The button text is the name followed by the sub-name on a new line, appended with
        // factors 1.0 and 0.6.
        SpanBuilder sb = new SpanBuilder();
        String countDownText = "\n" + recReason.getButtonSubName();
        sb.appendText(recReason.getButtonName(), 1.0f)
                .appendText(countDownText, 0.6f);

        tvBtn.setText(sb.build());
        tvBtn.setOnClickListener(view -> onConfirmClick(view));

        // An empty cancel name hides the cancel button; its click listener is still attached.
        if (TextUtils.isEmpty(recReason.getCancelButtonName())) {
            tvCancle.setVisibility(View.GONE);
        } else {
            tvCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(recReason.getCancelButtonName());
        }
        tvCancle.setOnClickListener(view -> onCancelClick(view));
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_boost_info_touse_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    private void onConfirmClick(View view) {
        // Common request params plus the account and session ids from preferences, each added only
        // when non-empty. A logged-out user sends the request without them.
        HashMap params = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        // The call runs on the io scheduler and the result arrives on the main thread, where the
        // observer works with the popup.
        RequestBody rb = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .useBoost(rb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoostUseObserver(this));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

}
