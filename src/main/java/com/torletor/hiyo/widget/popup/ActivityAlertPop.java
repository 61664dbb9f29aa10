/*
 * Shows a promotional alert popup built from an ActivityAlertBean, in one of two forms chosen by
 * the bean's custom alert type. Type 2 shows only the image, and the image itself is the tap
 * target. Type 1 shows the image plus a content line and a button, each hidden when its text is
 * empty, and only the button is clickable. In both forms a tap opens the alert's gotoUrl through
 * WebSchemeHandler when one is set, and always dismisses the popup. onCreateContentView inflates
 * and binds the views, and the constructor then stores the bean and fills them.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ActivityAlertBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import razerdp.basepopup.BasePopupWindow;

public class ActivityAlertPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_activity_alert)
    public ImageView ivAlert;

    @BindView(R.id.tv_pop_activity_alert_content)
    public TextView tvContent;

    @BindView(R.id.tv_pop_activity_alert_btn)
    public TextView tvBtn;

    @BindView(R.id.ct_activity_alert)
    public QMUIConstraintLayout ctContainer;

    /**
     * May be null, and so may its custom alert; in either case setupAlertViews leaves the views
     * exactly as the layout defines them.
     */
    private ActivityAlertBean alertBean;
    private Context context;

    public ActivityAlertPop(Context context, ActivityAlertBean bean) {
        super(context);

        this.context = context;
        this.alertBean = bean;

        // Rounds the container's corners by 15 dp converted to pixels for this context. This needs
        // ctContainer to be bound already, so the content view must exist by the time
        // super(context) returns.
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));

        setupAlertViews();

        // A tap outside the popup's content also closes it.
        setOutSideDismiss(true);
    }


    private void setupAlertViews() {
        if (alertBean != null) {
            ActivityAlertBean.CustomAlertBean customAlert = alertBean.getCustomAlert();
            if (customAlert != null) {

                // Image-only form: the text and button are hidden, so the image is the only thing
                // the user can tap.
                if (customAlert.getType() == 2) {
                    ivAlert.setOnClickListener(v -> {
                        // With a null or empty gotoUrl the tap only closes the popup and does not
                        // navigate.
                        if (!TextUtils.isEmpty(customAlert.getGotoUrl())) {
                            WebSchemeHandler.handleSkipUrl(context, customAlert.getGotoUrl(), false);
                        }
                        dismiss();
                    });

                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);
                } else if (customAlert.getType() == 1) {
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(customAlert.getContent());
                    }

                    if (TextUtils.isEmpty(customAlert.getBtnName())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(customAlert.getBtnName());
                    }

                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);

                    // The listener is attached even when the button is hidden for lack of a name,
                    // so it only takes effect once the button is visible.
                    tvBtn.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getGotoUrl())) {
                            WebSchemeHandler.handleSkipUrl(context, customAlert.getGotoUrl(), false);
                        }
                        dismiss();
                    });
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_activity_alert_layout);
        ButterKnife.bind(this, view);

        // alertBean is assigned only after super(context). If the base class builds the content
        // view inside that call, alertBean is still null here and this call does nothing, so the
        // constructor's own call is the one that fills the views.
        setupAlertViews();
        return view;
    }
}
