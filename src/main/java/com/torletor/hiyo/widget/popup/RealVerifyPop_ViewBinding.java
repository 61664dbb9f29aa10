/*
 * Finds the five views of the verification popup by id, checks their types, and assigns them to
 * its public fields; unbind sets those fields back to null and can run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class RealVerifyPop_ViewBinding implements Unbinder {
    private RealVerifyPop target;

    @UiThread
    public RealVerifyPop_ViewBinding(RealVerifyPop target, View source) {
        this.target = target;

        // Each lookup fails at once, with a message naming the field, if the id is absent or the
        // view has another type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_real_pop_head, "field 'ivHead'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_pop_head_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_real_pop_head_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_real_pop_head_btn, "field 'tvBtn'", TextView.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_real_pop_head_verify, "field 'tvVerify'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealVerifyPop target = this.target;
        // After this target is null, so a second unbind throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.tvVerify = null;
    }
}
