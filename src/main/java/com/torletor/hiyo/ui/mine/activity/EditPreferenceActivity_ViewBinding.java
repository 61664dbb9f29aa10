/*
 * Binds the four views of EditPreferenceActivity by resource id into its public fields and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails when a view is missing or has another type, and the quoted field
 * name appears in its message.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import butterknife.internal.Utils;

public class EditPreferenceActivity_ViewBinding implements Unbinder {
  private EditPreferenceActivity target;

  @UiThread
  public EditPreferenceActivity_ViewBinding(EditPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPreferenceActivity_ViewBinding(EditPreferenceActivity target, View source) {
    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_preference_save, "field 'tvSave'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_preference_close, "field 'ivClose'", ImageView.class);
    target.flPreference = Utils.findRequiredViewAsType(source, R.id.flow_preference, "field 'flPreference'", CustomTagFlowLayout.class);
    target.flOutfit = Utils.findRequiredViewAsType(source, R.id.flow_outfit, "field 'flOutfit'", CustomTagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPreferenceActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvSave = null;
    target.ivClose = null;
    target.flPreference = null;
    target.flOutfit = null;
  }
}
