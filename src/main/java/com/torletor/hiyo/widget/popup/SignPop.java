/*
 * Shows sign-in progress against a 31-day scale and sends the sign-in request when the button is
 * tapped. The constructor fills in the day count and progress bar. A tap posts a form with the
 * stored account and session to getSignResult off the main thread and handles the answer on the
 * main thread. A plain success shows a toast, and a special-day success hands off to the result
 * popup for the returned box count. Failures go to ExceptionUtils, and each response or error ends
 * by dismissing this popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SignResultBean;
import com.torletor.hiyo.widget.IndicatorSeekBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import toast.ToastUtils;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class SignPop extends BasePopupWindow {
    @BindView(R.id.tv_sign_day)
    public TextView tvSingDay;
    @BindView(R.id.ct_sign_container)
    public ConstraintLayout ctSignContainer;
    @BindView(R.id.indicator_seek_bar)
    public IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.iv_sign_btn)
    public ImageView ivSignBtn;

    private Context context;

    /**
     * Sets a half-transparent black background. With back press and outside taps both disabled,
     * the user can leave only through the sign button.
     */
    public SignPop(Context context, int signDay) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#80000000"));
        setOutSideDismiss(false);
        setBackPressEnable(false);
        showSignDay(signDay);
    }


    private void showSignDay(int signDay) {
        tvSingDay.setText(signDay + "天");
        // Maps signDay onto 0 to 100 against 31 days. For example, 10 gives 10/31*100 = 32.26,
        // truncated to 32, and 31 gives 100. The float casts keep the division from truncating to
        // 0 first.
        indicatorSeekBar.setProgress((int) (((float) signDay / (float) 31) * 100));
        ivSignBtn.setOnClickListener(view -> onSignClick(view));
    }

    private void onSignClick(View view) {
        submitSign();
    }

    private void submitSign() {
        // accountId and sessionId are added only when stored and non-empty. Otherwise the request
        // goes out with the base params alone.
        HashMap<String, String> params = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the UI and the result popups below are only touched there.
        ApiClient.getInstance().getSignResult(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<SignResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse<SignResultBean> response) {
                LoadingHelper.hide();
                // Code 100 counts as success. Any other code goes to serviceException along with
                // its message.
                if (100 == response.code) {
                    SignResultBean signResultBean = response.data;
                    // With no data, this popup is dismissed and nothing else is shown.
                    if (null == signResultBean) {
                        dismiss();
                        return;
                    }
                    // On a special day the box count chooses the result popup: counts 3 to 7 each
                    // have their own, shown before this popup is dismissed. Any other count, or
                    // null boxes, shows nothing and dismisses this popup.
                    if (signResultBean.isCheckSpecialDay()) {
                        if (signResultBean.getBoxes() != null && signResultBean.getBoxes().size() == 3) {
                            SignResult3Pop signResult3Pop = new SignResult3Pop(contextOf(SignPop.this), signResultBean);
                            signResult3Pop.showPopupWindow();
                            dismiss();
                        }

                        if (signResultBean.getBoxes() != null && signResultBean.getBoxes().size() == 4) {
                            SignResult4Pop signResult4Pop = new SignResult4Pop(contextOf(SignPop.this), signResultBean);
                            signResult4Pop.showPopupWindow();
                            dismiss();
                        }

                        if (signResultBean.getBoxes() != null && signResultBean.getBoxes().size() == 5) {
                            SignResult5Pop signResult5Pop = new SignResult5Pop(contextOf(SignPop.this), signResultBean);
                            signResult5Pop.showPopupWindow();
                            dismiss();
                        }

                        if (signResultBean.getBoxes() != null && signResultBean.getBoxes().size() == 6) {
                            SignResult6Pop signResult6Pop = new SignResult6Pop(contextOf(SignPop.this), signResultBean);
                            signResult6Pop.showPopupWindow();
                            dismiss();
                        }

                        if (signResultBean.getBoxes() == null || signResultBean.getBoxes().size() != 7) {
                            dismiss();
                            return;
                        }
                        // Reached only with exactly seven boxes. After showing that popup, control
                        // falls through to the final dismiss below.
                        SignResult7Pop signResult7Pop = new SignResult7Pop(contextOf(SignPop.this), signResultBean);
                        signResult7Pop.showPopupWindow();
                    } else {
                        ToastUtils.show("签到成功");
                    }
                } else {
                    ExceptionUtils.serviceException(response.code, response.msg, true);
                }
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.hide();
                ExceptionUtils.handleException(e, true);
                dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Static accessor the observer uses to hand SignPop's stored context to the result popups.
     */
    public static Context contextOf(SignPop signPop) {
        return signPop.context;
    }

    @Override
    public View onCreateContentView() {
        // Binds through SignPop_ViewBinding. showSignDay in the constructor needs these fields
        // set.
        View view = createPopupById(R.layout.pop_sign);
        ButterKnife.bind(this, view);
        return view;
    }
}
