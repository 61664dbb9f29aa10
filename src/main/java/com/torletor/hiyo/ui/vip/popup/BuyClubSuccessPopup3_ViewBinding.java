/*
 * Fills BuyClubSuccessPopup3's public view fields from its inflated layout and makes the action
 * button call doNextStep, then clears those fields and the listener in unbind. The lookups happen
 * during binding on the UI thread, so every id must be present when the popup builds its view,
 * before the constructor starts its animations. unbind works once; a repeat throws.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyClubSuccessPopup3_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so a popup is released at most once.
   */
  private BuyClubSuccessPopup3 target;

  /**
   * A second reference to the action button; it survives the nulling of tvPopSuccess3Btn so the
   * listener can be removed.
   */
  private View nextStepView;

  @UiThread
  public BuyClubSuccessPopup3_ViewBinding(BuyClubSuccessPopup3 target, View source) {
    this.target = target;

    View view;
    target.rlPopSuccess3 = Utils.findRequiredViewAsType(source, R.id.rl_pop_success_3, "field 'rlPopSuccess3'", FrameLayout.class);
    // The field is named like a text view but is bound as an ImageView, matching what the layout's
    // view must be or the lookup throws.
    target.tvPopSuccess3Top = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_3_top, "field 'tvPopSuccess3Top'", ImageView.class);
    target.tvPopSuccess3Des = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_3_des, "field 'tvPopSuccess3Des'", TextView.class);
    // Both avatars must be CircleImageView in the layout, because the typed lookup checks the
    // class.
    target.ivPopSuccess3Me = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_3_me, "field 'ivPopSuccess3Me'", CircleImageView.class);
    target.ivPopSuccess3She = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_3_she, "field 'ivPopSuccess3She'", CircleImageView.class);
    // One view backs both the tvPopSuccess3Btn field and the doNextStep click, so it is fetched
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_pop_success_3_btn, "field 'tvPopSuccess3Btn' and method 'doNextStep'");
    target.tvPopSuccess3Btn = Utils.castView(view, R.id.tv_pop_success_3_btn, "field 'tvPopSuccess3Btn'", TextView.class);
    nextStepView = view;
    // The debouncing listener collapses quick double taps, so the popup does not open a link or
    // the quick-select popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.ivSuccess3Foguang = Utils.findRequiredViewAsType(source, R.id.iv_success_3_foguang, "field 'ivSuccess3Foguang'", ImageView.class);
    // The ivBoom field reads the bg_pop_success3_boom id, so that id, not one named after the
    // field, must stay in the layout.
    target.ivBoom = Utils.findRequiredViewAsType(source, R.id.bg_pop_success3_boom, "field 'ivBoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyClubSuccessPopup3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so another unbind call fails at the
    // check above.
    this.target = null;

    target.rlPopSuccess3 = null;
    target.tvPopSuccess3Top = null;
    target.tvPopSuccess3Des = null;
    target.ivPopSuccess3Me = null;
    target.ivPopSuccess3She = null;
    target.tvPopSuccess3Btn = null;
    target.ivSuccess3Foguang = null;
    target.ivBoom = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
