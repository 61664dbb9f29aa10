/*
 * Fills the six view fields of ChatSelectedBottomPop from an inflated tree and clears them again.
 * Each lookup throws if its id is missing or the view has another type, so the layout must match
 * these ids and types. unbind can run once: it resets target first, so a second call throws.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CheckableRelativeLayout;

import butterknife.internal.Utils;

public class ChatSelectedBottomPop_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private ChatSelectedBottomPop target;

    @UiThread
    public ChatSelectedBottomPop_ViewBinding(ChatSelectedBottomPop target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_selected_title, "field 'tvTitle'", TextView.class);
        target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_pop_chat_selected_chat, "field 'rlChat'", CheckableRelativeLayout.class);
        target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_pop_chat_selected_gift, "field 'rlGift'", CheckableRelativeLayout.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_seleted_gift_des, "field 'tvDes'", TextView.class);
        // clContainer must be a QMUIConstraintLayout, because setupViews calls its setRadius.
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_pop_chat_selected, "field 'clContainer'", QMUIConstraintLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_pop_chat_selected_yinshen, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSelectedBottomPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any use of these fields by the popup meets null.
        target.tvTitle = null;
        target.rlChat = null;
        target.rlGift = null;
        target.tvDes = null;
        target.clContainer = null;
        target.switchButton = null;
    }
}
