/*
 * Shows an alert popup built from an ActivityAlertNewBean, choosing one of two forms from the
 * custom alert type. In type 2 the tappable image may carry an overlay text (tvImg). In type 1 the
 * image sits above an optional content text and an optional button. Both texts turn escaped "\n"
 * sequences into line breaks and get a colour span through MyApplication.applyMarkupStyles. The
 * image and the button open the button URL through WebSchemeHandler when it is set, and every
 * handler dismisses the popup afterwards. onCreateContentView inflates and binds the layout, and
 * the constructor then stores the bean and fills the views.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.ActivityAlertNewBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import razerdp.basepopup.BasePopupWindow;

public class ActivityAlertPopNew extends BasePopupWindow {
    @BindView(R.id.iv_pop_activity_alert)
    public ImageView ivAlert;

    @BindView(R.id.tv_pop_activity_alert_content)
    public TextView tvContent;

    @BindView(R.id.tv_pop_activity_alert_img)
    public TextView tvImg;

    @BindView(R.id.tv_pop_activity_alert_btn)
    public TextView tvBtn;

    @BindView(R.id.ct_activity_alert)
    public QMUIConstraintLayout ctContainer;

    /**
     * May be null, as may its custom alert; then no view is filled and no click listener is set.
     */
    private ActivityAlertNewBean alertBean;
    private Context context;

    public ActivityAlertPopNew(Context context, ActivityAlertNewBean bean) {
        super(context);

        this.context = context;
        this.alertBean = bean;

        // The 15 dp corner radius is converted to pixels, and it relies on ctContainer being bound
        // by the time super(context) returns.
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));

        setupAlertViews();

        // A tap outside the content also dismisses the popup.
        setOutSideDismiss(true);
    }

    /**
     * Opens the button URL only when it is non-empty; the popup is dismissed either way.
     */
    private void onButtonClick(ActivityAlertNewBean.CustomAlertBean customAlert, View view) {
        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
            WebSchemeHandler.handleSkipUrl(context, customAlert.getButtonGotoUrl(), false);
        }
        dismiss();
    }

    private void setupAlertViews() {
        if (alertBean != null) {
            ActivityAlertNewBean.CustomAlertBean customAlert = alertBean.getCustomAlert();
            if (customAlert != null) {

                // Image form: the content text and button are hidden, and tvImg appears only when
                // the alert has content.
                if (customAlert.getType() == 2) {
                    ivAlert.setOnClickListener(v -> onImageClick(customAlert, v));

                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(customAlert.getContent())) {
                        tvImg.setVisibility(View.VISIBLE);
                        String shareText = customAlert.getContent();
                        // Replaces each two-character backslash-n sequence with a real newline, so
                        // the content "Win\\nNow" displays on two lines.
                        String content = shareText.replace("\\n", "\n");
                        String color = "#FFDC01";
                        // Color.parseColor reads "#FFDC01" as RGB with full opacity, and this span
                        // is passed to applyMarkupStyles, whose result becomes the overlay text.
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                        tvImg.setText(MyApplication.applyMarkupStyles(content, colorSpan));
                        tvImg.setOnClickListener(v -> onImageTextClick(customAlert, v));
                    } else {
                        tvImg.setVisibility(View.GONE);
                    }
                } else if (customAlert.getType() == 1) {
                    // Text form: an empty or null content hides the content view, so it receives
                    // no click listener.
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        String shareText = customAlert.getContent();
                        String content = shareText.replace("\\n", "\n");
                        String color = "#FFDC01";
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                        // Uses the same newline replacement and colour span as the image overlay.
                        tvContent.setText(MyApplication.applyMarkupStyles(content, colorSpan));
                        tvContent.setOnClickListener(v -> onContentClick(customAlert, v));
                    }

                    if (TextUtils.isEmpty(customAlert.getButtonName())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(customAlert.getButtonName());
                    }

                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);

                    // Attached even when the button is hidden because its name is empty.
                    tvBtn.setOnClickListener(v -> {
                        onButtonClick(customAlert, v);
                    });

                    // The overlay text is used only by the image form.
                    tvImg.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * The image tap goes to the same button URL as the button in the text form.
     */
    private void onImageClick(ActivityAlertNewBean.CustomAlertBean customAlert, View view) {

        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
            WebSchemeHandler.handleSkipUrl(context, customAlert.getButtonGotoUrl(), false);
        }
        dismiss();
    }

    private void onImageTextClick(ActivityAlertNewBean.CustomAlertBean customAlert, View view) {
        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
            WebSchemeHandler.handleSkipUrl(context, customAlert.getSubButtonGotoUrl(), false);
        }
        dismiss();
    }

    private void onContentClick(ActivityAlertNewBean.CustomAlertBean customAlert, View view) {
        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
            WebSchemeHandler.handleSkipUrl(context, customAlert.getSubButtonGotoUrl(), false);
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_activity_alert_new_layout);
        ButterKnife.bind(this, view);

        // alertBean is assigned only after super(context). If the base class creates the content
        // view during that call, this setup finds a null bean, and the constructor's later call
        // fills the views.
        setupAlertViews();
        return view;
    }
}
