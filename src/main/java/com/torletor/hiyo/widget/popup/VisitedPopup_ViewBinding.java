/*
 * Connects an inflated VisitedPopup layout to the popup's view fields and routes its clicks, then
 * undoes both in unbind. The constructor finds each view by id, fills three fields and attaches
 * debouncing click listeners. The button and the content container both call doResponse, and the
 * close image calls closeThis. The three clicked views are kept so that unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VisitedPopup_ViewBinding implements Unbinder {
    private VisitedPopup target;
    private View viewContent;
    private View viewClose;
    private View viewBtn;

    @UiThread
    public VisitedPopup_ViewBinding(final VisitedPopup target, View source) {
        this.target = target;
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_title, "field 'ivImg'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_desc, "field 'tvDesc'", TextView.class);
        // One required lookup serves both the tvBtn field and the doResponse click, so the same
        // view is cast and also given a listener.
        View view = Utils.findRequiredView(source, R.id.tv_pop_visited_btn, "field 'tvBtn' and method 'doResponse'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_btn, "field 'tvBtn'", TextView.class);
        this.viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doResponse(p0);
            }
        });
        // The close image gets a click handler but no field, so only its view reference is kept.
        View view2 = Utils.findRequiredView(source, R.id.iv_pop_visited_close, "method 'closeThis'");
        this.viewClose = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeThis(p0);
            }
        });
        // The content container sends clicks to the same doResponse as the button, so a tap
        // anywhere on the content acts like pressing the button.
        View view3 = Utils.findRequiredView(source, R.id.ct_pop_visited_content, "method 'doResponse'");
        this.viewContent = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doResponse(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitedPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind takes the exception path
        // above instead of running twice.
        this.target = null;
        target.ivImg = null;
        target.tvDesc = null;
        target.tvBtn = null;
        // Removing each listener drops the anonymous listener, which holds a reference to the
        // popup, from the view.
        this.viewBtn.setOnClickListener(null);
        this.viewBtn = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.viewContent.setOnClickListener(null);
        this.viewContent = null;
    }
}
