/*
 * ButterKnife binding for AddCodePopup: it assigns the input, confirm button and close icon to the
 * popup's fields. It also wires the confirm button to addCode through a DebouncingOnClickListener,
 * which drops rapid repeat taps, and unbind undoes both.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.ClearCopyEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddCodePopup_ViewBinding implements Unbinder {
  private AddCodePopup target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View clickView;

  @UiThread
  public AddCodePopup_ViewBinding(final AddCodePopup target, View source) {
    this.target = target;

    View view;
    target.etPopAddCode = Utils.findRequiredViewAsType(source, R.id.et_pop_add_code, "field 'etPopAddCode'", ClearCopyEditText.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_pop_add_code, "field 'btnPopAddCode' and method 'addCode'");
    target.btnPopAddCode = Utils.castView(view, R.id.btn_pop_add_code, "field 'btnPopAddCode'", Button.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCode(v);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCodePopup target = this.target;
    // Target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPopAddCode = null;
    target.btnPopAddCode = null;
    target.ivClose = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
