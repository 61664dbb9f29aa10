/*
 * Binds PropsActivity's seven annotated views from the given root and nulls them again on unbind.
 * Every lookup is required: a missing id, or a view of the wrong class, throws during
 * construction, so the view tree being searched must contain all seven ids.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class PropsActivity_ViewBinding implements Unbinder {
  private PropsActivity target;

  @UiThread
  public PropsActivity_ViewBinding(PropsActivity target) {
    // Searches the window's decor view, so it must be called only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropsActivity_ViewBinding(PropsActivity target, View source) {
    this.target = target;

    // The order of these lookups has no effect, because each one writes only its own field.
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_props_vip_title, "field 'tvVipTitle'",TextView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_act_props_vip_tips, "field 'tvVipTips'",TextView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_props_list_title, "field 'tvListTitle'",TextView.class);
    target.tvListTips = Utils.findRequiredViewAsType(source, R.id.tv_act_props_list_tips, "field 'tvListTips'",TextView.class);
    target.rvProps = Utils.findRequiredViewAsType(source, R.id.rv_act_props, "field 'rvProps'",RecyclerView.class);
    target.rvPropsTop = Utils.findRequiredViewAsType(source, R.id.rv_act_props_top, "field 'rvPropsTop'",RecyclerView.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PropsActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipTitle = null;
    target.tvVipTips = null;
    target.tvListTitle = null;
    target.tvListTips = null;
    target.rvProps = null;
    target.rvPropsTop = null;
    target.positionView = null;
  }
}
