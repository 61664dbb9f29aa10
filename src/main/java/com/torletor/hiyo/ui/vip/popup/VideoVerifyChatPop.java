/*
 * Shows a popup with an image, a title and a text taken from a UserVideoVerifyBean; its button
 * starts picking an image from the gallery. A tap checks the read-storage permission. If the
 * permission is already held, or is granted through RxPermissions, the popup closes and a
 * single-image PictureSelector opens for a result. If it is denied, a PermissionSetPopup explains
 * which permission is needed. The context must be a FragmentActivity, since it is cast to
 * FragmentActivity for RxPermissions and to Activity for PictureSelector.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.PictureImageLoader;

import media.MediaTypeUtils;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

import util.PermissionUtils;

public class VideoVerifyChatPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_verify_godness_head)
    public ImageView ivHead;

    @BindView(R.id.tv_pop_verify_godness_title)
    public TextView tvVerifyGodTitle;

    @BindView(R.id.tv_pop_verify_godness_content)
    public TextView tvVerifyGod;

    private Context context;

    private UserVideoVerifyBean bean;

    public VideoVerifyChatPop(Context context, UserVideoVerifyBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        setOutSideTouchable(true);
        // Uses the bound views, so the layout must be created and bound during super(context).
        bindData();
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_verify_godness_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    private void bindData() {
        ImageLoader.with(context).load(bean.getUserLevelUrl()).into(ivHead);

        tvVerifyGod.setText(bean.getHeaderGoddessContent());
        tvVerifyGodTitle.setText(bean.getHeaderGoddessTitle());
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @OnClick(R.id.tv_pop_verify_godness_btn)
    public void doGetFreeGift(View view) {
        // The handler is bound only to this button, so the check passes on every tap and the
        // permission request runs.
        if (view.getId() == R.id.tv_pop_verify_godness_btn) {
            requestStoragePermission();
        }
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
    }

    @SuppressLint("CheckResult")
    public void requestStoragePermission() {
        // The cast throws ClassCastException if the popup was built with a context that is not a
        // FragmentActivity.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // If the permission is already granted, the RxPermissions request is skipped and the
        // selector opens directly.
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPictureSelector();
        } else {
            // The result arrives asynchronously, and onPermissionResult handles both the granted
            // and the denied case.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(this::onPermissionResult);
        }
    }

    /**
     * On denial it inserts the gallery and sd_permission strings into permission_show_desc to
     * build the explanation, and leaves this popup open.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openPictureSelector();
        } else {
            String gallery = context.getString(R.string.gallery);
            String permission_name =
                    context.getString(R.string.sd_permission);
            showPermissionSetPopup(context.getString(R.string.permission_show_desc, gallery, permission_name));
        }
    }

    private void showPermissionSetPopup(CharSequence contentText) {
        // A new PermissionSetPopup is built on each denial, so every denied request shows the
        // explanation again.
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(context);
        permissionSetPopup.setContentText(contentText);
        permissionSetPopup.showPopupWindow();
    }

    // Closes this popup and opens the picture selector
    private void openPictureSelector() {
        dismiss();
        // Configured for exactly one image: at least and at most one, with direct return on a
        // single pick. There is no camera and no crop, GIFs are allowed, compression is on, and
        // thumbnails are shown four per row. The picked image comes back to the activity's result
        // callback with request code CHOOSE_REQUEST, so that activity must handle it.
        PictureSelector.create((Activity) context)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .queryMaxFileSize(10f)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isGif(true)
                .enableCrop(false)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(700)
                .isOriginalImageControl(false)
                .withAspectRatio(3, 5)
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
