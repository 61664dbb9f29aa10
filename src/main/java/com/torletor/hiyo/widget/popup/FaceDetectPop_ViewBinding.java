/*
 * Binds FaceDetectPop's four text views and routes clicks on the cancel and ensure views to
 * doCancel and doEnsure. It keeps the two clickable views so unbind can detach their listeners.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceDetectPop_ViewBinding implements Unbinder {
    private FaceDetectPop target;

    /**
     * Held only so unbind can remove the click listener it set.
     */
    private View cancelView;

    private  View ensureView;

    @UiThread
    public FaceDetectPop_ViewBinding(FaceDetectPop target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_title,
                "field 'tvTitle'", TextView.class);

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_content,
                "field 'tvContent'", TextView.class);

        // The view is looked up once and then cast, because the same view serves both the field
        // and the click method.
        View view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_cancel,
                "field 'tvCancel' and method 'doCancel'");

        target.tvCancel = Utils.castView(view,
                R.id.tv_pop_face_detect_cancel, "field 'tvCancel'",
                TextView.class);
        cancelView = view;
        // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so doCancel is
        // not called twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCancel(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_ensure,
                "field 'tvEnsure' and method 'doEnsure'");

        target.tvEnsure = Utils.castView(view,
                R.id.tv_pop_face_detect_ensure, "field 'tvEnsure'",
                TextView.class);
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doEnsure(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceDetectPop target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvEnsure = null;

        // Click listeners are removed as well as the fields, so a tap after unbind cannot reach
        // the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;

        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
