/*
 * Fills SignResult6Pop's public view fields from the six-slot sign-result layout, and releases
 * them on unbind. SignResult6Pop's onCreateContentView creates it through ButterKnife.bind once
 * the layout is inflated, so all eight ids below must be present there. Because unbind clears
 * target before anything else, the binding can be released only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class SignResult6Pop_ViewBinding implements Unbinder {
  /**
   * Holds the popup from construction until the first unbind. A null value means the fields are
   * already cleared.
   */
  private SignResult6Pop target;

  /**
   * Has to run on the UI thread, because it searches the view tree rooted at source.
   */
  @UiThread
  public SignResult6Pop_ViewBinding(SignResult6Pop target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the class given. ButterKnife throws
    // IllegalStateException, naming the quoted field, when the view is missing or has another
    // type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_result6_content, "field 'tvContent'", TextView.class);
    target.ivSingBox1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_box_1, "field 'ivSingBox1'", ImageView.class);
    target.ivSingBox2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_box_2, "field 'ivSingBox2'", ImageView.class);
    target.ivSingBox3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_box_3, "field 'ivSingBox3'", ImageView.class);
    target.ivSingBox4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_box_4, "field 'ivSingBox4'", ImageView.class);
    target.ivSingBox5 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_box_5, "field 'ivSingBox5'", ImageView.class);
    target.ivSingBox6 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_box_6, "field 'ivSingBox6'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_sign_result6_btn, "field 'ivBtn'", ImageView.class);
  }

  /**
   * A subclass that overrides this must call super, or these fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignResult6Pop target = this.target;
    // Hit only when unbind runs again after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means that an exception below cannot leave the
    // binding reusable.
    this.target = null;

    // All eight fields are nulled so the popup no longer holds the inflated views.
    target.tvContent = null;
    target.ivSingBox1 = null;
    target.ivSingBox2 = null;
    target.ivSingBox3 = null;
    target.ivSingBox4 = null;
    target.ivSingBox5 = null;
    target.ivSingBox6 = null;
    target.ivBtn = null;
  }
}
