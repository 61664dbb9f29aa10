/*
 * Looks up the four views of EditSignatureActivity by id, stores them in its public fields, and
 * nulls them on unbind. Lookups use the activity's decor view unless a source view is given. A
 * missing or mistyped view fails with the named field in the message.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class EditSignatureActivity_ViewBinding implements Unbinder {
  private EditSignatureActivity target;

  @UiThread
  public EditSignatureActivity_ViewBinding(EditSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignatureActivity_ViewBinding(EditSignatureActivity target, View source) {
    this.target = target;

    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etDetail'", EditText.class);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_signature_number, "field 'tvInputNumber'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_signature_save, "field 'tvSave'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_signature_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignatureActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDetail = null;
    target.tvInputNumber = null;
    target.tvSave = null;
    target.ivClose = null;
  }
}
