/*
 * Binds the activity's three views by ID from a root view into its public fields, and clears them
 * again on unbind.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class JobDataActivity_ViewBinding implements Unbinder {
    private JobDataActivity activity;

    @UiThread
    public JobDataActivity_ViewBinding(JobDataActivity JobDataActivitytivity) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(JobDataActivitytivity, JobDataActivitytivity.getWindow().getDecorView());
    }

    @UiThread
    public JobDataActivity_ViewBinding(JobDataActivity target, View source) {
        this.activity = target;

        // A required lookup fails with an exception naming this field if the ID is missing from
        // the layout.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.lv_name = Utils.findRequiredViewAsType(source, R.id.lv_name, "field 'lv_name'", ListView.class);
        target.lv_name_two = Utils.findRequiredViewAsType(source, R.id.lv_name_two, "field 'lv_name_two'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDataActivity target = this.activity;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.positionView = null;
        target.lv_name = null;
        target.lv_name_two = null;
    }
}
