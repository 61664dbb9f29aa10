/*
 * Binds UserGiftActivity's two @BindView fields, refreshLayout and rlvContent, to the views with
 * matching ids under a given root. Without a root it searches the window's decor view.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. unbind nulls
 * both fields and may be called only once per binding.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class UserGiftActivity_ViewBinding implements Unbinder {
  private UserGiftActivity target;

  @UiThread
  public UserGiftActivity_ViewBinding(UserGiftActivity target) {
    // The decor view is the root of the whole window, so both ids are searched in all the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGiftActivity_ViewBinding(UserGiftActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_my_gift, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_act_my_gift_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind hit the guard above.
    this.target = null;

    target.refreshLayout = null;
    target.rlvContent = null;
  }
}
