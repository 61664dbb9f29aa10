/*
 * Looks up the save text, close icon and interest tag layout under the given root and stores them
 * on an EditInterestActivity. unbind nulls those fields once and throws if called again.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import butterknife.internal.Utils;

public class EditInterestActivity_ViewBinding implements Unbinder {
    private EditInterestActivity target;

    /**
     * Searches the decor view, so the activity's content view must already be set.
     */
    @UiThread
    public EditInterestActivity_ViewBinding(EditInterestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInterestActivity_ViewBinding(EditInterestActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_interest_save, "field 'tvSave'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_interest_close, "field 'ivClose'", ImageView.class);
        target.flInterest = Utils.findRequiredViewAsType(source, R.id.flow_interest, "field 'flInterest'", CustomTagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInterestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSave = null;
        target.ivClose = null;
        target.flInterest = null;
    }
}
