/*
 * Butter Knife view binding for WebViewActivity. The constructor looks up each bound id in a
 * source view, the window's decor view by default, and assigns it to the activity's public fields,
 * failing if a view is missing or of the wrong type. unbind clears those fields.
 */
package com.torletor.hiyo.ui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searching the decor view covers the whole window, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // is not the expected class.
    target.flWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'flWebContainer'", FrameLayout.class);
    target.headerVeiw = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerVeiw'");
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_act_web_container, "field 'llWebRoot'", LinearLayout.class);
    target.errorViewContainer = Utils.findRequiredView(source, R.id.ctl_empty_layout_root, "field 'errorViewContainer'");
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'ivError'", ImageView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_dir, "field 'tvErrorDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, activity code that touches these fields sees null.
    target.flWebContainer = null;
    target.headerVeiw = null;
    target.llWebRoot = null;
    target.errorViewContainer = null;
    target.ivError = null;
    target.tvErrorDesc = null;
  }
}
