/*
 * Runs a popup that collects an account ID, checks it and posts it to the server. Each constructor
 * ends in bindView, which starts an async getAddWeChat request and wires the listeners. When that
 * request's main-thread reply arrives, it may prefill the field, set the button label and seed the
 * checkbox and remark. Submitting by the button or the keyboard's Done action runs submitWechat,
 * which checks the text against two patterns and then posts it with remark and the stored login
 * accountId and sessionId. A WechatListener set by the caller hears onSubmitted after a code-100
 * submit reply, and onAllowed after a code-100 permission check. Showing the popup focuses the
 * field and raises the keyboard after a short delay, and dismissing it hides the keyboard.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AddWeChatBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.mine.fragment.MineFragment;
import com.torletor.hiyo.ui.mine.fragment.MineFragment2;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.ClearEditText;

import app.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Popup for entering an ID, prefilled from getAddWeChat and sent through submitUserAuth.
 * Listeners, the checkbox state and remark all live here. Tapping outside dismisses it, and
 * outside touches are not passed through.
 */
public class AddWechatPopup extends BasePopupWindow {

    /**
     * Goes into the submit form as remark only when non-empty. It is set to "0" or "1" from the
     * server's checkBox value or the checkbox state, and becomes empty on toggle when
     * MyApplication.isSexSecond() is false.
     */
    public String remark = "";
    /**
     * Read when the delayed focus task runs, so a change made right after showing still takes
     * effect.
     */
    public boolean focusOnShow = true;//菜单弹出时是否自动弹出键盘,默认是自动弹出的
    /**
     * When false, a successful getAddWeChat reply changes nothing. It must be set right after
     * construction, before that asynchronous reply arrives, to have any effect.
     */
    public boolean autoFillWechat = true;

    /**
     * Shown only when the server sends checkbox text; tapping anywhere on the row toggles
     * checkBox.
     */
    @BindView(R.id.rl_pop_add_wechat_cb)
    public RelativeLayout rlCheck;
    @BindView(R.id.iv_pop_add_wechat)
    public ImageView ivPopAddWechat;
    @BindView(R.id.tv_pop_add_wechat_title)
    public TextView tvPopAddWechatTitle;
    @BindView(R.id.tv_pop_add_wechat_des)
    public TextView tvPopAddWechatDes;
    @BindView(R.id.tv_pop_add_wechat_reason)
    public TextView tvPopAddWechatReason;
    @BindView(R.id.iv_pop_add_wechat_close)
    public ImageView ivClose;
    /**
     * Its text is the value checked and submitted, and its text watcher enables or disables the
     * submit button.
     */
    @BindView(R.id.et_pop_add_wechat)
    public ClearEditText etPopAddWechat;
    @BindView(R.id.btn_pop_add_wechat)
    public Button btnPopAddWechat;
    @BindView(R.id.cb_pop_add_wechat)
    public CheckBox checkBox;
    @BindView(R.id.tv_pop_add_wechat)
    public TextView tvCheckDes;
    /**
     * Set by the third constructor and overwritten from the getAddWeChat reply when autoFillWechat
     * is on; bindView also declares a local of the same name.
     */
    private String wechatId;
    /**
     * Used for strings and the input method service, and cast to Activity for BuyVipPopupWindow,
     * so the permission path needs an Activity context.
     */
    private Context context;
    private MineFragment fragment;
    /**
     * May be null; each callback checks it before use.
     */
    private WechatListener listener;

    public AddWechatPopup(Context context) {
        super(context);
        this.context = context;
        bindView();
    }

    public AddWechatPopup(Context context, MineFragment2 fragment) {
        super(context);
        this.context = context;
        bindView();
    }

    /**
     * Stores wechatId before bindView runs; the field itself is filled only by the server reply or
     * bindAuthInfo.
     */
    public AddWechatPopup(Context context, String wechatId) {
        super(context);
        this.wechatId = wechatId;
        this.context = context;
        bindView();
    }

