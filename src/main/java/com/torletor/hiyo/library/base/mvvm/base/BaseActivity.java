/*
 * Activity base for data-binding screens that provides ViewModel lookup at two scopes, shared
 * header-bar setters, screen-size adaptation, status-bar setup, and small helpers for toasts, the
 * keyboard, the browser and the app settings screen. onCreate sets the status bar before
 * super.onCreate, then registers the network state manager on this activity's lifecycle. Every
 * resource lookup goes through the overridden getResources, so dimensions are scaled against a
 * 360-unit-wide portrait design or a 640-unit-high landscape design. Each header setter flips one
 * slot of a shared header between text and icon mode, and silently does nothing when the current
 * layout lacks the header root.
 */
package com.torletor.hiyo.library.base.mvvm.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import text.TextBuilder;

import com.kunminx.architecture.ui.page.DataBindingActivity;
import com.torletor.hiyo.library.base.app.BaseApplication;
import com.torletor.hiyo.library.base.mvvm.domain.manager.NetworkStateManager;
import com.torletor.hiyo.widget.library.R;

import com.blankj.utilcode.util.AdaptScreenUtils;
import app.system.StatusBarHelper;
import com.blankj.utilcode.util.ScreenUtils;

public abstract class BaseActivity extends DataBindingActivity {

    /**
     * Backed by the application's store, so its instances are shared with every activity that asks
     * through getAppViewModel.
     */
    private ViewModelProvider applicationViewModelProvider;
    /**
     * Scoped to this activity; its ViewModels survive configuration changes and are cleared when
     * the activity finishes.
     */
    private ViewModelProvider activityViewModelProvider;
    /**
     * Prefix of the package URI handed to the app-details settings screen.
     */
    public static final String PACKAGE_SCHEME = "package:";


