/*
 * Shows a permission prompt that ignores outside taps, with a title, a message, and cancel and
 * confirm buttons whose clicks reach an optional AuditCallback. Confirm also asks the host to open
 * the app settings screen when the context is a BaseActivity. The setters change the text and
 * visibility of views found in initViews, so they take effect only after construction.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvp.BaseActivity;

import callback.AuditCallback;

import razerdp.basepopup.BasePopupWindow;

public class PermissionSetPopup extends BasePopupWindow {
    private Context context;
    private TextView contentView,cancelButton,ensureButton,titleView;

    private AuditCallback callback;

    /**
     * Request code 0x30 (48) handed to openAppSettingsForResult; it is public so other code can
     * compare against it.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x30;

    public PermissionSetPopup(Context context) {
        super(context);
        this.context = context;
        // Outside taps are ignored, so only the two buttons close the popup.
        setOutSideDismiss(false);
        initViews();
    }

    private void initViews() {
        contentView = findViewById(R.id.tv_pop_permission_content);
        cancelButton = (TextView) findViewById(R.id.tv_pop_permission_cancel);
        ensureButton = (TextView) findViewById(R.id.tv_pop_permission_ensure);
        titleView = (TextView) findViewById(R.id.tv_pop_permission_title);
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        ensureButton.setOnClickListener(view -> onEnsureClick(view));
    }


    /**
     * Dismisses first, then notifies; with a null callback the popup just closes.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Settings are requested and the callback is told before dismissing, which is the reverse of
     * the cancel order; with a context that is not a BaseActivity, only the callback runs.
     */
    private void onEnsureClick(View view) {
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).openAppSettingsForResult(PERMISSION_REQUEST_CODE);
        }
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    public void setContentText(CharSequence text) {
        // Null-guarded in case the content view was not found.
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public void setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
    }

    public void setCallback(AuditCallback callback) {
        this.callback = callback;
    }

    public AuditCallback getCallback() {
        return callback;
    }

    public void setTitleText(String text){
        // Empty or null text leaves the title and its visibility as they were; otherwise the title
        // is made visible with the text.
        if(TextUtils.isEmpty(text ))
            return;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }

    public void setEnsureText(String text){
        // Same rule as setTitleText: empty text is ignored, otherwise the confirm button is shown
        // with the text.
        if(TextUtils.isEmpty(text ))
            return;
        ensureButton.setVisibility(View.VISIBLE);
        ensureButton.setText(text);
    }
}