    /**
     * Posts the field text as imgUrls with type 2 and reloads the given fragment's top section on
     * code 100.
     */
    private void sendWechatToChat(NimMessageFragment fragment) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("imgUrls", etPopAddWechat.getText().toString());
        hashMap.put("type", "2");
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            hashMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            hashMap.put("sessionId", sessionId);
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().submitUserAuth(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            fragment.loadUserTop();
                        }
                        // Dismisses on any reply code, while onError leaves the popup open.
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
     * Flipping the box fires its change listener, which updates remark; the view argument is not
     * read.
     */
    private void toggleCheckBox(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Asks the server about chatting with accountId; the login accountId and sessionId are added
     * only when stored, while toAccountId is always sent.
     */
    private void requestChatPermission(String accountId) {
        HashMap<String, String> hashMap = new HashMap<>();
        String token = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(token))
            hashMap.put("accountId", token);
        if (!StringUtils.isEmpty(sessionId))
            hashMap.put("sessionId", sessionId);
        hashMap.put("toAccountId", accountId);
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().checkChatPermission(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse>() {

                    @Override
                    public void onNext(ResultResponse model) {
                        // Code 100 calls onAllowed, and 222 shows the real-verify popup; both then
                        // dismiss. Codes 223 and 230 build a BuyVipPopupWindow and return with
                        // this popup still open, and 231 returns with no action.
                        if (model.code == 100) {
                            if (listener != null)
                                listener.onAllowed();
                        } else if (model.code == 223) {//非VIP
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                            return;
                        } else if (model.code == 222) {//未实人认证
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.refreshViewState(null, true);
                            realVerifyPopupWindow.setDismissOutsideEnabled(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (model.code == 230) {
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                            return;
                        } else if (model.code == 231) {
                            return;
                        } else {
                            // Any unlisted code is reported with the flag true, then the popup
                            // dismisses like codes 100 and 222.
                            ExceptionUtils.serviceException(model.code, model.msg, true);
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
     * Sets outside-tap dismissal and starts the prefill request, then wires the field, editor,
     * checkbox and row listeners. When built on the main thread, the reply is delivered through
     * the main thread afterwards, so the listeners are already attached when it fills the field.
     */
    private void bindView() {
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        HashMap<String, String> hashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            hashMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            hashMap.put("sessionId", sessionId);
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().getAddWeChat(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AddWeChatBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<AddWeChatBean> response) {
                        // With an empty vmessage the field is left as is and the button gets the
                        // add label. Otherwise the button reads as an update and the field is
                        // filled, which fires the text watcher and enables the button.
                        if (response.code == 100) {
                            if (autoFillWechat) {
                                wechatId = response.data.getVmessage();
                                if (TextUtils.isEmpty(wechatId)) {
                                    btnPopAddWechat.setText(context.getString(R.string.add_custom_label));
                                } else {
                                    btnPopAddWechat.setText(R.string.updata);
                                    etPopAddWechat.setText(wechatId);
                                }

                                // A checkBox value of 0 or 1 sets the box and remark, and any
                                // other value leaves both unchanged. remark is assigned after
                                // setChecked, so it overrides what the change listener wrote, even
                                // when isSexSecond is false.
                                int check = response.data.getCheckBox();
                                if (!TextUtils.isEmpty(response.data.getCheckBoxText())) {
                                    rlCheck.setVisibility(View.VISIBLE);
                                    tvCheckDes.setText(response.data.getCheckBoxText());
                                } else {
                                    rlCheck.setVisibility(View.GONE);
                                }
                                if (check == 0) {
                                    checkBox.setChecked(false);
                                    remark = "0";
                                } else if (check == 1) {
                                    checkBox.setChecked(true);
                                    remark = "1";
                                }
                            }
                        } else {
                            // Non-100 codes are reported with the flag false.
                            ExceptionUtils.serviceException(response.code, response.msg, false);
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

        // The button starts disabled when the field is empty at bind time; the watcher below takes
        // over from there.
        String wechatId = etPopAddWechat.getText().toString();
        if (TextUtils.isEmpty(wechatId))
            btnPopAddWechat.setEnabled(false);
        etPopAddWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s is the text before the change, so this runs when typing into an empty
                // field; afterTextChanged then enables the button once text exists.
                if (s.toString().length() == 0) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the button and hides the format error. For example, clearing
                // the field after a rejected submit removes the message.
                if (s.toString().length() == 0) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                } else {
                    btnPopAddWechat.setEnabled(true);
                }

            }
        });
        // Returning false lets the editor's default Done handling still run after submitWechat
        // starts.
        etPopAddWechat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits even when the button is disabled; with an empty field the pattern
                // check then shows the format error and nothing is sent.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitWechat();
                }
                return false;
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When isSexSecond is false, remark becomes empty and is left out of the submit
                // form.
                if (MyApplication.isSexSecond()) {
                    remark = isChecked ? "1" : "0";
                } else {
                    remark = "";
                }

            }
        });
        rlCheck.setOnClickListener(view -> toggleCheckBox(view));
    }

    /**
     * Sets title, subtitle and button label from bean and hides the checkbox row, then stops if
     * both texts are empty. For PASS, MANUAL or INIT the field is filled, and for FAIL desc goes
     * into the reason view without making it visible. tipText is applied after vMessage, so the
     * field ends with tipText when both are set. authStatus must be non-null once either text is
     * present.
     */
    public void bindAuthInfo(UserInfoBean.VmessageAuthInfoBean bean) {
        String authStatus = bean.getAuthStatus();
        String tipText = bean.getAuthVMessage();
        String vMessage = bean.getVmessage();
        String desc = bean.getDesc();
        rlCheck.setVisibility(View.GONE);
        btnPopAddWechat.setText(bean.getButtonName());
        tvPopAddWechatTitle.setText(bean.getTitle());
        tvPopAddWechatDes.setText(bean.getSubTitle());
        if (TextUtils.isEmpty(tipText) && TextUtils.isEmpty(vMessage))
            return;
        //判断会显示哪个
        if (!TextUtils.isEmpty(vMessage)) {
            if (authStatus.equals("PASS") || authStatus.equals("MANUAL") || authStatus.equals("INIT")) {
                etPopAddWechat.setText(vMessage);
            } else if (authStatus.equals("FAIL")) {
                tvPopAddWechatReason.setText(desc);
            }
        }
        if (!TextUtils.isEmpty(tipText)) {
            if (authStatus.equals("PASS") || authStatus.equals("MANUAL") || authStatus.equals("INIT")) {
                etPopAddWechat.setText(tipText);
            } else if (authStatus.equals("FAIL")) {
                tvPopAddWechatReason.setText(desc);
            }
        }
    }

    public void setListener(WechatListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_pop_add_wechat)
    public void addWechat(View view) {
        submitWechat();
    }

    /**
     * Sends nothing unless the text matches one of the two patterns; a failure shows the format
     * error instead.
     */
    private void submitWechat() {
        HashMap<String, String> hashMap = new HashMap<>();
        String wechat = etPopAddWechat.getText().toString();
        // A letter followed by 5 to 19 letters, digits, underscores or hyphens, so 6 to 20
        // characters in all: "a12345" passes, and "1abcde" fails here.
        Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z\\d_-]{5,19}$");
        Matcher m = p.matcher(wechat);
        boolean matchChatId = m.matches();
        // Digits only, 6 to 11 of them: "123456" passes, and "12345" fails both patterns.
        p = Pattern.compile("^\\d{6,11}$");
        Matcher m2 = p.matcher(wechat);
        boolean matchQQ = m2.matches();
        if (!matchChatId && !matchQQ) {
            tvPopAddWechatReason.setText(R.string.wechat_format_error);
            tvPopAddWechatReason.setVisibility(View.VISIBLE);
            return;
        }
        tvPopAddWechatReason.setVisibility(View.GONE);
        // The ID travels in the imgUrls field with type 2, the same form sendWechatToChat builds,
        // plus remark when non-empty.
        hashMap.put("imgUrls", wechat);
        hashMap.put("type", "2");
        if(!TextUtils.isEmpty(remark))
        hashMap.put("remark",remark);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            hashMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            hashMap.put("sessionId", sessionId);
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().submitUserAuth(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse response) {
                        // Only code 100 notifies onSubmitted, but any reply dismisses; onError
                        // leaves the popup open.
                        if (response.code == 100) {
                            if (listener != null)
                                listener.onSubmitted();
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

    @OnClick(R.id.iv_pop_add_wechat_close)
    public void close(View view) {
        dismiss();
    }


    /**
     * Binds the ButterKnife fields and click handlers to the inflated layout; bindView reads those
     * fields, so they must be bound before it runs.
     */
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_add_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hides the keyboard through the field's window token and clears focus, so the field holds no
     * focus once the popup is closed.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPopAddWechat.getWindowToken(), 0); //强制隐藏键盘
        etPopAddWechat.clearFocus();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Focus and the keyboard are requested 100 ms after showing, and focusOnShow is checked at
        // that moment, not when the task is posted.
        etPopAddWechat.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (focusOnShow) {
                    etPopAddWechat.setFocusable(true);
                    etPopAddWechat.setFocusableInTouchMode(true);
                    etPopAddWechat.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etPopAddWechat.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etPopAddWechat, 0);
                }
            }
        }, 100);
    }

    /**
     * onSubmitted follows a code-100 submit reply; onAllowed follows a code-100 permission check.
     */
    public interface WechatListener {
        void onSubmitted();

        void onAllowed();
    }

}
