/*
 * Binds the reply popup's four view fields and wires three click targets: the close image calls
 * closeThis, while the reply button and the content container both call doResponse. Each listener
 * is a debouncing listener, which drops repeated clicks that arrive in quick succession. The three
 * clicked views are kept so unbind can remove their listeners as well as clear the fields.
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

public class ReplayPopup_ViewBinding implements Unbinder {
    private ReplayPopup target;

    /**
     * Held only so unbind can detach the listeners.
     */
    private View viewClose;
    private View viewButton;
    private View viewContent;

    @UiThread
    public ReplayPopup_ViewBinding(ReplayPopup target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_replay_title, "field 'ivImg'", ImageView.class);
        View view;
        // The view is found once, then cast for the field and also used as the click target.
        view = Utils.findRequiredView(source, R.id.iv_pop_replay_close, "field 'ivClose' and method 'closeThis'");
        target.ivClose = Utils.castView(view, R.id.iv_pop_replay_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeThis(clickedView);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_replay_desc, "field 'tvDesc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_pop_replay_btn, "field 'tvBtn' and method 'doResponse'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_replay_btn, "field 'tvBtn'", TextView.class);
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doResponse(clickedView);
            }
        });
        // The content container has no field; it is looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.ct_pop_replay_content, "method 'doResponse'");
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doResponse(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplayPopup target = this.target;
        // Single-use: a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.ivClose = null;
        target.tvDesc = null;
        target.tvBtn = null;

        // Listeners are removed so the views stop calling into the popup after unbinding.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
