/*
 * Binds BoostInfoToUsePop's four view fields by id in the given root and clears them in unbind.
 * Each required lookup throws if the view is missing or has the wrong type. A second unbind throws
 * IllegalStateException because the first one drops the target.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

public class BoostInfoToUsePop_ViewBinding implements Unbinder {
    private BoostInfoToUsePop target;

    @UiThread
    public BoostInfoToUsePop_ViewBinding(BoostInfoToUsePop target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_boost_touse, "field 'ivHead'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_touse_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_touse_btn, "field 'tvBtn'", TextView.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_pop_boost_touse_cancle, "field 'tvCancle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BoostInfoToUsePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target is what makes the check above catch a repeated unbind.
        this.target = null;

        target.ivHead = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.tvCancle = null;
    }
}
