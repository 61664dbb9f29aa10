/*
 * Adds first-visibility loading on top of the presenter fragment. Visibility is recomputed
 * whenever the view is created or the user-visible hint changes. The first time the fragment is
 * both visible and has a view, lazyLoad runs once; later visible dispatches call onVisible and
 * hidden ones call onInvisible.
 */
package com.torletor.hiyo.library.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import mvp.BasePresenter;

public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseFragment{


    /**
     * Set only after the base onViewCreated has run initView and initListener, so lazyLoad sees
     * initialized views.
     */
    private boolean isViewCreated;
    /**
     * Never reset, so lazyLoad runs at most once per fragment instance.
     */
    private boolean isDataLoaded;


    /**
     * 懒加载方法
     */
    @UiThread
    public abstract void lazyLoad();

    /**
     * 分发可见性事件
     */
    private void dispatchVisibility() {
        Fragment parent = getParentFragment();
        // A nested fragment counts as visible only when its parent's hint is also true.
        boolean visible = parent == null ? getUserVisibleHint() : getUserVisibleHint() && parent.getUserVisibleHint();
        if (visible && isViewCreated) {
            if (!isDataLoaded) {
                lazyLoad();
                isDataLoaded = true;
            } else {
                onVisible();
            }
        } else {
            // Also reached when the hint is true but the view does not exist yet:
            // setUserVisibleHint(true) before onViewCreated gives onInvisible, and onViewCreated
            // then triggers lazyLoad.
            onInvisible();
        }
    }

    /**
     * 已可见
     */
    public void onVisible() {
    }

    /**
     * 已不可见
     */
    public void onInvisible() {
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
    }
}
