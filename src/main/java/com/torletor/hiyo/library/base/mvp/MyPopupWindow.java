package com.torletor.hiyo.library.base.mvp;

import android.content.Context;

import mvp.BasePresenter;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup that can hold a presenter. If one is set, it is attached when the popup is shown and
 * detached when the popup is dismissed.
 */
public abstract class MyPopupWindow<T extends BasePresenter> extends BasePopupWindow {

    public T presenter;

    public MyPopupWindow(Context context) {
        // Same as passing false.
        this(context,false);
    }
    public MyPopupWindow(Context context ,boolean flag) {
        super(context);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // A subclass sets presenter after this class's constructor, so it is attached here.
        if(presenter!=null) {
            presenter.attach();
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Detaches after the base dismissal; a null presenter is skipped.
        if(presenter!=null) {
            presenter.detach();
        }
    }

}
