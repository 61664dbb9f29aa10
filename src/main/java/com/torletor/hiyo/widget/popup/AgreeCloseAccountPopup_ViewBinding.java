/*
 * Connects the consent and cancel views of AgreeCloseAccountPopup to its confirm and cancle
 * methods, each through a DebouncingOnClickListener. No fields of the target are assigned. unbind
 * detaches both listeners and throws if called a second time.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreeCloseAccountPopup_ViewBinding implements Unbinder {
    private AgreeCloseAccountPopup target;

    /**
     * Kept only so unbind can remove the listeners from these two views.
     */
    private View consentView;
    private View cancelView;

    @UiThread
    public AgreeCloseAccountPopup_ViewBinding(final AgreeCloseAccountPopup target, View source) {
        this.target = target;

        View view;
        // The consent view forwards to confirm, which calls the listener's onConfirm.
        view = Utils.findRequiredView(source, R.id.tv_popup_closeaccount_consent, "method 'confirm'");
        consentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirm(clickedView);
            }
        });
        // Missing either required view throws during binding; the message names the method it was
        // meant for.
        view = Utils.findRequiredView(source, R.id.tv_popup_closeaccount_cancel, "method 'cancle'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancle(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared right after this check, so a repeated unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing the listeners drops the views' references back to the popup.
        consentView.setOnClickListener(null);
        consentView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
