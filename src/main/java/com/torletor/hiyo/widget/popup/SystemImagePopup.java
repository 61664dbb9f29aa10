/*
 * Shows one full-image alert from a SystemNotifyAlertBean over a dimmed background, and opens the
 * alert's link when it closes. The constructor stores the bean. builderView then decides how the
 * popup may be closed, loads the image, and wires both the image and the close icon to dismiss.
 * onDismiss passes the custom alert's imageGotoUrl to WebSchemeHandler, so every way of closing
 * leads to the same jump.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import razerdp.basepopup.BasePopupWindow;

/*
 * SystemImagePopup
 * <p>
 * 消息会弹
 *
 */

public class SystemImagePopup extends BasePopupWindow {

    private Context context;
    private SystemNotifyAlertBean alertBean;


    public SystemImagePopup(Context context, SystemNotifyAlertBean alertBean) {
        super(context);
        this.context = context;
        this.alertBean = alertBean;

        setBackgroundColor(Color.parseColor("#f2000000"));

        // Finds views by id inside the layout from onCreateContentView, so that layout must exist
        // before this runs.
        builderView();
    }

    private void builderView() {
        ImageView ivImg = findViewById(R.id.iv_system_image);
        ImageView ivClose = findViewById(R.id.iv_system_image_close);

        // When canClose is false, outside taps and back press are both blocked, leaving the image
        // and the close icon as the only ways out. A null bean or alert falls to the closable
        // branch.
        if (alertBean != null && alertBean.getCustomAlert() != null && !alertBean.getCustomAlert().isCanClose()) {
            setOutSideDismiss(false);
            setBackPressEnable(false);
        } else {
            setOutSideDismiss(true);
            setBackPressEnable(true);
        }

        // DiskCacheStrategy.ALL keeps both the source image and the resized result in Glide's disk
        // cache.
        Glide.with(context).load(alertBean.getCustomAlert().getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImg);

        if (alertBean != null && alertBean.getCustomAlert() != null && alertBean.getCustomAlert().isHasDelButton()) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        ivImg.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_system_image_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        //调用跳转
        WebSchemeHandler.handleSkipUrl(context, alertBean.getCustomAlert().getImageGotoUrl(), false);
    }

}
