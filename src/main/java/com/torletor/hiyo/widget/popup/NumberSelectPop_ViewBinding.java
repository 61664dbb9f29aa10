/*
 * Looks up the list view by id in the inflated layout, assigns it to the popup's recyclerView
 * field, and clears that field again on unbind.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class NumberSelectPop_ViewBinding implements Unbinder {
    private NumberSelectPop target;

    @UiThread
    public NumberSelectPop_ViewBinding(NumberSelectPop target, View source) {
        this.target = target;

        // Fails at once if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_number_select, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberSelectPop target = this.target;
        // The binder is single-use: after this target is null, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
