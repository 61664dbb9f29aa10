/*
 * Connects VisitedAPopup to its inflated layout in ButterKnife's style. The constructor looks up
 * each required view by id and stores it, cast to its type, in the target's field. It also
 * attaches debounced click listeners that send the close icon to closeThis and both the button and
 * the content container to doResponse. unbind undoes this exactly once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

public class VisitedAPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  private VisitedAPopup target;

  private View closeView;

  private View btnView;

  /**
   * The content container has no field on the target, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View contentView;

  @UiThread
  public VisitedAPopup_ViewBinding(VisitedAPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails here rather than later.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_a_title, "field 'ivImg'", ImageView.class);
    target.ivHead0 = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_a_0, "field 'ivHead0'", ImageView.class);
    target.tvReason0 = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_a_0, "field 'tvReason0'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_a_1, "field 'ivHead1'", ImageView.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_a_1, "field 'tvReason1'", TextView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_a_2, "field 'ivHead2'", ImageView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_a_2, "field 'tvReason2'", TextView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_a_3, "field 'ivHead3'", ImageView.class);
    target.tvReason3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_a_3, "field 'tvReason3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pop_visited_a_close, "field 'ivClose' and method 'closeThis'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_visited_a_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach closeThis.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeThis(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_a_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_visited_a_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_a_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
    // A second view routed to doResponse; the method receives whichever view was tapped but does
    // not branch on it.
    view = Utils.findRequiredView(source, R.id.ct_pop_visited_a_content, "method 'doResponse'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitedAPopup target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivHead0 = null;
    target.tvReason0 = null;
    target.ivHead1 = null;
    target.tvReason1 = null;
    target.ivHead2 = null;
    target.tvReason2 = null;
    target.ivHead3 = null;
    target.tvReason3 = null;
    target.ivClose = null;
    target.tvDesc = null;
    target.tvBtn = null;

    // Listeners are removed so the views stop holding the popup through their click callbacks,
    // which capture the target.
    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
