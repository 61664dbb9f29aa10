/*
 * Binds the three public view fields of EditCharactActivity by id and clears them again on unbind.
 * findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

public class EditCharactActivity_ViewBinding implements Unbinder {
    private EditCharactActivity target;

    @UiThread
    public EditCharactActivity_ViewBinding(EditCharactActivity target) {
        // With no root given, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCharactActivity_ViewBinding(EditCharactActivity target, View source) {
        this.target = target;

        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_charact_save, "field 'tvSave'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_charact_close, "field 'ivClose'", ImageView.class);
        target.flCharact = Utils.findRequiredViewAsType(source, R.id.flow_charact, "field 'flCharact'", CustomTagFlowLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditCharactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as used, so any second unbind call
        // throws instead of running again.
        this.target = null;

        target.tvSave = null;
        target.ivClose = null;
        target.flCharact = null;
    }
}
