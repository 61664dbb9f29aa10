/*
 * Fills an AddPhoneNumberPop's close button, text field and submit button from its inflated layout
 * by id and type, and clears them on unbind. Unbinding twice throws, because the first call nulls
 * the target.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class AddPhoneNumberPop_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and the first unbind.
     */
    private AddPhoneNumberPop target;

    @UiThread
    public AddPhoneNumberPop_ViewBinding(AddPhoneNumberPop addPhoneNumberPop, View view) {
        this.target = addPhoneNumberPop;
        addPhoneNumberPop.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_add_phone_close, "field 'ivClose'", ImageView.class);
        addPhoneNumberPop.editText = Utils.findRequiredViewAsType(view, R.id.et_add_phone, "field 'editText'", EditText.class);
        addPhoneNumberPop.button = Utils.findRequiredViewAsType(view, R.id.btn_add_phone, "field 'button'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AddPhoneNumberPop addPhoneNumberPop = this.target;
        // Drops the popup reference and nulls each view field.
        if (addPhoneNumberPop != null) {
            this.target = null;
            addPhoneNumberPop.ivClose = null;
            addPhoneNumberPop.editText = null;
            addPhoneNumberPop.button = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
