/*
 * Base activity with helpers for its subclasses: detecting the soft keyboard from the visible
 * window frame, opening a photo preview, saving startup configuration to preferences, passing
 * custom push text to the chat UI kit's handler, and installing an APK. The install path spans
 * three calls that share the apkFile, apkName and apkUrl fields. prepareInstall stores them and
 * asks for the install permission. onRequestPermissionsResult installs at once if it is granted,
 * or on Android 8.0 and up opens the unknown-sources settings screen, and onActivityResult
 * installs when the user comes back with installs allowed. prepareInstall must run before either
 * callback can install anything.
 */
package com.torletor.hiyo.ui.mvvm;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.library.base.mvvm.base.BaseActivity;
import com.torletor.hiyo.model.SplashResult;

import app.session.CustomPushHandler;

import java.io.File;
import java.util.ArrayList;

import update.ApkInstaller;

import util.GsonHelper;
import utils.NumberUtils;
import util.PermissionUtils;

import util.PreferenceHelper;

public abstract class BaseVVCustomActivity extends BaseActivity {

    public boolean isReady = false;
    private boolean pendingInstall;
    /**
     * Request code that ties prepareInstall's permission request to its case in
     * onRequestPermissionsResult; 105 is the separate code used for the settings-screen round
     * trip.
     */
    private static final int PERMISSION_REQUEST_INSTALL = 999;

    private File apkFile;
    private String apkName;
    private String apkUrl;

    /**
     * Installs only when prepareInstall has set all three fields; if any is null or empty the call
     * does nothing, so a callback that arrives with no prepared install is ignored.
     */
    private void installApk() {
        if (apkFile != null && !TextUtils.isEmpty(apkName) &&
                !TextUtils.isEmpty(apkUrl)) {
            ApkInstaller.install(this, apkFile, apkName, apkUrl);
        }
    }

    /**
     * Returns false at the first denied entry; an empty array has no denied entry, so it returns
     * true.
     */
    public boolean allPermissionsGranted(int[] grantResults){
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    /**
     * Compares how far the visible window frame stops short of the root view's bottom against a
     * sixth of the display height. For example, a 2400-pixel display gives a threshold of 400; a
     * root bottom of 2400 and a visible bottom of 1500 give a difference of 900, so the keyboard
     * counts as shown.
     */
    public boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        Point d = new Point();
        // getRealSize includes the system bars, so the threshold comes from the whole physical
        // screen rather than the app's area.
        getWindowManager().getDefaultDisplay().getRealSize(d);
        // 被遮挡高度超过屏幕高度的 1/6 时视为键盘弹出
        int minHeight = d.y / 6;
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > minHeight;
    }

    public void previewPhotos(ArrayList<String> photos, int position) {
        // A null or empty list opens nothing.
        if (photos == null || photos.isEmpty()) return;
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        builder.setPhotos(photos).setCurrentPosition(position);
        // The save directory is set only while external-storage write permission is held; without
        // it the preview opens with no save directory.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "LuyaDownload");
            builder.setSaveDir(downloadDir);
        }

        startActivity(builder.build());
    }


    /**
     * Stores the file details first so the later permission and settings callbacks can find them,
     * then requests REQUEST_INSTALL_PACKAGES under PERMISSION_REQUEST_INSTALL.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void prepareInstall(@NonNull File file, @NonNull String fileName, @NonNull String fileUrl) {
        this.apkFile = file;
        this.apkName = fileName;
        this.apkUrl = fileUrl;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, PERMISSION_REQUEST_INSTALL);
    }

    public void saveSplashResult(int code, SplashResult splashResult) {
        // Only a code of 100 with a non-null result is saved; any other input leaves preferences
        // and the audit flag unchanged.
        if (code == 100 && splashResult != null) {
            //保存下id和key
            PreferenceHelper.getInstance().putString("init_info_id",splashResult.getId());
            PreferenceHelper.getInstance().putString("init_info_key",splashResult.getKey());
            // The audit status string is parsed with 0 as the fallback, so only a value that
            // parses to 1 turns online audit on; a missing or unparsable value turns it off.
            MyApplication.setOnlineAudit(NumberUtils.toInt(splashResult.getAuditStatus(),0) == 1);
            PreferenceHelper.getInstance().putInt("fullScreenReplyCloseActionType",splashResult.getFullScreenReplyCloseActionType());

            //截屏开关
            PreferenceHelper.getInstance().putBoolean("screenShotSwitch",splashResult.isScreenShotSwitch());

            //保存下注册项
            if (splashResult.getRegisterConfig() != null){
                PreferenceHelper.getInstance().putInt("regType", splashResult.getRegisterConfig().getRegType());
            }

            //保存赠送的礼物信息
            if (splashResult.getGiveGift() != null) {
                // The gift object is stored as a Gson JSON string so it can be read back from
                // preferences later.
                String gift = GsonHelper.getInstance().toJson(splashResult.getGiveGift());
                PreferenceHelper.getInstance().putString("key_system_free_gift",gift);
            }
        }
    }

    public void updateCustomPushContent(String content) {
        // Null or empty content is ignored; otherwise the text reaches the UI kit only when its
        // registered push content provider is a CustomPushHandler.
        if (TextUtils.isEmpty(content)) return;
        CustomPushContentProvider customPushContentProvider = NimUIKitImpl.getCustomPushContentProvider();
        if (customPushContentProvider instanceof CustomPushHandler) {
            CustomPushHandler customPushHandler = (CustomPushHandler) customPushContentProvider;
            customPushHandler.updateContent(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; after the settings screen closes, the code checks again whether
        // installs are allowed before installing.
        if (requestCode == 105) {
            boolean installEnabled;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                installEnabled = getPackageManager().canRequestPackageInstalls();
            } else {
                installEnabled = PermissionUtils.hasPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
            if (installEnabled) {
                installApk();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_INSTALL:
                if (allPermissionsGranted(grantResults)) {
                    installApk();
                    return;
                }
                // On a denial, only Android 8.0 and up send the user to the per-app
                // unknown-sources setting; older versions do nothing more.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 105);
                }
                break;
        }
    }
}
