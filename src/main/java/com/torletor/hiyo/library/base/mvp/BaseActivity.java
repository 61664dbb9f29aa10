/*
 * Base Activity for presenter-backed screens that fixes the startup sequence and collects shared
 * screen helpers. onCreate inflates getLayoutId(), binds views, sets the orientation and attaches
 * the presenter. It then calls initBundle, initView, setupStatusBar, initData and initListener in
 * that order, applies light system bars, and warns with a toast when there is no network.
 * onDestroy detaches the presenter again. The remaining methods size status-bar views, switch the
 * shared header between text and icon on its left, centre and right slots, test touch positions,
 * launch activities and app settings, and build file URIs for camera and crop files.
 */
package com.torletor.hiyo.library.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.torletor.hiyo.widget.library.R;

import java.io.File;
import java.lang.reflect.Field;

import util.DensityUtils2;

import mvp.BasePresenter;

import app.system.StatusBarHelper;

import toast.ToastUtils;

/**
 * Activity 基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements LifecycleObserver {
    /**
     * Prefix for the package URI that the application-details settings screen expects, as in
     * "package:" followed by the package name.
     */
    public static final String PACKAGE_SCHEME = "package:";
    /**
     * Subclasses must assign this before super.onCreate reaches the attach check. A presenter
     * assigned later is never attached, but onDestroy still detaches it.
     */
    public T presenter;
    /**
     * Zero means not yet computed. setupStatusBar fills it in once with 44dp converted to pixels.
     */
    private int toolbarHeight;

    /**
     * 获取Activity layout resId
     *
     * @return layout resId
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始参数
     *
     * @param savedInstanceState 生命周期方法总体Bundle参数
     */
    public void initBundle(Bundle savedInstanceState) {
    }

    /**
     * 初始化视图组件
     */
    public abstract void initView();


    /**
     * 调整框架布局视图等数据
     */
    public abstract void initData();

    /**
     * 主要处理监听
     */
    public abstract void initListener();

    /**
     * 白色状态栏和导航栏，状态栏使用深色图标
     */
    public void applyLightSystemBars() {
        // setSystemUiVisibility replaces the whole flag set, so any layout flags set earlier, for
        // example by setImmersiveStatusBar, are lost. This method runs last in onCreate, after
        // setupStatusBar.
        Window window = getWindow();
        View decorView = window.getDecorView();
        window.setNavigationBarColor(Color.WHITE);
        window.setStatusBarColor(Color.WHITE);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        StatusBarHelper.setLightMode(this, true);
    }

    public void dealStatusBar(View statusBar) {
        // Sizes a placeholder view to the status bar height. The view must already have layout
        // params, which usually means it has a parent. When the height lookup fails, the view
        // collapses to 0.
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
    }

    public void setupStatusBar() {
        if (isStatusBarEnabled()) {
            // Computed only on the first call, so the conversion does not repeat when
            // setupStatusBar is called again.
            if (toolbarHeight == 0) {
                toolbarHeight = DensityUtils2.dpToPx(44.0F);
            }
            StatusBarHelper.setLightMode(BaseActivity.this, true);
        }
    }

    /**
     * Subclasses return false to skip the light status-bar setup in setupStatusBar.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public int getStatusBarHeight() {
        try {
            // Reads the platform's internal status_bar_height resource id by reflection. Any
            // failure on the way, such as a missing class or field, is caught and the method
            // returns 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public View getContentView() {
        // The first child of the content frame is the root of the layout from getLayoutId. Before
        // setContentView there is no child, and this returns null.
        ViewGroup parent = findViewById(android.R.id.content);
        return parent.getChildAt(0);
    }

    public int getNavigationBarHeight() {
        Resources resources = this.getResources();
        // getIdentifier returns 0 when the dimension does not exist. getDimensionPixelSize then
        // throws Resources.NotFoundException, because this method has no try block.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(BaseActivity.this);
        // API 26 gets an unspecified orientation and every other level gets portrait. The next
        // block sets portrait again for API 24 and below and for API 28 and above, so API 26 is
        // the only level left unlocked.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The presenter is attached before the init hooks so that initView, initData and
        // initListener can already use it.
        if (presenter != null) {
            presenter.onAttach();
        }
        // The order matters: views exist after initView, the status bar is set up before initData,
        // and listeners are attached last, once the data is in place.
        initBundle(savedInstanceState);
        initView();
        //设置状态栏
        setupStatusBar();
        initData();
        initListener();
        // Runs after all the subclass hooks, so its bar colours and visibility flags replace any a
        // hook set.
        applyLightSystemBars();
        // Checked on every creation, including recreation after a rotation, so the toast can
        // appear more than once.
        if (!NetworkUtils.isConnected()) {
            // 没有可用网络
            ToastUtils.show(getString(R.string.toast_net_unconnected));
        }
    }

    /**
     * Returns the flags the decor view reports afterwards. For example, false gives LAYOUT_STABLE
     * | LAYOUT_FULLSCREEN, so content starts at the top of the screen but stops above the
     * navigation bar.
     */
    public int setImmersiveStatusBar(boolean extendUnderNavigation) {
        // 布局延伸到状态栏下方，extendUnderNavigation 时同时延伸到导航栏下方
        int systemUi = extendUnderNavigation
                ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                : (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The translucent flags must be cleared, or setStatusBarColor has no effect. When
        // extendUnderNavigation is false, the navigation bar keeps its translucent flag and its
        // colour.
        window.clearFlags(extendUnderNavigation ?
                (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) :
                (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
        decorView.setSystemUiVisibility(systemUi);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not draw the bar backgrounds,
        // and the transparent colours set next would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (extendUnderNavigation) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        return decorView.getSystemUiVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching happens after super.onDestroy, so the presenter is released once the
            // Activity has finished its own teardown.
            presenter.onDetach();
        }
    }

    public void setLeftTextRes(@StringRes int strResId) {
        String text = getString(strResId);
        setLeftText(text);
    }

    public void setLeftTextWithListener(String text, View.OnClickListener listener) {
        // The header helpers do nothing when the layout lacks view_header_comment_root, and
        // likewise skip any child view the header does not contain.
        View headerView = this.findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView tv_headerview_left_txt = headerView.findViewById(R.id.tv_headerview_left_txt);
            View fl_logo_container = headerView.findViewById(R.id.fl_headerview_left_logo_container);
            if (tv_headerview_left_txt != null) {
                tv_headerview_left_txt.setVisibility(View.VISIBLE);
                tv_headerview_left_txt.setText(text);
                // A null listener removes any click handler set earlier on the left text.
                tv_headerview_left_txt.setOnClickListener(listener);
            }
            if (fl_logo_container != null) {
                // Text and logo share the left slot, so showing the text hides the logo container,
                // and the icon setter does the reverse.
                fl_logo_container.setVisibility(View.GONE);
            }
        }
    }

    public void setLeftText(String text) {
        // Passes a null listener, so any click handler set earlier on the left text is removed.
        setLeftTextWithListener(text, null);
    }

    public void setCenterText(CharSequence text) {
        View headerView = this.findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView tv_headerview_center_txt = headerView.findViewById(R.id.tv_headerview_center_txt);
            ImageView iv_center = headerView.findViewById(R.id.iv_headerview_center_icon);
            if (tv_headerview_center_txt != null) {
                tv_headerview_center_txt.setVisibility(View.VISIBLE);
                // Unlike the other text setters, this one leaves the centre text's click listener
                // unchanged.
                tv_headerview_center_txt.setText(text);
            }
            if (iv_center != null) {
                iv_center.setVisibility(View.GONE);
            }
        }
    }

    public void setCenterTextRes(@StringRes int strResId) {
        String text = getString(strResId);
        setCenterText(text);
    }

    public void setCenterIconRes(@DrawableRes int iconResId, View.OnClickListener listener) {
        // ContextCompat.getDrawable throws Resources.NotFoundException when iconResId is not a
        // valid drawable resource.
        Drawable centerDrawable = ContextCompat.getDrawable(this, iconResId);
        setCenterIconDrawable(centerDrawable, listener);
    }

    public void setCenterIconDrawable(Drawable drawable, View.OnClickListener listener) {
        View headerView = this.findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView tv_headerview_center_txt = headerView.findViewById(R.id.tv_headerview_center_txt);
            ImageView iv_center = headerView.findViewById(R.id.iv_headerview_center_icon);
            if (iv_center != null) {
                iv_center.setVisibility(View.VISIBLE);
                iv_center.setImageDrawable(drawable);
                iv_center.setOnClickListener(listener);
            }
            if (tv_headerview_center_txt != null) {
                tv_headerview_center_txt.setVisibility(View.GONE);
            }
        }
    }

    public void setLeftIconRes(@DrawableRes int iconResId, View.OnClickListener listener) {
        Drawable leftDrawable = ContextCompat.getDrawable(this, iconResId);
        setLeftIconDrawable(leftDrawable, listener);
    }

    /**
     * 默认设置监听的drawable icon
     */
    public void setLeftIconDrawable(Drawable drawable, View.OnClickListener listener) {
        View headerView = this.findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView tv_headerview_left_txt = headerView.findViewById(R.id.tv_headerview_left_txt);
            ImageView iv_logo = headerView.findViewById(R.id.iv_headerview_left_logo);
            View fl_logo_container = headerView.findViewById(R.id.fl_headerview_left_logo_container);
            if (fl_logo_container != null) {
                fl_logo_container.setVisibility(View.VISIBLE);
                // The same listener goes on both the container and the image, so a tap on either
                // one triggers it.
                fl_logo_container.setOnClickListener(listener);
            }
            if (iv_logo != null) {
                iv_logo.setVisibility(View.VISIBLE);
                iv_logo.setImageDrawable(drawable);
                iv_logo.setOnClickListener(listener);
            }
            if (tv_headerview_left_txt != null) {
                tv_headerview_left_txt.setVisibility(View.GONE);
            }
        }
    }

    public void setRightTextRes(@StringRes int strResId, View.OnClickListener listener) {
        String text = getString(strResId);
        setRightTextWithListener(text, listener);
    }

    public void setRightTextWithListener(String text, View.OnClickListener listener) {
        View headerView = this.findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView tv_headerview_right_txt = headerView.findViewById(R.id.tv_headerview_right_txt);
            View fl_logo_container = headerView.findViewById(R.id.fl_headerview_right_logo_container);
            if (tv_headerview_right_txt != null) {
                tv_headerview_right_txt.setVisibility(View.VISIBLE);
                tv_headerview_right_txt.setText(text);
                tv_headerview_right_txt.setOnClickListener(listener);
            }
            if (fl_logo_container != null) {
                fl_logo_container.setVisibility(View.GONE);
            }
        }
    }

    public void setRightIconRes(@DrawableRes int iconResId, View.OnClickListener listener) {
        Drawable rightDrawable = ContextCompat.getDrawable(this, iconResId);
        setRightIconDrawable(rightDrawable, listener);
    }

    public void setRightIconDrawable(Drawable drawable, View.OnClickListener listener) {
        View headerView = this.findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView tv_headerview_right_txt = headerView.findViewById(R.id.tv_headerview_right_txt);
            ImageView iv_logo = headerView.findViewById(R.id.iv_headerview_right_logo);
            View fl_logo_container = headerView.findViewById(R.id.fl_headerview_right_logo_container);
            if (fl_logo_container != null) {
                fl_logo_container.setVisibility(View.VISIBLE);
                fl_logo_container.setOnClickListener(listener);
            }
            if (iv_logo != null) {
                iv_logo.setVisibility(View.VISIBLE);
                iv_logo.setImageDrawable(drawable);
                iv_logo.setOnClickListener(listener);
            }
            if (tv_headerview_right_txt != null) {
                tv_headerview_right_txt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断点击位置是否在当前 View 内
     */
    public boolean isTouchInsideView(View v, MotionEvent event) {
        // Compares the event with the view's position in window coordinates, so event must carry
        // window-relative X and Y values, as events in Activity.dispatchTouchEvent do. Edges count
        // as outside: a 50x40 view at (100,200) matches only 100<x<150 and 200<y<240. A null view
        // or event gives false.
        boolean inside = false;
        if (v != null && event != null) {
            int[] locations = new int[2];
            v.getLocationInWindow(locations);
            int currentViewX = locations[0];
            int currentViewY = locations[1];
            int bottom = currentViewY + v.getHeight();
            int right = currentViewX + v.getWidth();
            if (event.getX() > currentViewX && event.getX() < right
                    && event.getY() > currentViewY && event.getY() < bottom) {
                inside = true;
            }
        }
        return inside;
    }

    /**
     * 判断点击事件是否在 window 外部
     */
    public boolean isTouchOutsideWindow(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop lets a touch slightly past the edge still count as inside. With a slop of 16
        // and a width of 1080, x=1090 is inside, while x=1100 and x=-20 are outside.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }


    public void launchActivity(Class<? extends Activity> clazz) {
        // Starts clazz in this task with no extras.
        launchActivityWithBundle(clazz, null);
    }

    public void launchActivityWithBundle(Class<? extends Activity> clazz, Bundle bundle) {
        Intent it = new Intent();
        it.setClass(this, clazz);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        startActivity(it);
    }

    public void launchActivityForResult(Class<? extends Activity> clazz, int request) {
        launchActivityForResultWithBundle(clazz, null, request);
    }

    public void launchActivityForResultWithBundle(Class<? extends Activity> clazz, Bundle bundle, int request) {
        Intent it = new Intent();
        it.setClass(this, clazz);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        // The result comes back to onActivityResult with request as the requestCode, so each
        // caller needs its own code.
        startActivityForResult(it, request);
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds "package:" plus this app's package name, so the settings screen opens on this
        // app's details.
        Uri uri = Uri.parse(PACKAGE_SCHEME + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    public void openAppSettingsForResult(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_SCHEME + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    public boolean hasCamera() {
        PackageManager packageManager = getPackageManager();
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true;
        }
        return false;
    }

    public Uri createImageUri(boolean isCaptureMode) {
        File cropFile = null;
        // getExternalCacheDir returns null when external storage is not available, and the public
        // Pictures directory is used instead. Only the path is built, and no file is created.
        File cropDir = getExternalCacheDir();
        if (cropDir == null) {
            cropDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        String prefix = isCaptureMode ? "Camera_cache_photo_" : "Crop_photo_";
        // The name comes from the current time in milliseconds, so two calls within the same
        // millisecond produce the same file.
        String fileName = prefix + System.currentTimeMillis() + ".jpg";
        cropFile = new File(cropDir, fileName);

        return isCaptureMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ? Uri.fromFile(cropFile)
                : FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cropFile);
    }

    @Nullable
    public Uri getUriForPath(String filePath) {
        // Returns null for a null or empty path. It also returns null when FileProvider rejects a
        // path outside its configured roots, because that exception is caught below.
        if (TextUtils.isEmpty(filePath)) return null;
        Uri fileUri = null;
        try {
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUri;
    }

}
