/*
 * Fills an AddMedalPop's list and close-button fields from its inflated layout by id and type, and
 * clears them on unbind. A second unbind throws because the target is already null.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class AddMedalPop_ViewBinding implements Unbinder {
    /**
     * Non-null only while the fields are bound.
     */
    private AddMedalPop target;

    @UiThread
    public AddMedalPop_ViewBinding(AddMedalPop addMedalPop, View view) {
        this.target = addMedalPop;
        addMedalPop.rlMedal = Utils.findRequiredViewAsType(view, R.id.rl_pop_medal, "field 'rlMedal'", RecyclerView.class);
        addMedalPop.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_pop_medal_close, "field 'ivClose'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AddMedalPop addMedalPop = this.target;
        // Drops the popup reference and nulls both view fields.
        if (addMedalPop != null) {
            this.target = null;
            addMedalPop.rlMedal = null;
            addMedalPop.ivClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
