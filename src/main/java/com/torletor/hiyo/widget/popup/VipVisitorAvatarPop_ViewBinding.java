/*
 * Fills the popup's view fields with views looked up by id in a given root view, and clears them
 * again on unbind. The constructor looks up all sixteen ids, failing if any is absent or of the
 * wrong type. It keeps the popup so unbind can null every field later, and unbind may run only
 * once per binding.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipVisitorAvatarPop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks this binding as cleared.
   */
  private VipVisitorAvatarPop target;

  @UiThread
  public VipVisitorAvatarPop_ViewBinding(VipVisitorAvatarPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.clAvatar = Utils.findRequiredViewAsType(source, R.id.cl_pop_avatar, "field 'clAvatar'", ConstraintLayout.class);
    target.ctThree = Utils.findRequiredViewAsType(source, R.id.ct_pop_avatar_three, "field 'ctThree'", ConstraintLayout.class);
    target.ivThree1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_three_1, "field 'ivThree1'", CircleImageView.class);
    target.ivThree2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_three_2, "field 'ivThree2'", CircleImageView.class);
    target.ivThree3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_three_3, "field 'ivThree3'", CircleImageView.class);
    target.ivThreeLike = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_three_like, "field 'ivThreeLike'", ImageView.class);
    target.ctTwo = Utils.findRequiredViewAsType(source, R.id.ct_pop_avatar_two, "field 'ctTwo'", ConstraintLayout.class);
    target.ivTwo1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_two_1, "field 'ivTwo1'", CircleImageView.class);
    target.ivTwo2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_two_2, "field 'ivTwo2'", CircleImageView.class);
    target.ivTwoLike = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_two_like, "field 'ivTwoLike'", ImageView.class);
    target.ctOne = Utils.findRequiredViewAsType(source, R.id.ct_pop_avatar_one, "field 'ctOne'", ConstraintLayout.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_one_1, "field 'ivOne'", CircleImageView.class);
    target.ivOneLike = Utils.findRequiredViewAsType(source, R.id.iv_pop_avatar_one_like, "field 'ivOneLike'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_avatar_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_avatar_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_avatar_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVisitorAvatarPop target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Every field set in the constructor is reset to null, so the popup keeps no view references
    // from this binding.
    target.clAvatar = null;
    target.ctThree = null;
    target.ivThree1 = null;
    target.ivThree2 = null;
    target.ivThree3 = null;
    target.ivThreeLike = null;
    target.ctTwo = null;
    target.ivTwo1 = null;
    target.ivTwo2 = null;
    target.ivTwoLike = null;
    target.ctOne = null;
    target.ivOne = null;
    target.ivOneLike = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBtn = null;
  }
}
