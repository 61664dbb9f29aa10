/*
 * Drives a two-step SMS login screen: the user types an 11-character phone number, the button asks
 * the presenter for a code, and a successful send swaps the phone row for a code input and starts
 * a 60-second resend countdown. Filling in the code calls the presenter's SMS login, and results
 * come back through the LoginView callbacks. A returned user is written into PreferenceHelper and
 * its cached location is posted. The screen then opens the main or audit screen, returns
 * RESULT_OK, or starts profile registration before finishing. The step on show is judged from the
 * visibility of the phone and code rows, a global layout listener scrolls the form while the
 * keyboard is up, and the agreement text carries two clickable links that open web pages.
 */
package com.torletor.hiyo.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.DeviceUtils;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CustomAlertBean;
import com.torletor.hiyo.model.RegisterInfoHolder;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.main.activity.AuditActivity;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.ui.web.WebViewActivity;
import com.torletor.hiyo.widget.VerificationCodeInputView;
import com.torletor.hiyo.widget.popup.SystemNotifyPop;

import app.api.ApiClient;

import app.config2.AppConstants;

import contract.LoginContract;

import loading.LoadingHelper;
import utils.NumberUtils;
import util.SpanBuilder;
import helper.ViewListHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import location.LocationCache;

import manager.ActivityStack;

import observer.ResultObserver;

import okhttp3.RequestBody;

import login.presenter.LoginPresenterImpl;

import io.reactivex.schedulers.Schedulers;

import toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.PreferenceHelper;
import util.StringUtils;

import app.common.VideoDisplayConfigHolder;

/**
 * 登录界面
 */
public class LoginActivity extends BaseCustomActivity implements LoginContract.LoginView {


