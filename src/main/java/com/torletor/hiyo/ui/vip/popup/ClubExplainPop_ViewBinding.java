/*
 * Binds ClubExplainPop's image field and routes debounced taps on the content area to
 * doGetFreeGift, passing the tapped view. unbind clears both and throws if it is called a second
 * time.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

public class ClubExplainPop_ViewBinding implements Unbinder {
  private ClubExplainPop target;

  /**
   * Kept so unbind can remove the click listener from the content view.
   */
  private View viewContent;

  @UiThread
  public ClubExplainPop_ViewBinding(ClubExplainPop target, View source) {
    this.target = target;

    View view;
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_explain, "field 'ivExplain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_pop_club_explain_content, "method 'doGetFreeGift'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetFreeGift(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubExplainPop target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivExplain = null;

    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
