/*
 * Binds the five view fields of CheckWeChatZeroPop from its content view and clears them in
 * unbind. Each lookup throws if the id is missing or the view is not of the requested class, for
 * example a plain layout where a QMUIConstraintLayout is expected.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class CheckWeChatZeroPop_ViewBinding implements Unbinder {
    private CheckWeChatZeroPop target;

    @UiThread
    public CheckWeChatZeroPop_ViewBinding(CheckWeChatZeroPop target, View source) {
        this.target = target;

        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_zero_wechat, "field 'ivWechat'", ImageView.class);
        target.tvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_zero_wechat_title, "field 'tvWechatTitle'", TextView.class);
        target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_zero_wechat, "field 'btnWechat'", Button.class);
        target.ivWechatClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_zero_close, "field 'ivWechatClose'", ImageView.class);
        // Must resolve to a QMUIConstraintLayout because the popup's constructor calls setRadius
        // on this field.
        target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_pop_check_zero_wechat, "field 'ctContainer'", QMUIConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckWeChatZeroPop target = this.target;
        // Makes unbind single-use: after the first call target is null, and any further call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWechat = null;
        target.tvWechatTitle = null;
        target.btnWechat = null;
        target.ivWechatClose = null;
        target.ctContainer = null;
    }
}