    /**
     * Also used as the intent extra key read in onLoginSuccess; when the extra is missing it
     * counts as true.
     */
    public static final String TAG = "LoginActivity";
    @BindView(R.id.nestscrollview_act_login)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.ctl_act_login)
    public ConstraintLayout ctlActLogin;

    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;

    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_act_login_type_hint)
    public TextView tvTypeHint;
    @BindView(R.id.btn_act_login_jump)
    public Button btnLogin;
    @BindView(R.id.et_act_login_phone)
    public ClearableEditTextWithIcon etPhone;
    @BindView(R.id.input_act_login_code)
    public VerificationCodeInputView phoneCode;
    @BindView(R.id.tv_act_login_code)
    public TextView tvCode;
    @BindView(R.id.rl_act_login_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.rl_act_login_receive_code)
    public RelativeLayout rlReceiveCode;
    @BindView(R.id.tv_act_login_hint)
    public TextView tvHint;
    /**
     * Makes the phone-input action report fire only on the first text change; this class sets it
     * to false and never back to true.
     */
    public boolean firstInput = true;
    /**
     * Holds the running resend countdown. It is null before the first code is sent and after back
     * navigation or destroy, and both back handlers treat non-null as the condition for returning
     * to the phone step.
     */
    private CountdownObserver countdownObserver;

    /**
     * This class only ever assigns STEP_PHONE, so loginOrGetCode always takes its request-code
     * branch.
     */
    private int step = STEP_PHONE;
    private View decorView;
    private GlobalLayoutListener layoutListener;
    /**
     * Set by handleLoginResult before onLoginSuccess reads isFinished, sex, nickname and layer
     * from it.
     */
    private User user;
    /**
     * Last complete code from the input, sent together with the phone number to loginWithSms.
     */
    private String verificationCode;
    /**
     * Created with this view at field initialisation; onDestroy is called on it both after a
     * successful login and when the activity is destroyed.
     */
    private LoginContract.LoginPresenter loginPresenter = new LoginPresenterImpl(this);
    /**
     * intervalRange emits countdownSeconds + 1 values (0 to 60), so the label counts from 60s down
     * to 0s before onComplete.
     */
    private final int countdownSeconds = 60;

    /**
     * Reports an action, then takes the same result path as onSmsLoginSuccess.
     */
    @Override
    public void onLoginSuccess(User user) {
        WebSchemeHandler.reportAction("LOGIN_MOBILE_FAIL");
        handleLoginResult(user);
    }


    @Override
    public void onLoginCodeSent(boolean isShowingPreviewWindow) {

    }

    /**
     * Only reports an action; no view is changed here.
     */
    @Override
    public void onLoginCodeError() {
        WebSchemeHandler.reportAction("LOGIN_MOBILE_SUCCESS");
    }

    //--------------------------------------------初始化--------------------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void onSmsLoginFailed() {

    }


    @Override
    public void initData() {
        setupCodeInput();
        setupLayoutListener();
        setupAgreementText();
        etPhone.setTextChangeListener(new ClearableEditTextWithIcon.TextChangeListener() {
            @Override
            public void textChange(String str) {
                if(firstInput) {
                    WebSchemeHandler.reportAction("LOGIN_MOBILE_INPUT");
                    firstInput = false;
                }
                updateLoginButtonState();
            }
        });
    }


    @Override
    public void initView() {
        WebSchemeHandler.reportAction("LOGIN_MOBILE_THIRD");
        initHeaderBack();

        initPhoneStep();
        // A non-empty CanClose extra hides the left header icon.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("CanClose"))){
            ivHeaderviewLeftLogo.setVisibility(View.GONE);
        }
        // Only when the isCheckVpn preference is true and a VPN is active does a popup appear,
        // built with no close or delete button and a single OK button whose target is handed to
        // SystemNotifyPop.
        if (PreferenceHelper.getInstance().getBoolean("isCheckVpn", false)) {
            if (MyApplication.isVpnActive()) {
                SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
                CustomAlertBean customAlertBean1 = new CustomAlertBean();
                customAlertBean1.setCanClose(false);
                customAlertBean1.setContent(getResources().getString(R.string.checkvpn));
                customAlertBean1.setHasDelButton(false);
                ArrayList<CustomAlertBean.ButtonsBean> list = new ArrayList<>();
                CustomAlertBean.ButtonsBean buttonsBean = new CustomAlertBean.ButtonsBean();
                buttonsBean.setName("OK");
                buttonsBean.setGotoUrl("sjapp://close.app.html");
                list.add(buttonsBean);
                customAlertBean1.setButtons(list);
                systemNotifyAlertBean.setCustomAlert(customAlertBean1);
                new SystemNotifyPop(LoginActivity.this, systemNotifyAlertBean).showPopupWindow();
            }
        }
    }


    @Override
    public void initListener() {
        updateLoginButtonState();
    }


    @Override
    public void onVerifySmsResult(boolean isNetworkConnected) {

    }

    @Override
    public void onSmsCodeSent(boolean isSent) {
        if (isSent) {
            ToastUtils.show("发送成功");
            String phoneNumber = etPhone.getInputText();
            rlReceiveCode.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.INVISIBLE);
            tvHint.setText(getString(R.string.code_has_send_to) + phoneNumber);
            btnLogin.setVisibility(View.VISIBLE);
            phoneCode.editText.setFocusable(true);
            phoneCode.editText.setFocusableInTouchMode(true);
            phoneCode.editText.requestFocus();

            // The keyboard is shown 200 ms later from a Timer thread, after focus has moved to the
            // code input.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) phoneCode.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(phoneCode.editText, 0);
                }
            }, 200);

            startCountdown();
            WebSchemeHandler.reportAction("LOGIN_TEXT_SEND");
        } else {
            updateLoginButtonState();
        }
    }

    private void startCountdown() {
        // Cancels any earlier observer first so two countdowns never write to tvCode at once.
        if (countdownObserver != null) {
            countdownObserver.cancelCountdown();
        }

        countdownObserver = new CountdownObserver();
        // Removes the resend click while counting; onComplete or onError installs it again.
        tvCode.setOnClickListener(null);

        // Emits 0 at once, then 1 to 60 one second apart on the computation scheduler, each
        // delivered on the main thread.
        Observable.intervalRange(0, countdownSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownObserver);
    }

    @Override
    public void onSmsLoginSuccess(User user) {
        handleLoginResult(user);
    }

    private void handleLoginResult(User user) {
        // The user is stored even when null; a null user only shows a server error toast, nothing
        // is saved and the screen stays open.
        this.user = user;

        if (user == null) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.server_error);
            return;
        }

        // A first-login flag triggers an attribution event carrying the Android ID and account id.
        if (user.isCheckFirst()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("device_id", DeviceUtils.getAndroidID());
            params.put("account_id", user.getAccountId());
            AppsFlyerLib.getInstance().logEvent(this, "af_app_login", params);
        }

        String uid = user.getAccountId();
        // uploadLoginLocation reads the account and session ids back from these keys, so they must
        // be written before it runs.
        PreferenceHelper.getInstance().putString("key_login_accountId", uid);
        PreferenceHelper.getInstance().putString("key_login_sessionId", user.getSessionId());
        PreferenceHelper.getInstance().putString("key_login_telephone", etPhone.getInputText());
        PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", user.isFinished());

        String[] sexes = getResources().getStringArray(R.array.SexEnum);
        String loginSex = user.getSex();

        // Sex is stored only if it equals the first or second SexEnum entry; any other value, null
        // included, leaves the earlier stored value in place.
        if (TextUtils.equals(loginSex, sexes[0]) || TextUtils.equals(loginSex, sexes[1])) {
            PreferenceHelper.getInstance().putString("key_login_account_sex", loginSex);
        }

        PreferenceHelper.getInstance().putString(AppConstants.buildClubMemberKey(), user.getCheckClubMember());
        VideoDisplayConfigHolder.getInstance().setConfig(user.getVideoChat());
        PreferenceHelper.getInstance().putString("key_login_user_video_status", user.getVideoAuthStatus());
        // A missing or unparsable visited flag counts as false.
        boolean isVisited = NumberUtils.parseBoolean(user.getCheckVisited(), false);
        PreferenceHelper.getInstance().putBoolean("key_login_visit_other_right", isVisited);

        handleCustomPushContent(user.getAvatarGif());
        PreferenceHelper.getInstance().putString("key_login_head", user.getAvatarGif());
        PreferenceHelper.getInstance().putBoolean("key_is_show_topic", user.isShowTopic());

        // The upload is asynchronous, so navigation in onLoginSuccess does not wait for it.
        uploadLoginLocation();
        onLoginSuccess();
    }

    private void onLoginSuccess() {
        // Releases the presenter, marks key_first_sms_code and logs in to the IM layer with the
        // stored init_app_key before choosing where to go.
        Class targetClass;
        this.loginPresenter.onDestroy();
        PreferenceHelper.getInstance().putBoolean("key_first_sms_code", true);
        MyApplication.loginNim(PreferenceHelper.getInstance().getString("init_app_key"));

        if (this.user.isFinished()) {
            // Example: a caller that put TAG=false gets RESULT_OK; without the extra,
            // AuditActivity opens when online audit is on, otherwise MainActivity.
            if (this.getIntent().getBooleanExtra(TAG, true)) {
                this.startActivity(new Intent(this, MyApplication.isOnlineAudit() ? AuditActivity.class : MainActivity.class));
            } else {
                this.setResult(RESULT_OK);
            }
        } else {
            // An unfinished profile seeds the registration holder; the mobile here comes from the
            // raw trimmed text, not getInputText.
            String phone = this.etPhone.getText().toString().trim();
            RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance(true);
            registerInfoHolder.setMobile(phone);

            String sex = this.user.getSex();
            String[] sexes = this.getResources().getStringArray(R.array.SexEnum);
            if (TextUtils.equals(sexes[0], sex) || TextUtils.equals(sexes[1], sex)) {
                registerInfoHolder.setSex(sex);
            }

            registerInfoHolder.setNickName(this.user.getNickName());
            registerInfoHolder.setLayerBean(this.user.getLayer());
            registerInfoHolder.setShowLayer(this.user.getShowLayer());

            // A regType preference of 1, also the default, opens SexAgeAndNameActivity; any other
            // value opens CreatAccountIdActivity.
            int regType = PreferenceHelper.getInstance().getInt("regType", 1);
            if (regType == 1) {
                targetClass = SexAgeAndNameActivity.class;
            } else {
                targetClass = CreatAccountIdActivity.class;
            }

            com.blankj.utilcode.util.ActivityUtils.startActivity(targetClass);
        }

        // Every branch ends here, so the login screen closes after any successful login.
        this.finish();
    }

    private void initPhoneStep() {
        // step already starts as STEP_PHONE, so the phone step is shown whether or not the key
        // exists.
        if (!PreferenceHelper.getInstance().contains("key_first_sms_code")) {
            step = STEP_PHONE;
        }

        switchToStep(step);
    }

    private void initHeaderBack() {
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    private boolean hasFocus() {
        // True when either input has focus; the layout listener only checks for the keyboard in
        // that case.
        return etPhone.hasFocus() || phoneCode.hasFocus();
    }

    @OnClick({R.id.btn_act_login_jump})
    public void loginOrGetCode() {
        String phone = etPhone.getInputText();
        if (phone.length() != 11) {
            return;
        }

        if (step == STEP_PHONE) {
            WebSchemeHandler.reportAction("LOGIN_MOBILE_CONTINUE");
            LoadingHelper.hideKeyboard(this);
            this.loginPresenter.requestSmsCode(phone);
            // The button stays disabled until onSmsCodeSent. If sending fails, it is re-enabled based
            // on the phone length.
            btnLogin.setEnabled(false);
            // These views change at once, before the send result is known; the row swap waits for
            // onSmsCodeSent.
            ivHeaderviewLeftLogo.setVisibility(View.VISIBLE);
            tvCode.setVisibility(View.VISIBLE);
            tvTypeHint.setText(getResources().getString(R.string.verification_code));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
            etPhone.clearFocus();
        }
    }

    private void onBackClick(View v) {
        // The code step is recognised by this visibility pair, which onSmsCodeSent sets. Going back
        // to the phone step happens only while a countdown observer exists; otherwise the click
        // does nothing.
        if (rlReceiveCode.getVisibility() == View.VISIBLE
                && rlPhone.getVisibility() == View.INVISIBLE) {
            // Going back this way also clears the typed code, which the back-key handler does not
            // do.
            if (countdownObserver != null) {
                countdownObserver.cancelCountdown();
                countdownObserver = null;
                phoneCode.clearCode();
                switchToStep(STEP_PHONE);
            }
        } else {
            // On the phone step the screen is closed through ActivityStack.
            ActivityStack.getInstance().finishCurrent();
        }
    }

    private void switchToStep(int step) {
        // Only the STEP_PHONE branch changes views; any other value just updates the field.
        if (this.step != step) {
            this.step = step;
        }

        String phone = etPhone.getText().toString().trim();

        if (step == STEP_PHONE) {
            // Shows the phone row, moves focus and the keyboard to the phone field, hides the code
            // row and resets tvCode to the resend text without a counter.
            rlPhone.setVisibility(View.VISIBLE);
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
            etPhone.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT);
            rlReceiveCode.setVisibility(View.INVISIBLE);
            tvCode.setVisibility(View.INVISIBLE);
            tvTypeHint.setText(getResources().getString(R.string.login_nice_to_meet_you));
            SpanBuilder code = new SpanBuilder();
            code.append(getResources().getString(R.string.didnot_receive_sms), getResources().getColor(R.color.black99));
            code.append(" ");
            code.append(getResources().getString(R.string.resend), getResources().getColor(R.color.text_yellow));
            tvCode.setText(code.build());
            btnLogin.setText(getResources().getString(R.string.str_next));
            // Only a 13-character trimmed text enables the button here; otherwise its enabled
            // state is left as it was.
            if (!TextUtils.isEmpty(phone) && phone.length() == 13) {
                btnLogin.setEnabled(true);
            }
            tvHint.setText(getResources().getString(R.string.str_input_phone));
        }
    }

    private void updateLoginButtonState() {
        // The button is enabled exactly when getInputText has 11 characters: 11 enables it, 10 or
        // 12 disables it.
        String phone = etPhone.getInputText();
        boolean isPhoneValid = !TextUtils.isEmpty(phone) && phone.length() == 11;
        btnLogin.setEnabled(isPhoneValid);
    }

    private void scrollToKeyboard(boolean displayed) {
        // Example: with rlPhone's top at 300 px, a shown keyboard scrolls to 100 px; a hidden one
        // scrolls back to 0.
        int topPos = rlPhone.getTop();
        if (displayed) {
            nestedScrollView.scrollTo(0, topPos / 3);
        } else {
            nestedScrollView.scrollTo(0, 0);
        }
    }

    private void setupCodeInput() {
        // A complete code disables the button, hides the keyboard, calls loginWithSms with the
        // phone and code, then binds the code field through ViewListHelper; an incomplete code
        // just disables the button.
        phoneCode.setOnInputListener(new VerificationCodeInputView.InputListener() {
            @Override
            public void onInputComplete(String code) {
                WebSchemeHandler.reportAction("LOGIN_TEXT_INPUT");
                btnLogin.setEnabled(false);
                btnLogin.setTag("Login");
                verificationCode = code;
                LoadingHelper.hideKeyboard(LoginActivity.this);
                loginPresenter.loginWithSms(etPhone.getInputText(), verificationCode);
                ArrayList<View> list = new ArrayList<>();
                list.add(phoneCode.editText);
                ViewListHelper.bind(LoginActivity.this, list);
            }

            @Override
            public void onInputIncomplete() {
                btnLogin.setEnabled(false);
            }
        });
    }

    private void setupLayoutListener() {
        // The decor view is kept because the listener passes it to isKeyboardShown; the listener
        // is added only when the tree observer is alive.
        layoutListener = new GlobalLayoutListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void setupAgreementText() {
        // Each link covers the first place its part appears in the full text, from start up to
        // start plus its length; a part not found (index -1) gets no span.
        String fullText = getString(R.string.system_agreement_protocol);
        SpannableString spannableString = new SpannableString(fullText);
        String part1 = getString(R.string.system_agreement_protocol_01);
        String part2 = getString(R.string.system_agreement_protocol_02);
        int startIndex1 = fullText.indexOf(part1);
        int startIndex2 = fullText.indexOf(part2);
        int linkColor = Color.parseColor("#38A9F7");

        if (startIndex1 >= 0) {
            spannableString.setSpan(new NoCopyClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The terms page depends on the app channel: one channel has its own page and
                    // all others share a default.
                    String channel = ((MyApplication) Utils.getApp()).getChannel();
                    String url;
                    if (TextUtils.equals(channel, "hiyo_vivo")) {
                        url = "https://img.example/nfop/service1_app_vivo/index.htm";
                    } else {
                        url = "https://img.example/nfop/service1_app/index.htm";
                    }

                    WebViewActivity.open(LoginActivity.this, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, startIndex1, startIndex1 + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startIndex2 >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The privacy page has separate pages for two channels and a third page for
                    // all others.
                    String channel = ((MyApplication) Utils.getApp()).getChannel();
                    String url;
                    if (TextUtils.equals(channel, "hiyo_vivo")) {
                        url = "https://img.example/nfop/privacy1_app_vivo/index.htm";
                    } else if (TextUtils.equals(channel, "hiyo_huawei")) {
                        url = "https://img.example/nfop/privacy1_app_huawei/index.htm";
                    } else {
                        url = "https://img.example/nfop/service1_app_android/index.htm";
                    }

                    WebViewActivity.open(LoginActivity.this, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, startIndex2, startIndex2 + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what lets taps reach the spans' onClick.
        TextView agreementView = findViewById(R.id.tv_act_login_agreement);
        agreementView.setText(spannableString);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void uploadLoginLocation() {
        // Posts the cached coordinates with the stored account and session ids, each added only
        // when non-empty, as a form body on the io scheduler.
        HashMap<String, String> params = new HashMap<>();
        double longitude = LocationCache.getInstance().getLongitude();
        double latitude = LocationCache.getInstance().getLatitude();

        // A longitude equal to Double.MIN_VALUE, whose string form is 4.9E-324, returns before
        // anything is sent.
        if (TextUtils.isEmpty(String.valueOf(longitude)) || String.valueOf(longitude).equals("4.9E-324")) {
            return;
        }

        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));

        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().postForText(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> result) {
                        int code = result.code;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Only step value used in this class; switchToStep has view logic for it alone.
     */
    private static final int STEP_PHONE = 2;

    /**
     * Runs on every layout pass of the decor view, so the scroll follows the keyboard as it opens
     * and closes.
     */
    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            boolean displayed = false;
            if (hasFocus()) {
                displayed = isKeyboardShown(decorView);
            }
            scrollToKeyboard(displayed);
        }
    }

    /**
     * Receives the elapsed-second ticks from startCountdown and turns them into the tvCode label,
     * then restores the resend click when the stream ends or fails.
     */
    public class CountdownObserver extends ResultObserver<Long> {
        @Override
        public void onNext(Long seconds) {
            SpanBuilder codeBuilder = new SpanBuilder();
            codeBuilder.append(getResources().getString(R.string.didnot_receive_sms), getResources().getColor(R.color.black99));
            codeBuilder.append(" ");
            codeBuilder.append(getResources().getString(R.string.resend), getResources().getColor(R.color.text_yellow));
            codeBuilder.append(" (", getResources().getColor(R.color.black99));
            // Example: tick 0 shows 60s, tick 15 shows 45s, tick 60 shows 0s.
            codeBuilder.append(countdownSeconds - seconds + "s", getResources().getColor(R.color.text_yellow));
            codeBuilder.append(")", getResources().getColor(R.color.black99));
            tvCode.setText(codeBuilder.build());
        }

        @Override
        public void onStart() {
        }

        /**
         * After the countdown ends, tapping tvCode requests a new code for the current phone
         * input. A successful send comes back through onSmsCodeSent, which starts a fresh countdown.
         */
        @Override
        public void onComplete() {
            SpanBuilder codeBuilder = new SpanBuilder();
            codeBuilder.append(getResources().getString(R.string.didnot_receive_sms), getResources().getColor(R.color.black99));
            codeBuilder.append(" ");
            codeBuilder.append(getResources().getString(R.string.resend), getResources().getColor(R.color.text_yellow));
            codeBuilder.append(" ");
            tvCode.setText(codeBuilder.build());
            tvCode.setOnClickListener(this::onAskCode);
        }

        @Override
        public void onError(Throwable e) {
            SpanBuilder codeBuilder = new SpanBuilder();
            codeBuilder.append(getResources().getString(R.string.didnot_receive_sms), getResources().getColor(R.color.black99));
            codeBuilder.append(" ");
            codeBuilder.append(getResources().getString(R.string.resend), getResources().getColor(R.color.text_yellow));
            tvCode.setText(codeBuilder.build());
            tvCode.setOnClickListener(this::onAskCodeAgain);
        }

        private void onAskCode(View v) {
            // Uses whatever is in the phone field now, with no length check, and leaves the rows
            // as they are.
            WebSchemeHandler.reportAction("LOGIN_TEXT_ASK");
            LoadingHelper.hideKeyboard(LoginActivity.this);
            loginPresenter.requestSmsCode(etPhone.getInputText());
        }

        private void onAskCodeAgain(View v) {
            WebSchemeHandler.reportAction("LOGIN_TEXT_ASK_AGAIN");
            LoadingHelper.hideKeyboard(LoginActivity.this);
            loginPresenter.requestSmsCode(etPhone.getInputText());
        }

        public void cancelCountdown() {
            // Stops ticks through ResultObserver's cancel; the callers also null the field.
            cancel();
        }
    }

    /**
     * ClickableSpan marked NoCopySpan, so Android does not copy it when the text is copied into
     * new spanned text; its own onClick does nothing, and the terms link overrides both methods.
     */
    public static class NoCopyClickableSpan extends ClickableSpan implements NoCopySpan {
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loginPresenter.onDestroy();

        if (countdownObserver != null) {
            countdownObserver.cancelCountdown();
            countdownObserver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlReceiveCode.getVisibility() == View.VISIBLE
                    && rlPhone.getVisibility() == View.INVISIBLE) {
                if (countdownObserver != null) {
                    countdownObserver.cancelCountdown();
                    countdownObserver = null;
                    switchToStep(STEP_PHONE);
                }
                return true;
            }

            ActivityStack.getInstance().finishCurrent();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
