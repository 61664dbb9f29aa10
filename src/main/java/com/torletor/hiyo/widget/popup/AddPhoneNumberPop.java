/*
 * Shows a modal popup where the user enters or edits a phone number and sends it with the fixed
 * type "PHONE". It follows the same steps as the contact popup: the constructor fills and wires
 * the views, the button submits the stored login ids with the number, and the server reply is
 * handled on the main thread. The reply goes to a SubmitObserver, which reads this popup's
 * viewModel field and dismisses it on success. There is no keyboard Done action; only the button
 * submits.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import app.api.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.PreferenceHelper;
import util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class AddPhoneNumberPop extends BasePopupWindow {
    @BindView(R.id.iv_add_phone_close)
    public ImageView ivClose;
    @BindView(R.id.et_add_phone)
    public EditText editText;
    @BindView(R.id.btn_add_phone)
    public Button button;
    /**
     * Package-private so SubmitObserver can publish to it after a successful save.
     */
    SharedViewModel viewModel;

    private final Context context;
    private final String phoneNumber;

    public AddPhoneNumberPop(Context context, String phoneNumber) {
        super(context);
        this.context = context;
        this.phoneNumber = phoneNumber;

        this.viewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        setupViews();
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // Touches outside do not close the popup, and the keyboard opens for editText when it is
        // shown.
        setAutoShowInputMethod(editText, true);
    }

    private void submitPhone(View view) {
        HashMap<String,String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // The login ids are sent only when stored and non-empty.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("value", editText.getText().toString());
        // SubmitObserver publishes this same "PHONE" string on success.
        map.put("type", "PHONE");
        RequestBody requestBody = ApiClient.toFormBody(map);

        // The observer keeps a reference to this popup so it can dismiss it on success.
        ApiClient.getInstance().addContact(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitObserver(this));
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The watcher is added after this, so a prefilled number does not update the button
            // until the first edit.
            editText.setText(phoneNumber);
            editText.setSelection(phoneNumber.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String value = editText.getText().toString();
                // Enabled only at exactly ten characters: nine or eleven disable it; characters
                // are counted, not checked to be digits.
                button.setEnabled(!TextUtils.isEmpty(value) && value.length() == 10);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // A new entry reads Add and a prefilled one reads Update.
        if (TextUtils.isEmpty(phoneNumber)) {
            button.setText("Add");
        } else {
            button.setText("Update");
        }
        button.setOnClickListener(v -> submitPhone(v));
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View view){
        dismiss();
    }

    @Override
    public boolean onBeforeDismiss() {
        // Hides the keyboard before closing, then keeps the base class's decision on whether to
        // dismiss.
        KeyboardUtils.hideSoftInput(editText);
        return super.onBeforeDismiss();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the @BindView fields from it.
        View view = createPopupById(R.layout.popup_add_phone_number_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

}
