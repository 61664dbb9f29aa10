/*
 * Binds the views of a FilterFemalePop's content to its fields, and later releases them, through
 * ButterKnife's Unbinder. The constructor looks up each view by id under the given source view and
 * writes it into the matching field of the target. unbind() nulls those same fields and forgets
 * the target, so it can succeed only once for each binding.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.torletor.hiyo.R;

public class FilterFemalePop_ViewBinding implements Unbinder {
  /**
   * This is the popup whose fields get filled. It becomes null once unbind() has run, which is how
   * a repeated unbind is detected.
   */
  private FilterFemalePop target;

  @UiThread
  public FilterFemalePop_ViewBinding(FilterFemalePop target, View source) {
    this.target = target;

    // Each lookup searches only the source view's hierarchy. It fails with an exception if the id
    // is absent or the view is not of the requested class, and the quoted text names the field in
    // that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivLeft'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvCenter'", TextView.class);
    // This lookup has no type check because positionView is a plain View.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_filter_female_age_num, "field 'tvAge'", TextView.class);
    target.rsAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age_female, "field 'rsAge'", RangeSeekBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_filter_female_distance_num, "field 'tvDistance'", TextView.class);
    target.rsDistance = Utils.findRequiredViewAsType(source, R.id.sb_range_distance_female, "field 'rsDistance'", RangeSeekBar.class);
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rl_filter_female_profile, "field 'rlProfile'", RelativeLayout.class);
    target.sbProfile = Utils.findRequiredViewAsType(source, R.id.sb_filter_female_profile, "field 'sbProfile'", SwitchButton.class);
    target.rlHideAge = Utils.findRequiredViewAsType(source, R.id.rl_filter_female_hide_age, "field 'rlHideAge'", RelativeLayout.class);
    target.sbHideAge = Utils.findRequiredViewAsType(source, R.id.sb_filter_female_hide_age, "field 'sbHideAge'", SwitchButton.class);
    target.rlHideLocation = Utils.findRequiredViewAsType(source, R.id.rl_filter_female_hide_location, "field 'rlHideLocation'", RelativeLayout.class);
    target.sbHideLocation = Utils.findRequiredViewAsType(source, R.id.sb_filter_female_hide_location, "field 'sbHideLocation'", SwitchButton.class);
    target.rlHideSeen = Utils.findRequiredViewAsType(source, R.id.rl_filter_female_hide_seen, "field 'rlHideSeen'", RelativeLayout.class);
    target.sbHideSeen = Utils.findRequiredViewAsType(source, R.id.sb_filter_female_hide_seen, "field 'sbHideSeen'", SwitchButton.class);
    target.rlVisiableVip = Utils.findRequiredViewAsType(source, R.id.rl_filter_female_visiable_vip, "field 'rlVisiableVip'", RelativeLayout.class);
    target.sbVisiableVip = Utils.findRequiredViewAsType(source, R.id.sb_filter_female_visiable_vip, "field 'sbVisiableVip'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFemalePop target = this.target;
    // A second unbind() finds target null and fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the popup here. The local copy still lets the fields below be reset.
    this.target = null;

    // Every field set in the constructor is reset, so the popup keeps no references to views from
    // the released layout.
    target.ivLeft = null;
    target.tvCenter = null;
    target.positionView = null;
    target.tvAge = null;
    target.rsAge = null;
    target.tvDistance = null;
    target.rsDistance = null;
    target.rlProfile = null;
    target.sbProfile = null;
    target.rlHideAge = null;
    target.sbHideAge = null;
    target.rlHideLocation = null;
    target.sbHideLocation = null;
    target.rlHideSeen = null;
    target.sbHideSeen = null;
    target.rlVisiableVip = null;
    target.sbVisiableVip = null;
  }
}
