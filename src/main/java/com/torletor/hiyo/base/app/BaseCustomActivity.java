/*
 * Base activity that adds lazily built ViewModel providers, a resumed flag kept by lifecycle
 * callbacks, and helpers for permission results, keyboard detection, photo preview, storing splash
 * configuration and forwarding push content. APK installation runs in steps: startApkInstall
 * stores the file, authority and MIME type and requests the install permission.
 * onRequestPermissionsResult then either installs or, on Android O and later, opens the
 * unknown-sources settings screen. When that screen returns, onActivityResult checks authorization
 * again and installs the pending file. The pending fields are the state shared across these
 * callbacks and must be set before either callback can install anything.
 */
package com.torletor.hiyo.base.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.session.CustomPushHandler;

import text.TextBuilder;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.library.base.mvp.BaseActivity;
import com.torletor.hiyo.model.SplashResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import mvp.BasePresenter;

import update.ApkInstaller;

import util.GsonHelper;
import utils.NumberUtils;
import util.PermissionUtils;

import util.PreferenceHelper;

public abstract class BaseCustomActivity<T extends BasePresenter> extends BaseActivity {
    /**
     * Matched in onRequestPermissionsResult to pick out the install-permission request.
     */
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 999;
    private ViewModelProvider viewModelProvider;
    private ViewModelProvider appViewModelProvider;
    /**
     * True only between onResume and the next onPause, onStop or onDestroy.
     */
    private boolean resumed;
    public boolean enabled = false;
    /**
     * Set together by startApkInstall and read by installPendingApk.
     */
    private File pendingApkFile;
    private String pendingAuthority;
    private String pendingMimeType;

    /**
     * Throws IllegalStateException when called before the activity is attached to its Application.
     */
    private Application getApplicationFrom(@NonNull Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private ViewModelProvider.Factory createViewModelFactory(@NonNull Activity activity) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplicationFrom(activity));
    }

    /**
     * Does nothing unless the file and both strings are all present.
     */
    private void installPendingApk() {
        if (pendingApkFile != null && !TextUtils.isEmpty(pendingAuthority) && !TextUtils.isEmpty(pendingMimeType)) {
            ApkInstaller.install(this, pendingApkFile, pendingAuthority, pendingMimeType);
        }
    }

    /**
     * The provider is built on first use and scoped to this activity, so repeated calls with one
     * class return the same instance.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * The application context must be MyApplication acting as the ViewModel store owner, so these
     * models outlive any single activity.
     */
    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass) {
        if (appViewModelProvider == null) {
            appViewModelProvider = new ViewModelProvider((MyApplication) getApplicationContext(), createViewModelFactory(this));
        }
        return appViewModelProvider.get(modelClass);
    }

    /**
     * Returns true for an empty array; a single PERMISSION_DENIED makes it false.
     */
    public boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * Treats the keyboard as shown when the gap between the view bottom and the visible frame
     * bottom exceeds one sixth of the real screen height; for example, on a 2400-pixel screen the
     * limit is 400, so view bottom 2300 with frame bottom 1500 gives 800 and true.
     */
    public boolean isKeyboardShown(View view) {
        Rect r = new Rect();
        Point screenSize = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealSize(screenSize);

        int diff = screenSize.y / 6;

        view.getWindowVisibleDisplayFrame(r);
        int heightDiff = view.getBottom() - r.bottom;
        return heightDiff > diff;
    }

    public void previewPhotos(ArrayList<String> photoList, int currentPosition) {
        // A null or empty list returns without starting the preview.
        if (photoList == null || photoList.isEmpty()) return;
        BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        previewBuilder.setPhotos(photoList).setCurrentPosition(currentPosition);
        // A save folder is offered only when write permission is already held; otherwise the
        // preview opens without one.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            previewBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "ExampleAppDownload"));
        }
        Intent intent = previewBuilder.build();
        startActivity(intent);
    }

    /**
     * The result arrives in onRequestPermissionsResult under REQUEST_CODE_INSTALL_PERMISSION.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void startApkInstall(@NonNull File apkFile, @NonNull String authority, @NonNull String mimeType) {
        this.pendingApkFile = apkFile;
        this.pendingAuthority = authority;
        this.pendingMimeType = mimeType;
        String[] permissions = new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_INSTALL_PERMISSION);
    }

    public void applySplashResult(int errcode, SplashResult bean) {
        // Only errcode 100 with a non-null bean stores anything.
        if (errcode != 100 || bean == null) return;
        PreferenceHelper.getInstance().putString("init_info_id", bean.getId());
        PreferenceHelper.getInstance().putString("init_info_key", bean.getKey());
        PreferenceHelper.getInstance().putString("init_app_key", bean.getYunxinAppKey());
        // Audit status is parsed to an int with default 0, and only 1 turns online audit on.
        MyApplication.setOnlineAudit(NumberUtils.toInt(bean.getAuditStatus(), 0) == 1);
        PreferenceHelper.getInstance().putInt("fullScreenReplyCloseActionType", bean.getFullScreenReplyCloseActionType());
        // Copying into a HashSet collapses duplicate report actions before they are stored as a
        // string set.
        Set<String> reportActions = new HashSet<>();
        reportActions.addAll(bean.getReportActions());
        PreferenceHelper.getInstance().putBoolean("key_is_show_positive", bean.isShowPositive());
        PreferenceHelper.getInstance().putStringSet("key_reportaction", reportActions);
        PreferenceHelper.getInstance().putInt("key_positonask", bean.getPositionReportPosition());
        PreferenceHelper.getInstance().putBoolean("screenShotSwitch", bean.isScreenShotSwitch());
        PreferenceHelper.getInstance().putBoolean("isFirstCardShowPop", bean.getFirstHomeRecPopChat() == 1);
        PreferenceHelper.getInstance().putBoolean("isCheckVpn", bean.getCheckVpn() == 1);
        // regType is written only when a register config is present; otherwise any earlier stored
        // value stays.
        if (bean.getRegisterConfig() != null) {
            PreferenceHelper.getInstance().putInt("regType", bean.getRegisterConfig().getRegType());
        }
        if (bean.getGiveGift() != null) {
            // The gift object is stored as a JSON string under key_system_free_gift.
            String json = GsonHelper.getInstance().toJson(bean.getGiveGift());
            PreferenceHelper.getInstance().putString("key_system_free_gift", json);
        }
    }

    /**
     * Empty content is ignored, and content is forwarded only when the registered provider is a
     * CustomPushHandler.
     */
    public void handleCustomPushContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider instanceof CustomPushHandler) {
            ((CustomPushHandler) provider).setPushContent(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the "install unknown apps" settings screen
        if (requestCode == 105) {
            boolean authorized;
            // On O and later, the per-app unknown-sources setting decides; before O, the
            // permission check is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                authorized = getPackageManager().canRequestPackageInstalls();
            } else {
                authorized = PermissionUtils.hasPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
            if (authorized) {
                installPendingApk();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts false, so the activity counts as resumed only after onResume.
        resumed = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On Android O and later, a denial sends the user to the settings screen; before O,
        // nothing is installed.
        if (requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            if (allGranted(grantResults)) {
                installPendingApk();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse(String.valueOf(TextBuilder.create("package:")
                            .append(getPackageName()))));
                    // Request code 105 is matched in onActivityResult to resume the install.
                    startActivityForResult(intent, 105);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }
}
