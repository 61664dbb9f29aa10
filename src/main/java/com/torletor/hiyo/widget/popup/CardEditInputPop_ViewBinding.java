/*
 * Finds the popup's edit field and send button by id in the content view and assigns them to its
 * public fields. findRequiredViewAsType throws if a view is absent or of another type.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.ListenerEditText;

import butterknife.internal.Utils;

public class CardEditInputPop_ViewBinding implements Unbinder {
  private CardEditInputPop target;

  @UiThread
  public CardEditInputPop_ViewBinding(CardEditInputPop target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_card_edit, "field 'editText'", ListenerEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_card_edit_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardEditInputPop target = this.target;
    // A second unbind throws; otherwise the target link and both fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvSend = null;
  }
}
