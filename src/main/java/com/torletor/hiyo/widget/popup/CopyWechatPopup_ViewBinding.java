/*
 * Connects CopyWechatPopup's seven view fields and three click targets to its content view. The
 * copy button is both a field and a click target, and the container and close icon are click
 * targets only. All three forward through DebouncingOnClickListener to addWechat or close. The
 * views that carry listeners are kept in fields so unbind can detach them after clearing the
 * popup's fields.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CopyWechatPopup_ViewBinding implements Unbinder {
    private CopyWechatPopup target;

    /**
     * Held only so unbind can remove the click listener, and the container and close views below
     * are kept for the same reason.
     */
    private View btnCopyView;
    private View containerView;
    private View closeView;

    @UiThread
    public CopyWechatPopup_ViewBinding(CopyWechatPopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_des, "field 'tvDes'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_pop_copy_wechat_left, "field 'ivLeft'", CircleImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_pop_copy_wechat_right, "field 'ivRight'", CircleImageView.class);
        target.etCopyWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_copy_wechat, "field 'etCopyWechat'", EditText.class);
        View view;
        // Splitting the lookup with findRequiredView from the type check in castView lets the same
        // view be stored in a field and also given a listener; the description names both the
        // field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.btn_pop_copy_wechat, "field 'btnCopy' and method 'addWechat'");
        target.btnCopy = Utils.castView(view, R.id.btn_pop_copy_wechat, "field 'btnCopy'", Button.class);
        btnCopyView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a quick double tap copies and dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addWechat(p0);
            }
        });
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_reason, "field 'tvReason'", TextView.class);
        // The container has no field, only a listener, so a tap anywhere on it copies the number
        // just as the button does.
        view = Utils.findRequiredView(source, R.id.ct_pop_copy_wechat, "method 'addWechat'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addWechat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pop_copy_wechat_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CopyWechatPopup target = this.target;
        // target is non-null only between construction and the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDes = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.etCopyWechat = null;
        target.btnCopy = null;
        target.tvReason = null;

        // Removing the listeners means the views no longer hold the anonymous classes that
        // reference the popup.
        btnCopyView.setOnClickListener(null);
        btnCopyView = null;
        containerView.setOnClickListener(null);
        containerView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
