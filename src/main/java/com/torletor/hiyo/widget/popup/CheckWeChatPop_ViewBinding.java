/*
 * Binds the popup's seven view fields from its inflated content view and clears them again. The
 * constructor looks up each id and casts it to the field's type. unbind nulls the same fields and
 * can succeed only once per binding.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageView;

import butterknife.internal.Utils;

public class CheckWeChatPop_ViewBinding implements Unbinder {
    private CheckWeChatPop target;

    @UiThread
    public CheckWeChatPop_ViewBinding(CheckWeChatPop target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_wechat, "field 'ivWechat'", RoundAngleImageView.class);
        target.tvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_wechat_title, "field 'tvWechatTitle'", TextView.class);
        target.tvWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_wechat_des, "field 'tvWechatDes'", TextView.class);
        target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_wechat, "field 'btnWechat'", Button.class);
        target.btnWechatClose = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_wechat_close, "field 'btnWechatClose'", TextView.class);
        target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_pop_check_wechat_select, "field 'llSelected'", LinearLayout.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_wechat_select_img, "field 'ivSelected'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckWeChatPop target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so once unbind starts the binding no longer refers
        // to the popup.
        this.target = null;

        target.ivWechat = null;
        target.tvWechatTitle = null;
        target.tvWechatDes = null;
        target.btnWechat = null;
        target.btnWechatClose = null;
        target.llSelected = null;
        target.ivSelected = null;
    }
}
