/*
 * Connects ChatGuideExplainPopup to its layout. The constructor looks up the root layout and three
 * image views in the source view, stores them in the popup's fields, and sends clicks on the root
 * to doClose through a debouncing listener. unbind reverses this by clearing the fields and the
 * click listener, and it may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.LucencyView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatGuideExplainPopup_ViewBinding implements Unbinder {
  private ChatGuideExplainPopup target;

  private View ctlParentView;

  @UiThread
  public ChatGuideExplainPopup_ViewBinding(final ChatGuideExplainPopup target, View source) {
    this.target = target;

    View view;
    // The root view is fetched once and used both for the ctlParent field and as the click target.
    // It is kept in ctlParentView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_guide_explain_root, "field 'ctlParent' and method 'doClose'");
    target.ctlParent = Utils.castView(view, R.id.ctl_pop_chat_guide_explain_root, "field 'ctlParent'", ConstraintLayout.class);
    ctlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.doClose(clickView);
      }
    });
    target.ivTopTitle = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_title, "field 'ivTopTitle'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_anim, "field 'ivAnim'", ImageView.class);
    target.ivTrans = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_trans, "field 'ivTrans'", LucencyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGuideExplainPopup target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlParent = null;
    target.ivTopTitle = null;
    target.ivAnim = null;
    target.ivTrans = null;

    ctlParentView.setOnClickListener(null);
    ctlParentView = null;
  }
}
