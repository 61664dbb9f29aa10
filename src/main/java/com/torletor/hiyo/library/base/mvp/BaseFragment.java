/*
 * Provides a fragment base for presenter-driven screens: it inflates the layout from getLayoutId,
 * binds ButterKnife fields, then once the view exists it attaches the presenter and calls initView
 * and then initListener, calls initData in onActivityCreated, and detaches the presenter in
 * onDestroy. The presenter field must be assigned before onViewCreated to be attached, since
 * nothing else here attaches it. The header helpers search the fragment's own view, so they only
 * take effect after onCreateView has returned a layout containing the shared header. ViewModels
 * come from one provider, built on first use over the application's store.
 */
package com.torletor.hiyo.library.base.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.torletor.hiyo.library.base.app.BaseApplication;
import com.torletor.hiyo.widget.library.R;

import mvp.BasePresenter;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * Built on the first getViewModel call and reused; its store belongs to the application
     * object, so these ViewModels are not scoped to this fragment.
     */
    private ViewModelProvider viewModelProvider;
    /**
     * Assigned by subclasses; when it stays null, attach and detach are both skipped.
     */
    public T presenter;



    /**
     * Guards provider creation, because a fragment without a host activity has no application to
     * build a factory from.
     */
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
    public void startActivityForResult(Class<? extends Activity> activity, int requestCode) {
        startActivityWithBundleForResult(activity, null, requestCode);
    }

    public abstract void initData();

    /**
     * A null bundle leaves the intent without extras; the result is delivered to this fragment's
     * onActivityResult with the same requestCode.
     */
    public void startActivityWithBundleForResult(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public abstract void initListener();

    public abstract void initView(View view);

    /**
     * Resolves the drawable against the host activity and then delegates, so the fragment must be
     * attached when this is called.
     */
    public void setHeaderLeftIconRes(@DrawableRes int drawableRes, View.OnClickListener onClickListener) {
        setHeaderLeftIcon(ContextCompat.getDrawable(getActivity(), drawableRes), onClickListener);
    }

    /**
     * Forwards the back press only when the host is this package's BaseActivity; with any other
     * host this does nothing.
     */
    public void handleBack() {
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).onBackPressed();
        }
    }

    /**
     * Switches the header's left slot to icon mode: the container and image are shown and take the
     * listener, and the text is hidden. Does nothing if the fragment has no view yet or its layout
     * lacks the header root; each missing child view is skipped on its own.
     */
    public void setHeaderLeftIcon(Drawable drawable, View.OnClickListener onClickListener) {
        View contentView = getView();
        if (contentView != null) {
            View hearderView = contentView.findViewById(R.id.view_header_comment_root);
            if (hearderView != null) {
                TextView mTvHeaderviewLeftTxt = hearderView.findViewById(R.id.tv_headerview_left_txt);
                ImageView mIvHeaderviewLeftTxtLogo = hearderView.findViewById(R.id.iv_headerview_left_logo);
                View leftLogoRoot = hearderView.findViewById(R.id.fl_headerview_left_logo_container);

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
    }

    public void setHeaderCenterTitleRes(@StringRes int title) {
        setHeaderCenterTitle(getString(title));
    }

    /**
     * Center-slot counterpart of the left-icon helper in text mode: shows the center text and
     * hides the center icon, with the same silent skip when views are missing.
     */
    public void setHeaderCenterTitle(CharSequence title) {
        View contentView = getView();
        if (contentView != null) {
            View headerView = contentView.findViewById(R.id.view_header_comment_root);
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
    }

    /**
     * Returns null when the host is not this package's BaseActivity, so callers must handle null.
     */
    @Nullable
    public Uri getActivityUri(boolean isCrop) {
        if(getActivity() instanceof BaseActivity){
            return ((BaseActivity) getActivity()).createImageUri(isCrop);
        }
        return null;
    }



    public void startActivity(Class<? extends Activity> clazz) {
        startActivityWithBundle(clazz, null);
    }

    /**
     * The first call builds the provider and later calls reuse it, so asking again with the same
     * modelClass returns the same instance for as long as the application's store keeps it. It
     * reads the host activity's application context, so the fragment must be attached.
     */
    public  <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass){
        if(viewModelProvider == null){
            viewModelProvider = new ViewModelProvider((BaseApplication) getActivity().getApplicationContext(), createViewModelFactory(getActivity()));
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * Runs after onViewCreated in the fragment lifecycle, so initData can rely on initView and
     * initListener having already run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        //初始化@BindView注解
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onViewCreated; a null presenter is skipped.
        if (presenter != null)
            presenter.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The presenter is attached before initView so it is ready when views and listeners are set
     * up.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attach();
        }
        initView(view);
        initListener();
    }

    public abstract int getLayoutId();

    public View getEmptyView(@Nullable ViewGroup container) {
        return createEmptyView(container, false);
    }

    /**
     * With isDown false the inflated empty layout is returned unchanged; with true the image is
     * made visible with a fixed drawable and the text is cleared. The container only supplies
     * layout params, and the view is not added to it.
     */
    public View createEmptyView(@Nullable ViewGroup container, boolean isDown) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, container, false);
        ImageView imageView = contentView.findViewById(R.id.iv_empty_image);
        TextView emptyText = contentView.findViewById(R.id.tv_empty_dir);
        if (isDown) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_data_nothing);
            emptyText.setText("");

        }
        return contentView;
    }

    /**
     * Unchecked cast: throws ClassCastException when the host is not this package's BaseActivity,
     * and returns null while detached.
     */
    public BaseActivity getBaseActivity() {
        return  (BaseActivity) getActivity();
    }

    @Nullable
    public Uri getUriForString(String imagePath) {
        if(getActivity() instanceof BaseActivity){
            return  ((BaseActivity) getActivity()).getUriForPath(imagePath);
        }
        return null;
    }

    /**
     * Same intent building as the for-result variant, but started without a request code, so no
     * result comes back.
     */
    public void startActivityWithBundle(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
}
