/*
 * Asks the user whether to save changes, reusing the permission-settings layout with its content
 * and confirm texts replaced. The constructor fetches the views from the content view that already
 * exists and wires both buttons. Each button dismisses first and then calls the matching
 * EditHintListener method, if a listener has been set. The setters let callers override the
 * default texts.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * <pre>
 *     desc   : 编辑提示窗口
 * </pre>
 */
public class EditHintPop extends BasePopupWindow {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView ensureView;
    private Context context;
    private EditHintListener listener;

    public EditHintPop(Context context) {
        super(context);
        // Tapping outside dismisses the popup without calling either listener method.
        this.setOutSideDismiss(true);
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    private void initViews() {
        // findViewById here needs the content view from onCreateContentView to exist by the time
        // super(context) returns.
        contentView = (TextView) findViewById(R.id.tv_pop_permission_content);
        cancelView = (TextView) findViewById(R.id.tv_pop_permission_cancel);
        ensureView = (TextView) findViewById(R.id.tv_pop_permission_ensure);

        // Replaces the layout's permission texts with defaults: the save question as the content
        // and the save string on the confirm button.
        contentView.setText(R.string.want_to_save_the_changes);
        ensureView.setText(R.string.save);

        cancelView.setOnClickListener(this::onCancelClick);
        ensureView.setOnClickListener(this::onEnsureClick);
    }

    private void onCancelClick(View view) {
        // Dismisses before notifying, so the listener runs after dismissal has already begun.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onEnsureClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onEnsure();
        }
    }

    public EditHintListener getOnActionListener() {
        return this.listener;
    }

    //设置标题
    public void setTitleText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    //设置内容
    public void setContentText(CharSequence text) {
        // A null text keeps the current content, while an empty string clears it.
        if (text != null) {
            contentView.setText(text);
        }
    }

    public void setCancelText(CharSequence text) {
        if (cancelView != null) {
            cancelView.setText(text);
        }
    }


    public void setEnsureText(CharSequence text) {
        if (ensureView != null) {
            ensureView.setText(text);
        }
    }

    public void setOnActionListener(EditHintListener listener) {
        this.listener = listener;
    }

    public interface EditHintListener {
        void onCancel();

        void onEnsure();

    }
}
