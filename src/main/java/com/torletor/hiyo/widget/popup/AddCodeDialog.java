/*
 * DialogFragment form of invite-code entry: it inflates the code layout, enables the confirm
 * button only while the input has text, and submits the code with the stored account and session
 * ids. Any server reply, success or not, dismisses the dialog, while a failed request leaves it
 * open. The request's subscription is held in a CompositeDisposable that onDestroyView clears, so
 * a reply arriving after the view is gone is dropped.
 */
package com.torletor.hiyo.widget.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.widget.ClearCopyEditText;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import app.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Dialog variant of the invite code entry. It uses the same layout and the same submitInviteCode
 * request as AddCodePopup.
 */
public class AddCodeDialog extends DialogFragment {

    public Button confirmButton;
    public ClearCopyEditText inviteCodeInput;
    public ImageView closeButton;
    /**
     * Holds the in-flight submit request until onDestroyView clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Sends the input text untrimmed, so spaces go to the server as typed, and whitespace-only
     * text passes the empty check.
     */
    private void submitCode() {
        if (TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
            Toast.makeText(getActivity(), "邀请码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("code", inviteCodeInput.getText().toString());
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
                        // Registering the Disposable here lets onDestroyView cancel the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> value) {
                        // Code 100 shows a success toast and any other code is reported by
                        // ExceptionUtils; the dialog is dismissed in both cases.
                        if (value.code == 100) {
                            Toast.makeText(getActivity(), "填写成功", Toast.LENGTH_SHORT).show();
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View root = inflater.inflate(R.layout.pop_share_code_layout, container, false);

        inviteCodeInput = root.findViewById(R.id.et_pop_add_code);
        confirmButton = root.findViewById(R.id.btn_pop_add_code);
        closeButton = root.findViewById(R.id.iv_pop_add_wechat_close);



        // beforeTextChanged disables the button when the old text is empty, and afterTextChanged
        // then sets it from the new text. Typing "a" into an empty field disables and then enables
        // it, and deleting the last character disables it. Before the first edit, the button's
        // state comes from the layout.
        inviteCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() == 0) {
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });

        confirmButton.setOnClickListener(v -> submitCode());

        return root;
    }

    @Override
    public void onStart() {
        // The wrap-content width is applied before super.onStart shows the dialog.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(attributes);

        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending request but keeps the container usable, so a recreated view
        // can submit again.
        disposables.clear();
        super.onDestroyView();
    }
}
