/*
 * Copies the four views of the free-gift layout into SendFreeGiftPopup's public fields and clears
 * them again on unbind. findRequiredViewAsType throws if an id is missing or has the wrong view
 * type, so the layout must contain all four. unbind may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class SendFreeGiftPopup_ViewBinding implements Unbinder {
    private SendFreeGiftPopup target;

    @UiThread
    public SendFreeGiftPopup_ViewBinding(SendFreeGiftPopup target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_free_gift_img, "field 'ivImg'", ImageView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_free_gift_btn, "field 'tvBtn'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_free_gift_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ctContent = Utils.findRequiredViewAsType(source, R.id.ct_sent_gift_conent, "field 'ctContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendFreeGiftPopup target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvBtn = null;
        target.tvSubtitle = null;
        target.ctContent = null;
    }
}
