/*
 * Connects a GreetPopup to its inflated layout. The constructor looks up each required view by id,
 * casts it to the declared type, stores it in the popup's public fields, and attaches click
 * listeners that forward to doChat or dismissPop. The five clickable views are also kept in
 * private fields so unbind can detach their listeners and clear every reference. Unbinding is
 * allowed once only.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GreetPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private GreetPopup target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View viewCtlContainer;

  private View viewDismiss;

  private View viewBtn;

  private View viewDismissB;

  private View viewRlBtn;

  @UiThread
  public GreetPopup_ViewBinding(final GreetPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the given field and method if the id is absent
    // from the layout; the description text serves only that message.
    view = Utils.findRequiredView(source, R.id.ctl_pop_greet_container, "field 'ctlContainer' and method 'doChat'");
    target.ctlContainer = Utils.castView(view, R.id.ctl_pop_greet_container, "field 'ctlContainer'", ConstraintLayout.class);
    viewCtlContainer = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a quick
    // double tap does not run doChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChat(v);
      }
    });
    // Both close icons route to dismissPop, which decides from the guide type and action type what
    // happens.
    view = Utils.findRequiredView(source, R.id.iv_pop_greet_dismiss, "field 'ivDismissAC' and method 'dismissPop'");
    target.ivDismissAC = Utils.castView(view, R.id.iv_pop_greet_dismiss, "field 'ivDismissAC'", ImageView.class);
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissPop(v);
      }
    });
    // Display-only views are just looked up and cast; they get no listener.
    target.waveViewA = Utils.findRequiredViewAsType(source, R.id.wave_pop_greet_a, "field 'waveViewA'", WaveView.class);
    target.civAvatarA = Utils.findRequiredViewAsType(source, R.id.civ_pop_greet_avatar_a, "field 'civAvatarA'", CircleImageView.class);
    target.tvOnlineA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_online_a, "field 'tvOnlineA'", TextView.class);
    target.tvNickA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_nick_a, "field 'tvNickA'", TextView.class);
    target.tvDistanceA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_distance_a, "field 'tvDistanceA'", TextView.class);
    target.tvMedal01A = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_medal_01_a, "field 'tvMedal01A'", TextView.class);
    target.tvMedal02A = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_medal_02_a, "field 'tvMedal02A'", TextView.class);
    target.tvActiveHintA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_a_active_hint_a, "field 'tvActiveHintA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_greet_btn, "field 'tvBtn' and method 'doChat'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_greet_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChat(v);
      }
    });
    target.tvNickB = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_nick_b, "field 'tvNickB'", TextView.class);
    target.ivAvatarB = Utils.findRequiredViewAsType(source, R.id.civ_pop_greet_avatar_b, "field 'ivAvatarB'", ImageView.class);
    target.ivOnlineB = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_online_b, "field 'ivOnlineB'", ImageView.class);
    target.ivTopImgB = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_top_img_b, "field 'ivTopImgB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_greet_dismiss_b, "field 'ivDismissB' and method 'dismissPop'");
    target.ivDismissB = Utils.castView(view, R.id.iv_pop_greet_dismiss_b, "field 'ivDismissB'", ImageView.class);
    viewDismissB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissPop(v);
      }
    });
    target.tvBottomDescC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_bottom_desc_c, "field 'tvBottomDescC'", TextView.class);
    target.tvCenterDescC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_center_desc_c, "field 'tvCenterDescC'", TextView.class);
    target.ivChatImgC = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_chat_c, "field 'ivChatImgC'", ImageView.class);
    target.tvChatTitleC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_chat_c_title, "field 'tvChatTitleC'", TextView.class);
    target.ivGifImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_gif_img, "field 'ivGifImg'", ImageView.class);
    // This button row has no field in the popup; it is looked up only to forward its clicks to
    // doChat, which treats it the same as tvBtn.
    view = Utils.findRequiredView(source, R.id.rl_pop_greet_btn, "method 'doChat'");
    viewRlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChat(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target goes to a local and the field is nulled first, so a second call throws instead of
    // clearing twice.
    GreetPopup target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    // From here on the popup's view fields are null, so its code must not touch them after
    // unbinding.
    target.ctlContainer = null;
    target.ivDismissAC = null;
    target.waveViewA = null;
    target.civAvatarA = null;
    target.tvOnlineA = null;
    target.tvNickA = null;
    target.tvDistanceA = null;
    target.tvMedal01A = null;
    target.tvMedal02A = null;
    target.tvActiveHintA = null;
    target.tvBtn = null;
    target.tvNickB = null;
    target.ivAvatarB = null;
    target.ivOnlineB = null;
    target.ivTopImgB = null;
    target.ivDismissB = null;
    target.tvBottomDescC = null;
    target.tvCenterDescC = null;
    target.ivChatImgC = null;
    target.tvChatTitleC = null;
    target.ivGifImg = null;
    // Removing each listener drops that listener's reference to the popup before the view
    // reference itself is released.
    this.viewCtlContainer.setOnClickListener(null);
    this.viewCtlContainer = null;
    this.viewDismiss.setOnClickListener(null);
    this.viewDismiss = null;
    this.viewBtn.setOnClickListener(null);
    this.viewBtn = null;
    this.viewDismissB.setOnClickListener(null);
    this.viewDismissB = null;
    this.viewRlBtn.setOnClickListener(null);
    this.viewRlBtn = null;
  }
}
