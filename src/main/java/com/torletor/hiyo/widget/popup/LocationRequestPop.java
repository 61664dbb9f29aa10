/*
 * Collects a user's confirmation through a title, a content text, an ensure button and a cancel
 * image. Ensure notifies the AuditCallback through onConfirm. With no callback, it asks a hosting
 * BaseActivity to open the app settings screen. The confirmed flag is reset on every show and set
 * only by ensure, and the dismiss(boolean) override reads it so that onCancel fires only while it
 * is false.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvp.BaseActivity;

import callback.AuditCallback;

import razerdp.basepopup.BasePopupWindow;

/**
 * 地图权限的请求Popup
 */
public class LocationRequestPop extends BasePopupWindow {
    private Context context;
    private TextView tvTitle, tvContent;
    private TextView tvEnsure;
    private ImageView ivCancel;
    private AuditCallback listener;
    /**
     * True only from an ensure press until the next show, and read in dismiss(boolean) to tell a
     * confirmed close from any other.
     */
    private boolean confirmed;

    public LocationRequestPop(Context context) {
        super(context);
        this.context = context;
        confirmed = false;
        this.setOutSideDismiss(false);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_pop_location_request_title);
        tvContent = (TextView) findViewById(R.id.tv_pop_location_request_content);
        tvEnsure = (TextView) findViewById(R.id.tv_pop_location_request_ensure);
        ivCancel = (ImageView) findViewById(R.id.iv_pop_location_request_cancel);
        tvEnsure.setOnClickListener(this::onEnsureClick);
        ivCancel.setOnClickListener(this::onCancelClick);
    }

    private void onEnsureClick(View v) {
        // Set before dismiss so the dismiss override sees the confirmation and does not also
        // report cancel.
        confirmed = true;
        if (listener != null) {
            listener.onConfirm();
        } else {
            // This fallback runs only when no callback is set and the context is a BaseActivity,
            // and it reuses PermissionSetPopup's request code. In any other context, ensure just
            // closes the popup.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).openAppSettingsForResult(PermissionSetPopup.PERMISSION_REQUEST_CODE);
            }
        }
        LocationRequestPop.this.dismiss();
    }

    private void onCancelClick(View v) {
        // Staying false makes the dismiss override call onCancel.
        confirmed = false;
        LocationRequestPop.this.dismiss();
    }

    public void setTitleRes(@StringRes int res) {
        if (tvTitle != null) {
            tvTitle.setText(res);
        }
    }

    public void setTitle(CharSequence text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setContentGravity(int gravity) {
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
    }

    public void setContent(CharSequence text) {
        if (tvContent != null) {
            tvContent.setText(text);
        }
    }

    public void setContentRes(@StringRes int res) {
        if (tvContent != null) {
            tvContent.setText(res);
        }
    }

    /**
     * All three show overloads reset the flag after showing, so a popup reused after an earlier
     * confirm reports cancel again if it is closed without pressing ensure.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        confirmed = false;
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        confirmed = false;
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        confirmed = false;
    }

    @Override
    public void dismiss(boolean isAnim) {
        super.dismiss(isAnim);
        // closed without pressing the ensure button
        if (!confirmed) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_location_request_layout);
    }

    public AuditCallback getListener() {
        return listener;
    }

    public void setListener(AuditCallback listener) {
        this.listener = listener;
    }
}
