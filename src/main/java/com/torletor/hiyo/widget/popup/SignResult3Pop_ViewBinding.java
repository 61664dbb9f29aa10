/*
 * Fills SignResult3Pop's text, three box images and close button from its layout by id and type,
 * failing on the first missing or mismatched view. unbind clears the same five fields and throws
 * if called again. The close click is set by the popup itself, not here.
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

public class SignResult3Pop_ViewBinding implements Unbinder {
  private SignResult3Pop target;

  @UiThread
  public SignResult3Pop_ViewBinding(SignResult3Pop target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_result3_content, "field 'tvContent'", TextView.class);
    target.ivSingBox1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result3_box_1, "field 'ivSingBox1'", ImageView.class);
    target.ivSingBox2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result3_box_2, "field 'ivSingBox2'", ImageView.class);
    target.ivSingBox3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_result3_box_3, "field 'ivSingBox3'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_sign_result3_btn, "field 'ivBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignResult3Pop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivSingBox1 = null;
    target.ivSingBox2 = null;
    target.ivSingBox3 = null;
    target.ivBtn = null;
  }
}
