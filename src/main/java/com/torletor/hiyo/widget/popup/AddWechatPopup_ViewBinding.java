/*
 * Binds the annotated fields of AddWechatPopup to views inside source and connects two click
 * handlers. Taps on the submit button go to addWechat and taps on the close icon go to close, each
 * through a DebouncingOnClickListener. The same IDs and fields as AddWechatPopupTwo are bound
 * here, plus a check row, a CheckBox and its label, which get no listeners. unbind clears every
 * bound field, removes both listeners and throws if called again.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWechatPopup_ViewBinding implements Unbinder {
    private AddWechatPopup target;

    /**
     * Holds the two clickable views so unbind can detach their listeners after the target fields
     * are nulled.
     */
    private View btnPopAddWechatView;
    private View ivPopAddWechatCloseView;

    @UiThread
    public AddWechatPopup_ViewBinding(final AddWechatPopup target, View source) {
        this.target = target;

        target.tvPopAddWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_title, "field 'tvPopAddWechatTitle'", TextView.class);
        target.tvPopAddWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_des, "field 'tvPopAddWechatDes'", TextView.class);
        target.ivPopAddWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat, "field 'ivPopAddWechat'", ImageView.class);
        target.etPopAddWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_add_wechat, "field 'etPopAddWechat'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat' and method 'addWechat'");
        target.btnPopAddWechat = Utils.castView(view, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat'", Button.class);
        btnPopAddWechatView = view;
        // Debounces rapid repeated taps on the submit button before they reach addWechat.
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
        // These three are bound only as fields, with no listener attached, so unbind only nulls
        // them.
        target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_pop_add_wechat_cb, "field 'rlCheck'", RelativeLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_add_wechat, "field 'checkBox'", CheckBox.class);
        target.tvCheckDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat, "field 'tvCheckDes'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and the field cleared first, which makes a second unbind
        // throw "Bindings already cleared.".
        AddWechatPopup target = this.target;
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
        target.rlCheck = null;
        target.checkBox = null;
        target.tvCheckDes = null;

        // Removing the listeners breaks the views' link back to the popup.
        btnPopAddWechatView.setOnClickListener(null);
        btnPopAddWechatView = null;
        ivPopAddWechatCloseView.setOnClickListener(null);
        ivPopAddWechatCloseView = null;
    }
}
