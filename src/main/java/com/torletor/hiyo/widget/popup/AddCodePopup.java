/*
 * BasePopupWindow form of invite-code entry. onCreateContentView inflates the code layout and
 * binds it through AddCodePopup_ViewBinding, which routes confirm taps to addCode.
 * submitInviteCode checks the input, trims it and posts it with the stored account and session
 * ids, then dismisses the popup once the server answers. onShowing attaches the watcher that
 * enables the confirm button only while the input has text.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.widget.ClearCopyEditText;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import util.PreferenceHelper;
import util.StringUtils;

public class AddCodePopup extends BasePopupWindow {

    @BindView(R.id.et_pop_add_code)
    public ClearCopyEditText etPopAddCode;
    @BindView(R.id.btn_pop_add_code)
    public Button btnPopAddCode;
    @BindView(R.id.iv_pop_add_wechat_close)
    public ImageView ivClose;
    public String inviteCode = "";

    /**
     * Used for toasts, and other code can read it through the static contextOf.
     */
    private Context context;

    public AddCodePopup(Context context) {
        super(context);
        this.context = context;
    }

    public static Context contextOf(AddCodePopup popup) {
        return popup.context;
    }

    private void submitInviteCode() {
        // The empty check uses the raw text but the value sent is trimmed, so " ab " is sent as
        // "ab".
        if (TextUtils.isEmpty(etPopAddCode.getText().toString())) {
            Toast.makeText(context, R.string.invite_code_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("code", etPopAddCode.getText().toString().trim());
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().submitInviteCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> value) {
                        // Code 100 shows a success toast and any other code goes to
                        // ExceptionUtils; both dismiss the popup, while onError below only
                        // reports, leaving it open.
                        if (value.code == 100) {
                            Toast.makeText(context, R.string.fill_in_successfully, Toast.LENGTH_SHORT).show();
                        } else {
                            ExceptionUtils.serviceException(value.code, value.msg, true);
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
     * Called through the debounced click listener that AddCodePopup_ViewBinding sets up.
     */
    @OnClick(R.id.btn_pop_add_code)
    public void addCode(View v) {
        submitInviteCode();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_share_code_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShowing() {
        super.onShowing();

        // onShowing registers this watcher on the input each time the popup shows.
        // beforeTextChanged disables the button when the old text is empty, and afterTextChanged
        // sets it from the new text. For example, typing into an empty field leaves the button
        // enabled, and clearing the field leaves it disabled.
        etPopAddCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                } else {
                    btnPopAddCode.setEnabled(true);
                }
            }
        });
    }
}
