/*
 * Shows a modal popup where the user enters or edits a contact handle for one account type and
 * sends it to the server. The constructor stores its arguments, fetches the shared view model and
 * calls setupViews, which fills the views and wires the text watcher, the keyboard Done action and
 * both buttons. The Add/Update button and the Done key both lead to submitContact. submitContact
 * posts the stored login ids with the typed value and type, then handles the reply on the main
 * thread. On success it publishes accountType to the shared view model and closes; other reply
 * codes go to ExceptionUtils while the popup stays open.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import app.api.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observer.ResultObserver;
import util.PreferenceHelper;
import util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class AddContactPop extends BasePopupWindow {
    @BindView(R.id.iv_add_contact_close)
    public ImageView ivClose;
    @BindView(R.id.iv_add_contact_head)
    public ImageView ivHead;
    @BindView(R.id.tv_add_contact_title)
    public TextView tvTitle;
    @BindView(R.id.et_add_contact)
    public EditText editText;
    @BindView(R.id.btn_add_contact)
    public Button button;
    /**
     * Comes from the application rather than this popup, so anything observing it sees the saved
     * account type after a successful submit.
     */
    private SharedViewModel sharedViewModel;

    private final Context context;
    private final String contactName;
    /**
     * Picks the icon and title in setupViews and is sent as the "type" form field.
     */
    private final String accountType;

    public AddContactPop(Context context,String contactName,String accountType) {
        super(context);
        this.context = context;
        this.contactName = contactName;
        this.accountType = accountType;

        // setupViews and setAutoShowInputMethod below use the @BindView fields, so they come after
        // super(context).
        this.sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        setupViews();
        // Touches outside do not close the popup; only the close button or a successful submit
        // does.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // Brings up the soft keyboard for editText automatically when the popup is shown.
        setAutoShowInputMethod(editText, true);
    }

    /**
     * Reached from the button click and from the keyboard Done action; it does no length check of
     * its own.
     */
    private void submitContact() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // The login ids are added only when stored and non-empty, so the form can go out without
        // them.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("value", editText.getText().toString());
        map.put("type", accountType);
        RequestBody requestBody = ApiClient.toFormBody(map);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can show a toast and dismiss.
        ApiClient.getInstance().addContact(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<Boolean>>(){
            @Override
            public void onNext(ResultResponse<Boolean> resultResponse) {
                // Success needs both code 100 and data true; a true result with another code still
                // counts as failure.
                if (resultResponse.code.intValue() == 100 && resultResponse.data.booleanValue()) {
                    sharedViewModel.setKeywordEvent(accountType);
                    Toast.makeText(context, "Succeed！", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    // Failure leaves the popup open with the typed value, so the user can retry.
                    ExceptionUtils.serviceException(resultResponse.code.intValue(), resultResponse.msg, true);
                }
            }

            @Override
            public void onError(Throwable th) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills the form from the constructor arguments and wires the listeners; it reads the bound
     * views, so binding must already have happened.
     */
    private void setupViews() {
        if (!TextUtils.isEmpty(contactName)) {
            // The watcher is added further down, so this prefill does not run it and the button
            // keeps its layout state until the first edit.
            editText.setText(contactName);
            editText.setSelection(contactName.length());
        }
        // Only these four types set an icon and title; any other type keeps the layout's defaults.
        if ("INSTAGRAM".equals(accountType)) {
            ivHead.setImageResource(R.mipmap.icon_instagram_big);
            tvTitle.setText("Instagram");
        } else if ("SNAPCHAT".equals(accountType)) {
            ivHead.setImageResource(R.mipmap.icon_snapchat_big);
            tvTitle.setText("Snapchat");
        } else if ("FACEBOOK".equals(accountType)) {
            ivHead.setImageResource(R.mipmap.icon_snapchat_big);
            tvTitle.setText("Facebook");
        } else if ("WHATSAPP".equals(accountType)) {
            ivHead.setImageResource(R.mipmap.icon_snapchat_big);
            tvTitle.setText("Whatsapp");
        }
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String value = editText.getText().toString();
                boolean enabled = true;
                // The button is enabled only for three or more characters: "ab" disables it and
                // "abc" enables it.
                if (TextUtils.isEmpty(value) || value.length() <= 2) {
                    enabled = false;
                }
                button.setEnabled(enabled);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done hides the keyboard, then submits, and returns true to consume the action;
                // any other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    submitContact();
                    return true;
                }
                return false;
            }
        });
        // An empty prefill means a new entry, so the label reads Add; otherwise it reads Update.
        if (TextUtils.isEmpty(contactName)) {
            button.setText("Add");
        } else {
            button.setText("Update");
        }
        button.setOnClickListener(v -> onConfirmClick(v));
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onConfirmClick(View view){
        submitContact();
    }

    private void onCloseClick(View view){
        dismiss();
    }

    @Override
    public boolean onBeforeDismiss() {
        // Hides the keyboard before the popup goes away, then keeps the base class's decision on
        // whether to dismiss.
        KeyboardUtils.hideSoftInput(editText);
        return super.onBeforeDismiss();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the @BindView fields from it.
        View view = createPopupById(R.layout.popup_add_contact_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

}
