/*
 * A confirm dialog that cannot be dismissed by outside taps or back press, whose title, message
 * and button labels are set by callers after construction. initViews finds the views and hides the
 * title, the message block and the cancel button when their text is empty. It also wires both
 * buttons to the ButtonListener. setTitle, setCancelText and setConsentText re-run initViews, so
 * visibility follows the new text.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

/*
 * 上下结构的本地弹窗
 */

public class UpAndDownPop extends BasePopupWindow {

    private TextView titleView;
    private TextView contentView;
    private TextView consentView;
    private TextView cancelView;
    private LinearLayout contentLayout;

    private ButtonListener listener;

    public UpAndDownPop(Context context) {
        super(context);
        initViews();

        //不点后面的空白处隐藏,不可以fouse模式获取焦点,不可以后退消失
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setBackPressEnable(false);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_popup_left_right_title);
        contentView = findViewById(R.id.tv_popup_left_right_content);
        consentView = findViewById(R.id.tv_popup_left_right_consent);
        cancelView = findViewById(R.id.tv_popup_left_right_cancel);
        contentLayout = findViewById(R.id.ll_left_right_content);

        // 根据是否有内容决定显示
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // 根据是否有内容决定显示
        if (TextUtils.isEmpty(contentView.getText())) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
        // 根据是否有内容决定显示
        if (TextUtils.isEmpty(cancelView.getText())) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
        // Each re-run sets these listeners again; setOnClickListener replaces the previous one, so
        // they never pile up.
        cancelView.setOnClickListener(this::onCancelClicked);
        consentView.setOnClickListener(this::onConsentClicked);

    }

    /**
     * The listener is used without a check, so setListener has to be called before a button can be
     * tapped.
     */
    private void onCancelClicked(View v) {
        listener.onCancel();
    }

    private void onConsentClicked(View v) {
        listener.onConsent();
    }

    /**
     * @param consentText 确定按钮的
     */
    public void setConsentText(String consentText) {
        consentView.setText(consentText);
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_left_right_layout);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        initViews();
    }

    /**
     * Does not re-run initViews, so the message block's visibility only updates on a later
     * setTitle, setCancelText or setConsentText call; set the content before those.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
        initViews();
    }


    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮监听
     */
    public interface ButtonListener {
        void onCancel();

        void onConsent();
    }

}
