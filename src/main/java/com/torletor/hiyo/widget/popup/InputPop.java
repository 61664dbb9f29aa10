/*
 * Shows a popup with a text field and two buttons, and a tap outside does not close it. Ensure
 * hands the trimmed, non-empty text to the InputListener and then dismisses. Cancel dismisses and
 * then calls onCancel. With no listener set, both buttons only close the popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class InputPop extends BasePopupWindow {
    private Context context;
    private TextView tvCancel,tvEnsure;
    private TextView tvPlaceholder;
    private EditText etInput;
    private InputListener listener;

    public InputPop(Context context) {
        super(context);
        // A tap outside the popup leaves it open, so the user has to choose one of the two
        // buttons.
        this.setOutSideDismiss(false);
        initView();
    }

    /**
     * Runs from the constructor body after super(context), and depends on the content view from
     * onCreateContentView already being there for the lookups.
     */
    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_input_cancel);
        tvEnsure = (TextView) findViewById(R.id.tv_input_ensure);
        etInput = (EditText) findViewById(R.id.et_input);
        tvCancel.setSelected(false);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvEnsure.setOnClickListener(this::onEnsureClick);
    }

    private void onCancelClick(View v) {
        this.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onEnsureClick(View v) {
        // Whitespace-only input counts as empty. For example, "  " trims to "", shows a short
        // toast and keeps the popup open, while "ab " is delivered as "ab".
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5185\u5bb9");
        } else {
            if (listener != null) {
                // The listener receives the text before dismiss runs, so empty input never reaches
                // it.
                listener.onEnsure(etInput.getText().toString().trim());
            }
            this.dismiss();
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_input_layout);
    }

    public InputListener getListener() {
        return listener;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void onEnsure(String input);
        void onCancel();
    }
}
