/*
 * Sets the activity's five view fields from views found by id under a source view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that source.
 * Butter Knife's findRequired helpers throw when an id is missing, naming the field in the
 * message.
 */
package com.torletor.hiyo.ui.medal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class OtherUserMedalActivity_ViewBinding implements Unbinder {
  private OtherUserMedalActivity target;

  @UiThread
  public OtherUserMedalActivity_ViewBinding(OtherUserMedalActivity target) {
    // The window must already hold the activity's content, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserMedalActivity_ViewBinding(OtherUserMedalActivity target, View source) {
    this.target = target;

    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_medal_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_medal, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_medal, "field 'recyclerView'", RecyclerView.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserMedalActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of running twice.
    this.target = null;

    target.llHeaderContainer = null;
    target.headerView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.positionView = null;
  }
}
