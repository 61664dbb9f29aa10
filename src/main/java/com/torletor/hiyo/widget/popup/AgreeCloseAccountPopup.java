/*
 * Shows a confirmation popup for closing the account that cannot be dismissed by tapping outside
 * it. Its consent and cancel views send onConfirm or onCancel to the registered listener. Neither
 * handler dismisses the popup, so the listener has to close it.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class AgreeCloseAccountPopup extends BasePopupWindow {
    private CloseAccountListener listener;
    private Context context;

    public AgreeCloseAccountPopup(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(false);
        // bindView calls findViewById, so the content view must already exist when it runs.
        bindView();
    }

    /**
     * Fills the description view with the confirm_closeaccount string resource.
     */
    private void setContentText(TextView textView) {
        String contentText = context.getString(R.string.confirm_closeaccount);
        textView.setText(contentText);
    }

    @OnClick(R.id.tv_popup_closeaccount_consent)
    public void confirm(View view) {
        // With no listener set, a tap on consent does nothing and the popup stays open.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void bindView() {
        // Only the description view is used; the other two lookups are not passed on.
        TextView consentView = findViewById(R.id.tv_popup_closeaccount_consent);
        TextView cancelView = findViewById(R.id.tv_popup_closeaccount_cancel);
        TextView descriptionView = findViewById(R.id.tv_popup_closeaccount_content);
        setContentText(descriptionView);
    }

    @OnClick(R.id.tv_popup_closeaccount_cancel)
    public void cancle(View view) {
        if (listener != null) {
            listener.onCancel();
        }

    }

    public CloseAccountListener getListener() {
        return listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_closeaccount_layout);
        // Binding here attaches the confirm and cancel click handlers through
        // AgreeCloseAccountPopup_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setListener(CloseAccountListener listener) {
        this.listener = listener;
    }

    public interface CloseAccountListener {
        void onConfirm();

        void onCancel();
    }
}
