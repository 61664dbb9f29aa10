/*
 * Shows a two-button confirm popup that a tap outside does not close. Its content and ensure
 * labels default to string resources, and callers can replace them through the set*Text methods.
 * Either button dismisses first and then calls the matching LeftAndRightListener method, if one is
 * set.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class LeftAndRightPop extends BasePopupWindow {
    private Context context;
    private TextView tvCancel,tvEnsure,tvContent;
    private LeftAndRightListener listener;

    public LeftAndRightPop(Context context) {
        super(context);
        this.setOutSideDismiss(false);
        initView();
    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_pop_permission_content);
        tvCancel = (TextView) findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure = (TextView) findViewById(R.id.tv_pop_permission_ensure);
        tvCancel.setSelected(false);
        // These defaults are applied at construction, and later calls to setContentText or
        // setEnsureText overwrite them.
        tvContent.setText(R.string.want_to_save_the_changes);
        tvEnsure.setText(R.string.save);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvEnsure.setOnClickListener(this::onEnsureClick);
    }

    private void onCancelClick(View v) {
        this.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Dismisses before notifying, which matches cancel, so the listener always runs after this
     * popup has been told to close.
     */
    private void onEnsureClick(View v) {
        this.dismiss();
        if (listener != null) {
            listener.onEnsure();
        }
    }

    /**
     * The label setters check that the view was found and pass any text through. setContentText
     * checks the text instead, so a null there keeps the default content.
     */
    public void setCancelText(CharSequence text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
    }

    public void setEnsureText(CharSequence text) {
        if (tvEnsure != null) {
            tvEnsure.setText(text);
        }
    }

    public void setContentText(CharSequence text) {
        if (text != null) {
            tvContent.setText(text);
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    public LeftAndRightListener getListener() {
        return listener;
    }

    public void setListener(LeftAndRightListener listener) {
        this.listener = listener;
    }

    public interface LeftAndRightListener {
        void onEnsure();
        void onCancel();
    }
}