    private Application getApplicationOrThrow(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * Returns the process-wide AndroidViewModelFactory, which can create ViewModels whose
     * constructor takes an Application.
     */
    private ViewModelProvider.Factory createViewModelFactory(Activity activity) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplicationOrThrow(activity));
    }

    /**
     * Built on first use; asking again with the same class returns the same instance for this
     * activity.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass){
        if(activityViewModelProvider == null){

            activityViewModelProvider = new ViewModelProvider(this);
        }
        return activityViewModelProvider.get(modelClass);
    }

    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass){
        if(applicationViewModelProvider == null){
            // The cast requires the application class to be BaseApplication, which serves here as
            // the ViewModelStoreOwner.
            applicationViewModelProvider = new ViewModelProvider((BaseApplication) getApplicationContext(), createViewModelFactory(this));
        }
        return applicationViewModelProvider.get(modelClass);
    }




    public View getContentView(){
        // android.R.id.content holds the layout set by setContentView, so child 0 is its root; the
        // result is null while no content has been set.
        ViewGroup contentFrameLayout =  (ViewGroup) findViewById(android.R.id.content);

        return contentFrameLayout.getChildAt(0);
    }
    public int getStatusBarHeight() {
        try {
            // Looks up the platform's internal status_bar_height id by reflection; any failure is
            // printed and the method returns 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();

            Field heightField = dimenClass.getField("status_bar_height");

            int resourceId = Integer.parseInt(heightField.get(dimens).toString());
            // Goes through the overridden getResources, so the pixel size reflects the adapted
            // density rather than the raw system metrics.
            return  getResources().getDimensionPixelSize(resourceId);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    public void openBrowser(String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for this URI.
        Uri uri = Uri.parse(url);
        Intent intent= new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    public void setHeaderCenterIconRes(@DrawableRes int drawableRes, View.OnClickListener onClickListener) {
        setHeaderCenterIcon(ContextCompat.getDrawable(this, drawableRes), onClickListener);
    }
    /**
     * Icon mode for the center slot: shows the icon with the listener and hides the center text.
     */
    public void setHeaderCenterIcon(Drawable drawable, View.OnClickListener onClickListener) {

        View headerView = findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView mTvHeaderviewCenterTxt = headerView.findViewById(R.id.tv_headerview_center_txt);

            ImageView mIvHeaderviewCenterIcon = headerView.findViewById(R.id.iv_headerview_center_icon);


            if (mIvHeaderviewCenterIcon != null) {
                mIvHeaderviewCenterIcon.setVisibility(View.VISIBLE);
                mIvHeaderviewCenterIcon.setImageDrawable(drawable);
                mIvHeaderviewCenterIcon.setOnClickListener(onClickListener);
            }
            if (mTvHeaderviewCenterTxt != null) {
                mTvHeaderviewCenterTxt.setVisibility(View.GONE);
            }


        }
    }
    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so the orientation is checked again each time: portrait
        // adapts by width to 360 units, and landscape adapts by height to 640 units.
        if (ScreenUtils.isPortrait()) {
            return (AdaptScreenUtils.adaptWidth(super.getResources(), 360));
        } else {
            return (AdaptScreenUtils.adaptHeight(super.getResources(), 640));
        }
    }

    public void setHeaderLeftIconRes(@DrawableRes int drawableRes, View.OnClickListener onClickListener) {
        setHeaderLeftIcon(ContextCompat.getDrawable(this, drawableRes), onClickListener);
    }


    /**
     * Icon mode for the left slot: the container and image are shown with the listener, and the
     * text is hidden. This is the inverse of setHeaderLeftTitleWithListener.
     */
    public void setHeaderLeftIcon(Drawable drawable, View.OnClickListener onClickListener) {
        View headerView = findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView mTvHeaderviewLeftTxt = headerView.findViewById(R.id.tv_headerview_left_txt);
            ImageView mIvHeaderviewLeftTxtLogo = headerView.findViewById(R.id.iv_headerview_left_logo);
            View leftLogoRoot = headerView.findViewById(R.id.fl_headerview_left_logo_container);

            if (leftLogoRoot != null) {
                leftLogoRoot.setVisibility(View.VISIBLE);
                leftLogoRoot.setOnClickListener(onClickListener);

            }

            if (mIvHeaderviewLeftTxtLogo != null) {
                mIvHeaderviewLeftTxtLogo.setVisibility(View.VISIBLE);
                mIvHeaderviewLeftTxtLogo.setImageDrawable(drawable);
                mIvHeaderviewLeftTxtLogo.setOnClickListener(onClickListener);

            }
            if (mTvHeaderviewLeftTxt != null) {
                mTvHeaderviewLeftTxt.setVisibility(View.GONE);
            }


        }
    }
    public void setHeaderLeftTitleRes(@StringRes int title) {
        setHeaderLeftTitle(getString(title));
    }

    public void setHeaderLeftTitle(String title) {
        // Passing null removes any click listener set earlier on the left text.
        setHeaderLeftTitleWithListener(title, null);
    }
    /**
     * Text mode for the left slot: the text is shown with the listener and the whole logo
     * container is hidden.
     */
    public void setHeaderLeftTitleWithListener(String title, View.OnClickListener onClickListener) {

        View headerView = findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView textTitle = headerView.findViewById(R.id.tv_headerview_left_txt);

            View logoContainer = headerView.findViewById(R.id.fl_headerview_left_logo_container);


            if (textTitle != null) {
                textTitle.setVisibility(View.VISIBLE);
                textTitle.setText(title);
                textTitle.setOnClickListener(onClickListener);

            }
            if (logoContainer != null) {
                logoContainer.setVisibility(View.GONE);
            }


        }
    }

    public void setHeaderRightIconRes(@DrawableRes int drawableRes, View.OnClickListener onClickListener) {
        setHeaderRightIcon(ContextCompat.getDrawable(this, drawableRes), onClickListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Color value 0 is fully transparent ARGB.
        StatusBarHelper.setStatusBarColor(this, 0);
        StatusBarHelper.setLightMode(this, true);
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the observer follows this activity's lifecycle
        // events from here on.
        getLifecycle().addObserver(NetworkStateManager.getInstance());
    }

    /**
     * Icon mode for the right slot, mirroring the left: the container and image are shown with the
     * listener, and the right text is hidden.
     */
    public void setHeaderRightIcon(Drawable drawable, View.OnClickListener onClickListener) {

        View headerView = findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView mTvHeaderviewRightTxt = headerView.findViewById(R.id.tv_headerview_right_txt);
            ImageView mIvHeaderviewRightTxtLogo = headerView.findViewById(R.id.iv_headerview_right_logo);
            View rightLogoRoot = headerView.findViewById(R.id.fl_headerview_right_logo_container);

            if (rightLogoRoot != null) {
                rightLogoRoot.setVisibility(View.VISIBLE);
                rightLogoRoot.setOnClickListener(onClickListener);
            }

            if (mIvHeaderviewRightTxtLogo != null) {

                mIvHeaderviewRightTxtLogo.setVisibility(View.VISIBLE);
                mIvHeaderviewRightTxtLogo.setImageDrawable(drawable);
                mIvHeaderviewRightTxtLogo.setOnClickListener(onClickListener);
            }
            if (mTvHeaderviewRightTxt != null) {
                mTvHeaderviewRightTxt.setVisibility(View.GONE);
            }


        }
    }
    public void setHeaderRightTitleRes(@StringRes int title, View.OnClickListener onClickListener) {
        setHeaderRightTitle(getString(title), onClickListener);
    }


    /**
     * Text mode for the right slot: the text is shown with the listener and the icon container is
     * hidden.
     */
    public void setHeaderRightTitle(String title, View.OnClickListener onClickListener) {

        View headerView = findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView mTvHeaderviewRightTxt = headerView.findViewById(R.id.tv_headerview_right_txt);
            View logoContainer = headerView.findViewById(R.id.fl_headerview_right_logo_container);


            if (mTvHeaderviewRightTxt != null) {
                mTvHeaderviewRightTxt.setVisibility(View.VISIBLE);
                mTvHeaderviewRightTxt.setText(title);
                mTvHeaderviewRightTxt.setOnClickListener(onClickListener);
            }
            if (logoContainer != null) {
                logoContainer.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 设置中间的文字
     */
    public void setHeaderCenterTitleRes(@StringRes int title) {
        setHeaderCenterTitle(getString(title));
    }

    /**
     * Text mode for the center slot: shows the text and hides the center icon; a CharSequence lets
     * styled text through unchanged.
     */
    public void setHeaderCenterTitle(CharSequence title) {

        View headerView = findViewById(R.id.view_header_comment_root);
        if (headerView != null) {
            TextView mTvHeaderviewCenterTxt = headerView.findViewById(R.id.tv_headerview_center_txt);

            ImageView mIvHeaderviewCenterIcon = headerView.findViewById(R.id.iv_headerview_center_icon);

            if (mTvHeaderviewCenterTxt != null) {
                mTvHeaderviewCenterTxt.setVisibility(View.VISIBLE);

                mTvHeaderviewCenterTxt.setText(title);

            }
            if (mIvHeaderviewCenterIcon != null) {
                mIvHeaderviewCenterIcon.setVisibility(View.GONE);

            }


        }
    }

    /**
     * 设置沉浸式
     */
    public int setStatusBarMode(boolean isLight) {
        // With isLight true, translucency is cleared for both bars, content is laid out under the
        // status and navigation bars, and both bars are painted transparent. With false, only
        // status translucency is cleared, content extends under the status bar only, and the
        // navigation bar color is left as it was.
        Window window = getWindow();
        View decorView = window.getDecorView();

        window.clearFlags(isLight ? WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION :
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        decorView.setSystemUiVisibility(isLight ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // This flag is what lets the window paint the colors given to setStatusBarColor and
        // setNavigationBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        if (isLight) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Returns the system UI flags now in effect on the decor view.
        return decorView.getSystemUiVisibility();
    }

    /**
     * 显示长Toast
     */
    public void showLongToast(int stringRes) {
        // Toasts use the application context, so a toast that outlives this activity holds no
        // reference to it.
        showLongToast(getApplicationContext().getString(stringRes));
    }

    public void showLongToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示短Toast
     */
    public void showShortToast(int stringRes) {
        showShortToast(getApplicationContext().getString(stringRes));
    }

    public void showShortToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }


    public void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds "package:" followed by this app's package name, the data URI the app-details
        // settings action expects.
        intent.setData(Uri.parse(TextBuilder.create(PACKAGE_SCHEME).append(getPackageName()).toString()));
        startActivity(intent);
    }

    public void openAppSettingsForResult(int requestCode) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse(TextBuilder.create(PACKAGE_SCHEME).append(getPackageName()).toString()));
        startActivityForResult(intent, requestCode);
    }


    /**
     * 切换键盘的显示和关闭状态
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the soft keyboard when it is hidden and hides it when it is shown; HIDE_NOT_ALWAYS
        // leaves a keyboard that was forced open in place.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
