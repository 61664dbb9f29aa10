/*
 * Shows an input popup that takes an account ID, checks its format and posts it to the server as a
 * form together with the login credentials from PreferenceHelper. bindView keeps the submit button
 * enabled only while the field has text. Both the button and the keyboard's done action lead to
 * submitWechat. The server reply is delivered on the main thread: code 100 reaches the success
 * listener, and every reply dismisses the popup. bindAuthInfo fills the texts from a UserInfoBean
 * entry and can prefill the field, and onShowing can focus the field and open the keyboard once
 * the popup shows.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.ClearEditText;

import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import observer.ResultObserver;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;

import util.StringUtils;

public class AddWechatPopupTwo extends BasePopupWindow {

    /**
     * Read inside the delayed runnable in onShowing, not when showing starts, so setting it to
     * false within those 100 ms still keeps the keyboard closed.
     */
    public boolean autoFocus = true;
    @BindView(R.id.tv_pop_add_wechat_title)
    public TextView tvPopAddWechatTitle;
    @BindView(R.id.tv_pop_add_wechat_des)
    public TextView tvPopAddWechatDes;
    @BindView(R.id.iv_pop_add_wechat)
    public ImageView ivPopAddWechat;
    @BindView(R.id.et_pop_add_wechat)
    public ClearEditText etPopAddWechat;
    @BindView(R.id.btn_pop_add_wechat)
    public Button btnPopAddWechat;
    @BindView(R.id.tv_pop_add_wechat_reason)
    public TextView tvPopAddWechatReason;
    @BindView(R.id.iv_pop_add_wechat_close)
    public ImageView ivClose;
    /**
     * Used to build the follow-up popups in requestChatPermission; the VIP branch casts it to
     * Activity, so it must be an Activity when that branch runs.
     */
    private Context context;
    /**
     * May be null; onNext checks it before calling onAdded.
     */
    private OnWechatAddedListener successListener;
    /**
     * Read only by requestChatPermission, which calls onAllowed on code 100 if it is set.
     */
    private AddWechatPopup.WechatListener chatListener;

    public AddWechatPopupTwo(Context context) {
        super(context);
        this.context = context;
        // bindView dereferences the @BindView fields, so they must already be bound when it runs.
        bindView();
    }


    /**
     * Sets the starting state of the button and ties its enabled state to the field's content.
     */
    private void bindView() {
        if (TextUtils.isEmpty(etPopAddWechat.getText().toString())) {
            btnPopAddWechat.setEnabled(false);
        }
        etPopAddWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() == 0) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged settles the final state: typing "a" into an empty field gives
                // length 1 and enables the button, and deleting it again gives 0, which disables
                // it and hides the error text.
                if (editable.toString().length() == 0) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                } else {
                    btnPopAddWechat.setEnabled(true);
                }
            }
        });
        etPopAddWechat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false reports the action as not consumed, so the default handling for
                // the done action still runs after submitWechat.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitWechat();
                }
                return false;
            }
        });

    }

    /**
     * Accepts the text if either pattern matches it in full. If the text is rejected, the error is
     * shown and no request is sent.
     */
    private void submitWechat() {
        HashMap<String, String> map = new HashMap<>();
        String wechatId = etPopAddWechat.getText().toString();

        // The first character must be a letter, followed by 5 to 19 letters, digits, '_' or '-',
        // so 6 to 20 characters in all: "a12345" matches, "1abcde" does not.
        String isConsistLetterNumber = "^[a-zA-Z][a-zA-Z\\d_-]{5,19}$"; // 微信账号检擦
        Pattern pConsistLetternumber = Pattern.compile(isConsistLetterNumber); // 正则表达式
        // 创建 Matcher 对象
        Matcher mConsistLetterNumber = pConsistLetternumber.matcher(wechatId);
        boolean mGroup = mConsistLetterNumber.matches(); // 计算是否匹配微信账号

        // Digits only, 6 to 11 of them: "1234567" matches, "12345" and "123456789012" do not.
        String isConsistNumber = "^\\d{6,11}$"; // 微信号检擦
        Pattern pConsistNumber = Pattern.compile(isConsistNumber); // 正则表达式
        Matcher mConsistNumber = pConsistNumber.matcher(wechatId);
        boolean mWechatID = mConsistNumber.matches(); // 计算是否匹配微信号

        if (!mGroup && !mWechatID) {
            tvPopAddWechatReason.setText(R.string.wechat_format_error);
            tvPopAddWechatReason.setVisibility(View.VISIBLE);
        } else {
            tvPopAddWechatReason.setVisibility(View.GONE);

            // The ID is sent under the key "imgUrls" with type "2"; submitFromChat sends the same
            // two entries.
            map.put("imgUrls", wechatId);
            map.put("type", "2");
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            // Each credential is put in the form only when StringUtils.isEmpty returns false for it; otherwise
            // the key is omitted.
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }

            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(map);

            // Runs on Schedulers.io() and delivers on the main thread, because onNext touches views and
            // dismisses the popup.
            ApiClient.getInstance().submitUserAuth(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultResponse result) {
                            // Any reply delivered to onNext dismisses the popup, even one whose
                            // code is not 100. In that case the listener is simply not told.
                            if (result.code == 100 && successListener != null) {
                                successListener.onAdded(wechatId);
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failure the popup stays open with the text in place, so the
                            // user can submit again.
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    /**
     * Builds the same form as submitWechat but skips the format check. On code 100 it asks the
     * fragment to reload via loadUserTop, so fragment must be non-null for that path.
     */
    private void submitFromChat(NimMessageFragment fragment) {
        HashMap<String, String> map = new HashMap<>();
        map.put("imgUrls", etPopAddWechat.getText().toString());
        map.put("type", "2");
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);

        ApiClient.getInstance().submitUserAuth(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse result) {
                        if (result.code == 100) {
                            fragment.loadUserTop();
                        }
                        dismiss();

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

    /**
     * Asks checkChatPermission whether the logged-in account may chat with toAccountId and routes
     * the reply by code. Here toAccountId is put in the form even when empty, unlike the
     * credentials.
     */
    private void requestChatPermission(String toAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);


        RequestBody body = ApiClient.toFormBody(map);

        ApiClient.getInstance().checkChatPermission(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse result) {
                        // Code 100 calls onAllowed, 222 opens the verification popup, and other
                        // codes go to serviceException; all of these then reach dismiss.
                        if (result.code == 100) {
                            if (chatListener != null) {
                                chatListener.onAllowed();
                            }
                        } else if (result.code == 223) {
                            // the popup stays open while the VIP offer is shown
                            new BuyVipPopupWindow((Activity) context,
                                    "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                            return;
                        } else if (result.code == 222) {
                            // Shows the verification popup with outside taps able to dismiss it,
                            // then falls through to dismiss this popup.
                            RealVerifyPopupWindow window = new RealVerifyPopupWindow(context);
                            window.refreshViewState(null, true);
                            window.setDismissOutsideEnabled(true);
                            window.showPopupWindow();
                        } else {
                            // Passes the code and server message on, with true as the third
                            // argument.
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                        dismiss();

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

    public void setSuccessListener(OnWechatAddedListener successListener) {
        this.successListener = successListener;
    }

    public void setChatListener(AddWechatPopup.WechatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * onAdded receives the field text exactly as typed and validated, with no trimming.
     */
    public interface OnWechatAddedListener {
        void onAdded(String wechat);
    }

    public interface OnActionListener {
        void onAction();
    }

    @OnClick(R.id.btn_pop_add_wechat)
    public void addWechat(View view) {
        // Same path as the keyboard's done action in bindView.
        submitWechat();
    }

    @OnClick(R.id.iv_pop_add_wechat_close)
    public void close(View view) {
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_add_wechat_layout);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handlers for the
        // button and the close icon.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Posted to the field with a 100 ms delay. Focus is requested and the keyboard opened only
        // if autoFocus is still true at that moment.
        etPopAddWechat.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoFocus) {
                    etPopAddWechat.setFocusable(true);
                    etPopAddWechat.setFocusableInTouchMode(true);
                    etPopAddWechat.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) etPopAddWechat.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etPopAddWechat, 0);
                }

            }
        }, 100);
    }


    /**
     * The button, title and subtitle are always set. The field and error text change only when a
     * message is present and the status is PASS, MANUAL, INIT or FAIL; authStatus must be non-null
     * whenever either message is non-empty.
     */
    public void bindAuthInfo(UserInfoBean.VmessageAuthInfoBean user) {
        String authStatus = user.getAuthStatus();
        String authVMessage = user.getAuthVMessage();
        String vmessage = user.getVmessage();
        String desc = user.getDesc();
        btnPopAddWechat.setText(user.getButtonName());
        tvPopAddWechatTitle.setText(user.getTitle());
        tvPopAddWechatDes.setText(user.getSubTitle());
        if (TextUtils.isEmpty(authVMessage) && TextUtils.isEmpty(vmessage)) {
            return;
        }

        // vmessage is applied before authVMessage, so when both are present with status PASS,
        // MANUAL or INIT, the field ends up holding authVMessage. Setting the text also triggers
        // the watcher, which enables the button.
        if (!TextUtils.isEmpty(vmessage)) {
            if (authStatus.equals("PASS") || authStatus.equals("MANUAL") || authStatus.equals("INIT")) {
                etPopAddWechat.setText(vmessage);

            } else if (authStatus.equals("FAIL")) {
                // Only the text of the error view is set here; its visibility is left as it was.
                tvPopAddWechatReason.setText(desc);
            }
        }
        if (!TextUtils.isEmpty(authVMessage)) {
            if (authStatus.equals("PASS") || authStatus.equals("MANUAL") || authStatus.equals("INIT")) {
                etPopAddWechat.setText(authVMessage);

            } else if (authStatus.equals("FAIL")) {
                tvPopAddWechatReason.setText(desc);
            }
        }

    }
}
