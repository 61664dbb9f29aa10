/*
 * Fragment base for data-binding pages that offers ViewModels at fragment, activity and
 * application scope, plus two independent one-time load hooks. onFirstVisible fires the first time
 * the view exists and the fragment, together with its parent if it has one, has a true
 * user-visible hint. onLazyLoad fires once, 280 ms after a transition animation is requested. Each
 * hook keeps its own flag, so a page can receive both. Toasts, the keyboard helper and the
 * activity and application providers go through the mActivity field rather than getActivity.
 */
package com.torletor.hiyo.library.base.mvvm.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.kunminx.architecture.ui.page.DataBindingFragment;
import com.torletor.hiyo.library.base.app.BaseApplication;

public abstract class BaseFragment extends DataBindingFragment {
    /**
     * Static and built with the no-argument constructor, so it posts to the looper of the thread
     * that loaded this class and is shared by all instances.
     */
    private static final Handler handler = new Handler();
    //属于自己的 ViewModel
    private ViewModelProvider fragmentViewModelProvider;
    //依附于 activity 的 ViewModel
    private ViewModelProvider activityViewModelProvider;
    private ViewModelProvider appViewModelProvider;

    /**
     * Public, so a subclass can clear it to let onLazyLoad run again on the next transition
     * animation.
     */
    public boolean isDataLoaded;


    /**
     * isLazyLoaded guards only onFirstVisible and is independent of isDataLoaded.
     */
    private boolean isViewCreated, isLazyLoaded;
    /**
     * The flag is set before the hook runs, so a call that re-enters from onLazyLoad does not load
     * twice.
     */
    private void lazyLoad() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            onLazyLoad();
        }
    }
    /**
     * 可在此做数据加载
     */
    public void onLazyLoad() {
    }

    private void dispatchVisibility() {
        Fragment parent = getParentFragment();
        // A nested fragment counts as visible only when its parent's hint is also true.
        boolean visible = parent == null ? getUserVisibleHint() : getUserVisibleHint() && parent.getUserVisibleHint();
        if (visible && isViewCreated) {
            if (!isLazyLoaded) {
                onFirstVisible();
                isLazyLoaded = true;
            } else {
                onVisible();
            }
        } else {
            // Also reached while the view does not exist yet, even when the hint is true.
            onInvisible();
        }
    }
    @UiThread
    public abstract void onFirstVisible();
    public void onVisible() {
    }

    public void onInvisible() {
    }
    private void checkFragmentAttached(Fragment fragment){
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    private Application getApplicationOrThrow(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * Checks this fragment rather than the passed activity, then returns the process-wide
     * AndroidViewModelFactory for that activity's application.
     */
    private ViewModelProvider.Factory createViewModelFactory(Activity activity) {
        checkFragmentAttached(this);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplicationOrThrow(activity));
    }

    public void showLongToast(int stringRes) {
        showLongToast(mActivity.getApplicationContext().getString(stringRes));
    }

    /**
     * Backed by this fragment's own store, so these ViewModels are cleared with the fragment.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass){
        if(fragmentViewModelProvider == null){

            fragmentViewModelProvider = new ViewModelProvider(this);
        }
        return fragmentViewModelProvider.get(modelClass);
    }
    public void showLongToast(String string) {
        Toast.makeText(mActivity.getApplicationContext(), string, Toast.LENGTH_LONG).show();
    }


    public void showShortToast(int stringRes) {
        showShortToast(mActivity.getApplicationContext().getString(stringRes));
    }

    public void showShortToast(String string) {
        Toast.makeText(mActivity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * 切换键盘的显示和关闭状态
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public NavController getNavController() {
        // Throws IllegalStateException when this fragment is not inside a NavHostFragment.
        return NavHostFragment.findNavController(this);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        //转场动画开始后延时触发一次懒加载
        handler.postDelayed(this::lazyLoad, 280);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
        // Child pages weigh this hint in their own dispatch, so each is told again with its own.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                child.setUserVisibleHint(child.getUserVisibleHint());
            }
        }
    }

    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass){
        if(activityViewModelProvider == null){

            // Shares ViewModels with the host activity and its other fragments.
            activityViewModelProvider = new ViewModelProvider(mActivity);
        }
        return activityViewModelProvider.get(modelClass);
    }

    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass){
        if(appViewModelProvider == null){
            // Backed by the application's store, so instances are shared across every activity and
            // fragment that use this scope.
            appViewModelProvider = new ViewModelProvider((BaseApplication) mActivity.getApplicationContext(), createViewModelFactory(mActivity));
        }
        return appViewModelProvider.get(modelClass);
    }

    public void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for this URI.
        Intent intent= new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }
}
