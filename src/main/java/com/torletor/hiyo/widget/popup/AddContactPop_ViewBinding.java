/*
 * Fills the five view fields of an AddContactPop from its inflated layout by id and type, and
 * clears them again on unbind. The quoted field names label the error reported when a required
 * view cannot be found.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class AddContactPop_ViewBinding implements Unbinder {
    /**
     * Set while the fields are bound; cleared by unbind, which marks this binding as already
     * released.
     */
    private AddContactPop target;

    @UiThread
    public AddContactPop_ViewBinding(AddContactPop addContactPop, View view) {
        this.target = addContactPop;
        addContactPop.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_add_contact_close, "field 'ivClose'", ImageView.class);
        addContactPop.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_add_contact_head, "field 'ivHead'", ImageView.class);
        addContactPop.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_add_contact_title, "field 'tvTitle'", TextView.class);
        addContactPop.editText = Utils.findRequiredViewAsType(view, R.id.et_add_contact, "field 'editText'", EditText.class);
        addContactPop.button = Utils.findRequiredViewAsType(view, R.id.btn_add_contact, "field 'button'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AddContactPop addContactPop = this.target;
        // Releases the popup and nulls each view field so the views are no longer held through it.
        if (addContactPop != null) {
            this.target = null;
            addContactPop.ivClose = null;
            addContactPop.ivHead = null;
            addContactPop.tvTitle = null;
            addContactPop.editText = null;
            addContactPop.button = null;
            return;
        }
        // A second unbind reaches here because target was nulled by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
