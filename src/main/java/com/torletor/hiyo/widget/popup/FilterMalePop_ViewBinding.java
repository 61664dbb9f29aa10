/*
 * Connects the sixteen view fields of a FilterMalePop to views in its inflated layout and later
 * clears them. The constructor looks up each view by resource id in the source view and writes it
 * straight into the target's field, so all sixteen are set before the constructor returns. unbind
 * nulls the same sixteen fields and drops the target, so a second unbind call fails. No click
 * listeners are attached here, so unbind has none to remove.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class FilterMalePop_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  private FilterMalePop target;

  @UiThread
  public FilterMalePop_ViewBinding(FilterMalePop target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws an
    // IllegalStateException naming the quoted field, so the layout and the field types must change
    // together.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivLeft'", ImageView.class);
    target.frameLayoutLeft = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'frameLayoutLeft'", FrameLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvCenter'", TextView.class);
    // positionView is the only field here bound as a plain View, with no cast to a subclass.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_filter_male_age_num, "field 'tvAge'", TextView.class);
    target.rsAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age_male, "field 'rsAge'", RangeSeekBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_filter_male_distance_num, "field 'tvDistance'", TextView.class);
    target.rsDistance = Utils.findRequiredViewAsType(source, R.id.sb_range_distance_male, "field 'rsDistance'", RangeSeekBar.class);
    target.rlOnline = Utils.findRequiredViewAsType(source, R.id.rl_filter_male_online, "field 'rlOnline'", RelativeLayout.class);
    target.sbOnline = Utils.findRequiredViewAsType(source, R.id.sb_filter_male_online, "field 'sbOnline'", SwitchButton.class);
    target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rl_filter_male_verify, "field 'rlVerify'", RelativeLayout.class);
    target.sbVerify = Utils.findRequiredViewAsType(source, R.id.sb_filter_male_verify, "field 'sbVerify'", SwitchButton.class);
    target.rlPosts = Utils.findRequiredViewAsType(source, R.id.rl_filter_male_posts, "field 'rlPosts'", RelativeLayout.class);
    target.sbPosts = Utils.findRequiredViewAsType(source, R.id.sb_filter_male_posts, "field 'sbPosts'", SwitchButton.class);
    target.rlPhotos = Utils.findRequiredViewAsType(source, R.id.rl_filter_male_photos, "field 'rlPhotos'", RelativeLayout.class);
    target.sbPhotos = Utils.findRequiredViewAsType(source, R.id.sb_filter_male_photos, "field 'sbPhotos'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method clear the target's
    // views while this binding already reads as cleared.
    FilterMalePop target = this.target;
    // Calling unbind twice is treated as a usage error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the target from holding the layout's views; after this, the
    // target's view fields must not be used.
    target.ivLeft = null;
    target.frameLayoutLeft = null;
    target.tvCenter = null;
    target.positionView = null;
    target.tvAge = null;
    target.rsAge = null;
    target.tvDistance = null;
    target.rsDistance = null;
    target.rlOnline = null;
    target.sbOnline = null;
    target.rlVerify = null;
    target.sbVerify = null;
    target.rlPosts = null;
    target.sbPosts = null;
    target.rlPhotos = null;
    target.sbPhotos = null;
  }
}
