/*
 * Finds the grid, close icon and title views of the visitor screen by id in a root view and
 * assigns them to the activity's fields. unbind clears those fields and throws if called again. No
 * listeners are attached here; the activity sets its own in initData.
 */
package com.torletor.hiyo.ui.chats.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class SeeMeDataActivity_ViewBinding implements Unbinder {
  private SeeMeDataActivity target;

  @UiThread
  public SeeMeDataActivity_ViewBinding(SeeMeDataActivity target) {
    // Uses the window's decor view as the root, so all three ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeMeDataActivity_ViewBinding(SeeMeDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_see_me_data, "field 'recyclerView'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_see_me_data_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_see_me_data_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMeDataActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeat call stops at the check above.
    this.target = null;

    target.recyclerView = null;
    target.ivClose = null;
    target.tvTitle = null;
  }
}
