/*
 * Runs a screen that closes the user's account after SMS verification. The user confirms a phone
 * number, asks the phone-verify presenter to send a code, types the code, and answers a popup. The
 * code is then verified and, if that succeeds, the account is closed. The presenter reports back
 * through showSendCodeResult and showVerifyResult, which swap the visible rows between the phone
 * step and the code step. The phone and code fields are shared by the text watcher, click handlers
 * and popup callbacks. initData relies on initView having run first, because it sets a listener on
 * the popup that initView creates; the layout listener it registers is removed in onDestroy.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import observer.ResultObserver;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.widget.VerificationCodeInputView;
import com.torletor.hiyo.widget.popup.AgreeCloseAccountPopup;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import app.presenter1.PhoneVerifyContracts;

import app.presenter3.PhoneVerifyPresenterImpl;

import util.PreferenceHelper;
import util.StringUtils;
import app.api.ApiClient;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import java.util.HashMap;

/**
 * Serves as the presenter's view: the presenter is built with this activity and detached in
 * onDestroy, and it answers the send and verify requests through the two show methods below.
 */
public class UnLoginActivity extends BaseCustomActivity implements PhoneVerifyContracts.PhoneVerifyView {

    public static final String TAG = "UnLoginActivity";
    /**
     * The only step value that updateStep handles; the code step is shown by toggling row
     * visibility directly, not through this field.
     */
    private static final int STEP_PHONE = 2;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_act_unlogin_type_hint)
    public TextView tvActUnloginTypeHint;
    @BindView(R.id.tv_act_unlogin_receive_phone)
    public TextView tvActUnloginReceivePhone;
    @BindView(R.id.tv_act_unlogin_phone)
    public EditText tvActUnloginPhone;
    @BindView(R.id.rl_act_unlogin_phone)
    public RelativeLayout rlActUnloginPhone;
    @BindView(R.id.input_act_unlogin_code)
    public VerificationCodeInputView inputActUnloginCode;
    @BindView(R.id.tv_act_unlogin_receive_resend_btn)
    public TextView tvActUnloginReceiveResendBtn;
    @BindView(R.id.rl_act_unlogin_receive_code)
    public RelativeLayout rlActUnloginReceiveCode;
    @BindView(R.id.btn_act_unlogin_jump)
    public Button btnActUnloginJump;
    @BindView(R.id.ctl_act_unlogin)
    public ConstraintLayout ctlActUnlogin;
    @BindView(R.id.nestscrollview_act_unlogin)
    public NestedScrollView nestscrollviewActUnlogin;
    private int step = STEP_PHONE;
    /**
     * Read from preferences in initView, then replaced by the trimmed field text in the text
     * watcher and in updateStep; passed to both sendSmsCode and verifySmsCode.
     */
    private String phone;
    /**
     * Set when the code input reports completion, and read later when the popup callback submits
     * it for verification.
     */
    private String code;
    private String sendType;
    private AgreeCloseAccountPopup closePopup;
    private PhoneVerifyContracts.PhoneVerifyPresenter phoneVerifyPresenter = new PhoneVerifyPresenterImpl(this);
    /**
     * The resend button stays disabled for this many seconds after a successful send.
     */
    private final int countdownSeconds = 30;
    private User user;
    private View decorView;
    private ScrollOnLayoutListener layoutListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlogin;
    }

    @Override
    public void initListener() {

    }

    /**
     * Emits 0 through 30 once a second, starting at once, because the count is countdownSeconds +
     * 1. The label reads 30s, 29s … 0s, then completion or an error restores the resend text and
     * re-enables the button.
     */
    private void startCountdown() {
        Observable.intervalRange(0, countdownSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Long>() {
                    @Override
                    public void onStart() {
                        tvActUnloginReceiveResendBtn.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long second) {
                        tvActUnloginReceiveResendBtn.setText((countdownSeconds - second) + "s");
                    }

                    @Override
                    public void onComplete() {
                        tvActUnloginReceiveResendBtn.setText(R.string.resend);
                        tvActUnloginReceiveResendBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvActUnloginReceiveResendBtn.setText(R.string.resend);
                        tvActUnloginReceiveResendBtn.setEnabled(true);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void restoreStep() {
        // If the stored first-code flag is false, the step is forced back to STEP_PHONE; otherwise
        // the current value is kept and then redrawn.
        if (!PreferenceHelper.getInstance().getBoolean("key_first_sms_code")) {
            step = STEP_PHONE;
        }
        updateStep(step);
    }

    private void setupBackButton() {
        setLeftIconRes(R.mipmap.bar_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the code step, go back to the phone step instead of leaving
                if (rlActUnloginReceiveCode.getVisibility() == View.VISIBLE
                        && rlActUnloginPhone.getVisibility() == View.INVISIBLE) {
                    rlActUnloginReceiveCode.setVisibility(View.INVISIBLE);
                    tvActUnloginTypeHint.setText(R.string.confirm_phone);
                    rlActUnloginPhone.setVisibility(View.VISIBLE);
                    btnActUnloginJump.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Checks focus on the code widget itself; the layout listener uses it to decide whether the
     * keyboard scroll applies.
     */
    private boolean hasCodeFocus() {
        return inputActUnloginCode.hasFocus();
    }

    private void focusCodeInput() {
        // The focus request comes before showSoftInput so the keyboard attaches to the code's
        // inner edit text.
        inputActUnloginCode.editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputActUnloginCode.editText, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateStep(int newStep) {
        if (step != newStep) {
            step = newStep;
        }
        // Re-reads the phone from the field so the Next button state matches what is on screen,
        // not the stored preference value.
        phone = tvActUnloginPhone.getText().toString().trim();
        switch (step) {
            case STEP_PHONE:
                rlActUnloginPhone.setVisibility(View.VISIBLE);
                rlActUnloginReceiveCode.setVisibility(View.INVISIBLE);
                tvActUnloginTypeHint.setText(R.string.confirm_phone);
                btnActUnloginJump.setText(getResources().getString(R.string.str_next));
                // With an empty or all-space phone the button starts disabled; the text watcher
                // may enable it later.
                btnActUnloginJump.setEnabled(!TextUtils.isEmpty(phone));
                break;

        }
    }

    /**
     * With the keyboard up, scrolls so the phone row's top edge is at the top of the scroll view;
     * otherwise scrolls back to the very top.
     */
    private void scrollToPhoneField(boolean keyboardShown) {
        int top = rlActUnloginPhone.getTop();
        if (keyboardShown) {
            nestscrollviewActUnlogin.scrollTo(0, top);
        } else {
            nestscrollviewActUnlogin.scrollTo(0, 0);
        }
    }

    private void registerLayoutListener() {
        layoutListener = new ScrollOnLayoutListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // The listener is added only while the observer is alive; onDestroy does the same check
        // before removing it.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void showPopup() {
        closePopup.showPopupWindow();
    }

    public class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Runs on every global layout pass of the window, so showing or hiding the keyboard
            // re-scrolls the view. Focus anywhere but the code input always resets the scroll to
            // the top.
            boolean keyboardShown = hasCodeFocus() && isKeyboardShown(getDecorView(UnLoginActivity.this));
            scrollToPhone(UnLoginActivity.this, keyboardShown);
        }
    }

    @Override
    public void showSendCodeResult(boolean success) {
        // On success the code row replaces the phone row, the Next button is removed from the
        // layout, and the countdown starts. On failure only the message line and the resend label
        // change, so the phone step stays visible.
        if (success) {
            rlActUnloginReceiveCode.setVisibility(View.VISIBLE);
            rlActUnloginPhone.setVisibility(View.INVISIBLE);
            tvActUnloginTypeHint.setText(R.string.please_confirm_the_account_need_to_be_cancle);
            btnActUnloginJump.setVisibility(View.GONE);
            tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
            tvActUnloginReceivePhone.setText(getString(R.string.str_login_send_mobile, phone));
            // Focus and the keyboard are requested 200 ms later rather than at once, after the row
            // has just been made visible.
            inputActUnloginCode.editText.postDelayed(() -> focusCodeInput(), 200);
            startCountdown();
        } else {
            tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
            tvActUnloginReceivePhone.setText(R.string.failed_send_sms_code);
            tvActUnloginReceiveResendBtn.setText(R.string.resend);
        }
    }

    @Override
    public void initData() {
        registerLayoutListener();

        // The popup's cancel callback is the one that submits the phone and stored code for
        // verification; its confirm callback only dismisses the popup.
        closePopup.setListener(new AgreeCloseAccountPopup.CloseAccountListener() {
            @Override
            public void onCancel() {
                phoneVerifyPresenter.verifySmsCode(phone, code);
            }

            @Override
            public void onConfirm() {
                closePopup.dismiss();
            }
        });

        tvActUnloginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                // Enables the button only when the trimmed text is exactly 11 characters; other
                // lengths leave its enabled state as it was. The phone field is updated on every
                // change either way.
                if (s.toString().trim().length() == 11)
                    btnActUnloginJump.setEnabled(true);
            }
        });

        inputActUnloginCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInputCompleted(String code) {
                // Stores the full code before opening the popup, since the popup callback reads
                // this field rather than receiving the code.
                UnLoginActivity.this.code = code;
                showPopup();
            }

            @Override
            public void onInputCleared() {
            }
        });
    }

    @OnClick(R.id.btn_act_unlogin_jump)
    public void loginOrGetCode() {
        // Sends with whatever phone is current, which may be the preference value if the field was
        // never edited.
        phoneVerifyPresenter.sendSmsCode(phone, sendType);
    }

    @OnClick(R.id.tv_act_unlogin_receive_resend_btn)
    public void doResendSmsCode(View v) {
        // The status text is set right after the request is issued, so a quick showSendCodeResult
        // may replace it or be replaced by it, depending on when the result arrives.
        phoneVerifyPresenter.sendSmsCode(phone, sendType);
        tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
        tvActUnloginReceivePhone.setText(R.string.sending_sms_code);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // Fields are set before restoreStep, because updateStep reads the phone field filled just
        // above, and the popup must exist before initData adds its listener.
        sendType = "CANCEL";
        phone = PreferenceHelper.getInstance().getString("key_login_telephone");
        closePopup = new AgreeCloseAccountPopup(this);
        tvActUnloginPhone.setText(phone);
        setupBackButton();
        restoreStep();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        phoneVerifyPresenter.detachView();
        // Removes the layout listener from the same decor view it was registered on, so the window
        // no longer calls back into this destroyed activity.
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Static accessors give outside code access to the private popup, phone, code and presenter;
     * the setters return the value they assigned.
     */
    public static AgreeCloseAccountPopup getClosePopup(UnLoginActivity unLoginActivity) {
        return unLoginActivity.closePopup;
    }

    public static String getPhone(UnLoginActivity unLoginActivity) {
        return unLoginActivity.phone;
    }

    public static String getCode(UnLoginActivity unLoginActivity) {
        return unLoginActivity.code;
    }

    public static PhoneVerifyContracts.PhoneVerifyPresenter getPresenter(UnLoginActivity unLoginActivity) {
        return unLoginActivity.phoneVerifyPresenter;
    }

    public static String setCode(UnLoginActivity unLoginActivity, String code) {
        return unLoginActivity.code = code;
    }

    public static String setPhone(UnLoginActivity unLoginActivity, String phone) {
        return unLoginActivity.phone = phone;
    }

    public static void showClosePopup(UnLoginActivity unLoginActivity) {
        unLoginActivity.showPopup();
    }

    public static boolean isCodeFocused(UnLoginActivity unLoginActivity) {
        return unLoginActivity.hasCodeFocus();
    }

    /**
     * Returns null until registerLayoutListener has run.
     */
    public static View getDecorView(UnLoginActivity unLoginActivity) {
        return unLoginActivity.decorView;
    }

    public static void scrollToPhone(UnLoginActivity unLoginActivity, boolean keyboardShown) {
        unLoginActivity.scrollToPhoneField(keyboardShown);
    }

    @Override
    public void showVerifyResult(Boolean status) {
        // Only a true status closes the account, then logs out and opens the login screen. False
        // or any other value leaves this screen open.
        if (status) {
            // Sends only the stored ids that are non-empty, so an empty account or session id is
            // left out of the form body entirely.
            HashMap<String, String> map = new HashMap<>();
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            ApiClient.getInstance().closeAccount(ApiClient.toFormBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                        @Override
                        public void onNext(ResultResponse<Boolean> response) {
                            // A response code of 100 counts as success: it logs out, opens the
                            // login screen and finishes. Any other code goes to ExceptionUtils
                            // along with the server message.
                            if (response.code == 100) {
                                MyApplication.logout();
                                startActivity(new Intent(UnLoginActivity.this, SplashLoginActivity.class));
                                finish();
                            } else {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
