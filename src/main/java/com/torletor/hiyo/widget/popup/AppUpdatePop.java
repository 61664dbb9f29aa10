/*
 * Shows an app-update popup that cannot be closed by tapping outside it or by pressing back.
 * bindData fills in the release notes from an AppUpdateBean and hides the close button when
 * ApkInstaller reports a forced update. The update button starts a background DownloadManager
 * download of the bean's full URL into a chosen folder and, unless the update is forced, closes
 * the popup. bindData must run before the button is tapped, since nothing is downloaded while the
 * bean is null.
 */
package com.torletor.hiyo.widget.popup;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.AppUpdateBean;

import update.ApkInstaller;
import update.DownloadManager;

import razerdp.basepopup.BasePopupWindow;

import util.PermissionUtils;
import util.StorageUtils;

public class AppUpdatePop extends BasePopupWindow {
    /**
     * Kept for the permission check and for the fallback download folder.
     */
    private Activity activity;
    private TextView contentText;
    private TextView confirmButton;
    private ImageView closeButton;
    private AppUpdateBean updateBean;

    public AppUpdatePop(Activity activity) {
        super(activity);
        this.activity = activity;
        // Outside taps are ignored here and back is swallowed in onDispatchKeyEvent. That leaves
        // the close button and a non-forced update click as the only ways to close.
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        initViews();
    }

    /**
     * Looks up views by id, so the content view from onCreateContentView must already exist.
     */
    private void initViews() {
        contentText = (TextView) findViewById(R.id.tv_pop_update_content);
        confirmButton = (TextView) findViewById(R.id.tv_pop_update_btn);
        closeButton = (ImageView) findViewById(R.id.iv_pop_update_dismiss);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        confirmButton.setOnClickListener(view -> onUpdateClick(view));
    }

    private void onPopupShown() {
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_check_app_update_layout);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        onPopupShown();
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        onPopupShown();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        onPopupShown();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onUpdateClick(View view) {
        // Uses the external storage root when write permission is held and the card is available,
        // otherwise the app's download path. An empty path skips the download but still runs the
        // forced-update check below.
        String externalPath = null;
        if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && StorageUtils.isSdCardAvailable()) {
            externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            externalPath = StorageUtils.getDownloadPath(activity);
        }

        if (!android.text.TextUtils.isEmpty(externalPath) && updateBean != null) {
            DownloadManager.getInstance().download(updateBean.getFullUrl(), externalPath);
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.download_in_background);
        }
        //判断是否强制更新
        if (!ApkInstaller.isForceUpdate(updateBean)) {
            // Reached only for non-forced updates; a forced update keeps the popup open.
            dismiss();
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Consumes the back key so it cannot close the popup.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onDispatchKeyEvent(event);
    }

    /**
     * Stores the bean for the update click. When the bean is non-null, it shows the description
     * with each literal backslash-n pair turned into a real line break, so "a\nb" as typed text
     * shows as two lines. A null bean clears the stored one and leaves the views as they were.
     */
    public void bindData(AppUpdateBean updateBean) {
        this.updateBean = updateBean;
        if (this.updateBean != null) {
            updateBean.getDesc();

            if (contentText != null) {
                String content = updateBean.getDesc().replace("\\n", "\n");
                contentText.setText(content);
            }

            if (closeButton != null) {
                // A forced update hides the close button; any other update shows it.
                closeButton.setVisibility(ApkInstaller.isForceUpdate(updateBean) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
