/*
 * Fills EditInputPop's five @BindView fields from the inflated popup layout, and sets them back to
 * null on unbind.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.ListenerEditText;

import butterknife.internal.Utils;

public class EditInputPop_ViewBinding implements Unbinder {
    private EditInputPop target;

    @UiThread
    public EditInputPop_ViewBinding(EditInputPop target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rv_chat_edit, "field 'rvQuick'", RecyclerView.class);
        target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_chat_edit, "field 'ctContainer'", ConstraintLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'editText'", ListenerEditText.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift_edit, "field 'ivGift'", ImageView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInputPop target = this.target;
        // Bindings can be cleared only once; a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the popup's references to the views.
        target.rvQuick = null;
        target.ctContainer = null;
        target.editText = null;
        target.ivGift = null;
        target.tvSend = null;
    }
}
