/*
 * Builds a notice dialog from a SystemNotifyAlertBean with an optional tag, title, highlighted
 * text, picture, up to two buttons and a close icon. initViews looks up the views, sets the close
 * icon and the tag, wires the clicks and calls bindData. The constructor then uses canClose to
 * decide whether outside taps and back press may dismiss. Each button opens its own gotoUrl
 * through WebSchemeHandler and then dismisses, while the close icon only dismisses.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import razerdp.basepopup.BasePopupWindow;

/*
 * 消息会弹
 *
 */

public class SystemNotifyPop extends BasePopupWindow {

    private TextView titleView;
    private ConstraintLayout contentLayout;
    private ImageView picView;
    private ScrollView scrollView;
    private TextView contentText;
    private TextView consentButton;
    private TextView cancelButton;
    private ImageView closeView;

    private ResultCallback callback;
    private Context context;
    private SystemNotifyAlertBean alertBean;
    private TextView tagView;

    private String text;


    public SystemNotifyPop(Context context, SystemNotifyAlertBean alertBean) {
        super(context);
        this.context = context;
        this.alertBean = alertBean;

        // Runs before the closability setup and reads alertBean, so the bean must be stored first.
        initViews();

        // canClose false locks the dialog, so only the buttons or the close icon can end it.
        // Outside touch is off in both branches.
        if (alertBean != null && alertBean.getCustomAlert() != null && !alertBean.getCustomAlert().isCanClose()) {
            setOutSideDismiss(false);
            setOutSideTouchable(false);
            setBackPressEnable(false);
        } else {
            setOutSideDismiss(true);
            setOutSideTouchable(false);
            setBackPressEnable(true);
        }

    }

    private void initViews() {
        titleView = findViewById(R.id.tv_popup_notify_title);
        contentLayout = findViewById(R.id.ll_notify_content);
        picView = findViewById(R.id.iv_notify_pic);
        scrollView = findViewById(R.id.sc_notify_content);
        contentText = findViewById(R.id.tv_popup_notify_content);
        consentButton = findViewById(R.id.tv_popup_notify_consent);
        cancelButton = findViewById(R.id.tv_popup_notify_cancel);
        closeView = findViewById(R.id.iv_popup_notify_close);
        tagView = findViewById(R.id.tv_popup_notify_tag);

        // hasDelButton alone decides whether the close icon shows; with no bean or alert it stays
        // hidden.
        if (alertBean != null && alertBean.getCustomAlert() != null && alertBean.getCustomAlert().isHasDelButton()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        //tagView
        if (alertBean != null && alertBean.getCustomAlert() != null) {
            if (TextUtils.isEmpty(alertBean.getCustomAlert().getNameTag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(alertBean.getCustomAlert().getNameTag());
            }
        }

        closeView.setOnClickListener(this::onCloseClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        consentButton.setOnClickListener(this::onConsentClicked);

        bindData();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Cancel maps to buttons index 1 and consent to index 0, matching how bindData labels them.
     * With a null or empty list the tap does nothing and the dialog stays open.
     */
    private void onCancelClicked(View view) {
        //点击事件
        if (alertBean != null && alertBean.getCustomAlert() != null && alertBean.getCustomAlert().getButtons() != null && alertBean.getCustomAlert().getButtons().size() != 0) {

            // An empty gotoUrl skips the jump, but the dialog still dismisses below.
            if (!TextUtils.isEmpty(alertBean.getCustomAlert().getButtons().get(1).getGotoUrl())) {
                WebSchemeHandler.handleSkipUrl(context, alertBean.getCustomAlert().getButtons().get(1).getGotoUrl(), false);
            }

            dismiss();
        }
    }

    private void onConsentClicked(View view) {
        // Same rule as cancel, but for the first button: if there is no list or it is empty, the
        // tap is ignored.
        if (alertBean != null && alertBean.getCustomAlert() != null && alertBean.getCustomAlert().getButtons() != null && alertBean.getCustomAlert().getButtons().size() != 0) {

            if (!TextUtils.isEmpty(alertBean.getCustomAlert().getButtons().get(0).getGotoUrl())) {
                WebSchemeHandler.handleSkipUrl(context, alertBean.getCustomAlert().getButtons().get(0).getGotoUrl(), false);
            }

            dismiss();
        }

    }

    private void bindData() {

        // Each block below only turns a view on. Views whose data is missing keep the visibility
        // they have in the layout.
        if (alertBean == null || context == null) return;

        //有文案， 显示设置
        if (alertBean.getCustomAlert() != null && !TextUtils.isEmpty(alertBean.getCustomAlert().getContent())) {
            contentText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);

            // The content is routed through MyApplication.highlightText, and the CharSequence it
            // returns is shown unchanged.
            CharSequence highlightedText = MyApplication.highlightText(alertBean.getCustomAlert().getContent());
            contentText.setText(highlightedText);
        }

        //有图片加载
        if (alertBean.getCustomAlert() != null && !TextUtils.isEmpty(alertBean.getCustomAlert().getImageUrl())) {
            picView.setVisibility(View.VISIBLE);
            Glide.with(context).load(alertBean.getCustomAlert().getImageUrl()).into(picView);
        }

        //有标题显示标题
        if (alertBean.getCustomAlert() != null && !TextUtils.isEmpty(alertBean.getCustomAlert().getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(alertBean.getCustomAlert().getTitle());
        }

        // With two or more buttons, both are shown and labelled from index 0 (consent) and index 1
        // (cancel); extra entries are ignored. With exactly one, only consent is labelled, and
        // cancel keeps its layout visibility.
        if (alertBean.getCustomAlert() != null && alertBean.getCustomAlert().getButtons() != null && alertBean.getCustomAlert().getButtons().size() != 0) {
            if (alertBean.getCustomAlert().getButtons().size() > 1) {
                cancelButton.setVisibility(View.VISIBLE);
                consentButton.setVisibility(View.VISIBLE);
                consentButton.setText(alertBean.getCustomAlert().getButtons().get(0).getName());
                cancelButton.setText(alertBean.getCustomAlert().getButtons().get(1).getName());
            } else {
                consentButton.setVisibility(View.VISIBLE);
                consentButton.setText(alertBean.getCustomAlert().getButtons().get(0).getName());
            }
        }

    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_system_notify_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public interface ResultCallback {
        void onResult(String text);
    }

}
