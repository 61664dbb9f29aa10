/*
 * Shows a confirmation dialog with a title, content text and cancel and confirm buttons, and
 * reports the choice to an AuditCallback. BasePopup drives it through initWindow, getLayoutId,
 * getBackgroundAlpha and the bound views. Each button dismisses the dialog first and then calls
 * the callback, if one is set.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import callback.AuditCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.hiyo.R;

import popupbase.BasePopup;

public class FaceDetectPop extends BasePopup {

    @BindView(R.id.tv_pop_face_detect_title)
    public TextView tvTitle;

    @BindView(R.id.tv_pop_face_detect_content)
    public TextView tvContent;

    @BindView(R.id.tv_pop_face_detect_cancel)
    public TextView tvCancel;

    @BindView(R.id.tv_pop_face_detect_ensure)
    public TextView tvEnsure;

    /**
     * May stay null; both button handlers check it before calling.
     */
    private AuditCallback listener;

    public FaceDetectPop(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWindow() {
        // The width is 80% of the display's real width, which includes the system bars. For
        // example, 1080 becomes 864. The height follows the content.
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_corner_shape));
        setOutsideTouchable(false);
        setFocusable(false);
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        int width = (int) (point.x * 0.8);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_face_detect_layout;
    }

    @Override
    public float getBackgroundAlpha() {
        return 1.0f;
    }

    @OnClick(R.id.tv_pop_face_detect_cancel)
    public void doCancel(View view) {
        dismiss();
        if (null != listener) listener.onCancel();
    }

    @OnClick(R.id.tv_pop_face_detect_ensure)
    public void doEnsure(View view) {
        dismiss();
        if (null != listener) listener.onConfirm();
    }

    public AuditCallback getListener() {
        return listener;
    }

    /**
     * Each text setter does nothing while its view field is still null, that is, before binding or
     * after unbind.
     */
    public void setCancelText(CharSequence cancelText) {
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    public void setContentText(CharSequence contentText) {
        if (tvContent != null) {
            tvContent.setText(contentText);
        }
    }
    public void setEnsureText(CharSequence ensureText) {
        if (tvEnsure != null) {
            tvEnsure.setText(ensureText);
        }
    }

    public void setListener(AuditCallback listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence titleText) {
        if (tvTitle != null) {
            tvTitle.setText(titleText);
        }
    }

}
