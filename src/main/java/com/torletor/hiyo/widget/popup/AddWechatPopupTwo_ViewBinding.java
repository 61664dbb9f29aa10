/*
 * Binds each annotated field of AddWechatPopupTwo to its view inside source and sends taps on the
 * submit button and the close icon to addWechat and close. unbind reverses this: it clears the
 * fields, detaches both click listeners and may run only once per binding.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWechatPopupTwo_ViewBinding implements Unbinder {
    private AddWechatPopupTwo target;

    /**
     * Kept so that unbind can remove the listeners from the same two views.
     */
    private View btnPopAddWechatView;
    private View ivPopAddWechatCloseView;

    @UiThread
    public AddWechatPopupTwo_ViewBinding(final AddWechatPopupTwo target, View source) {
        this.target = target;

        target.tvPopAddWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_title, "field 'tvPopAddWechatTitle'", TextView.class);
        target.tvPopAddWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_des, "field 'tvPopAddWechatDes'", TextView.class);
        target.ivPopAddWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat, "field 'ivPopAddWechat'", ImageView.class);
        target.etPopAddWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_add_wechat, "field 'etPopAddWechat'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat' and method 'addWechat'");
        target.btnPopAddWechat = Utils.castView(view, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat'", Button.class);
        btnPopAddWechatView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not
        // send two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addWechat(clickedView);
            }
        });
        target.tvPopAddWechatReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_reason, "field 'tvPopAddWechatReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pop_add_wechat_close, "field 'ivClose' and method 'close'");
        target.ivClose = Utils.castView(view, R.id.iv_pop_add_wechat_close, "field 'ivClose'", ImageView.class);
        ivPopAddWechatCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target and clears the field before anything else, so a second call to unbind
        // finds null and throws.
        AddWechatPopupTwo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPopAddWechatTitle = null;
        target.tvPopAddWechatDes = null;
        target.ivPopAddWechat = null;
        target.etPopAddWechat = null;
        target.btnPopAddWechat = null;
        target.tvPopAddWechatReason = null;
        target.ivClose = null;

        // Detaching the listeners drops the views' references to the popup through the anonymous
        // listeners.
        btnPopAddWechatView.setOnClickListener(null);
        btnPopAddWechatView = null;
        ivPopAddWechatCloseView.setOnClickListener(null);
        ivPopAddWechatCloseView = null;
    }
}
