/*
 * Binds the activity's views by id to its public fields and clears them again. The one-argument
 * constructor searches from the window's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType or findRequiredView, whose description string names the field being
 * bound. unbind nulls the target and every field and may run only once.
 */
package com.torletor.hiyo.ui.account.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

public class UpLoadHeadActivity_ViewBinding implements Unbinder {
  private UpLoadHeadActivity target;

  @UiThread
  public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity target, View source) {
    this.target = target;

    target.tvUploadHead = Utils.findRequiredViewAsType(source, R.id.tv_upload_head, "field 'tvUploadHead'", TextView.class);
    target.tvUploadHeadDes = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_des, "field 'tvUploadHeadDes'", TextView.class);
    target.tvUploadHeadStart = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_start, "field 'tvUploadHeadStart'", TextView.class);
    target.clUploadPic = Utils.findRequiredViewAsType(source, R.id.cl_upload_pic, "field 'clUploadPic'", ConstraintLayout.class);
    target.icUploadHeadComplete = Utils.findRequiredViewAsType(source, R.id.ic_upload_head_complete, "field 'icUploadHeadComplete'", RoundAngleImageFourView.class);
    target.ctUploadComplete = Utils.findRequiredViewAsType(source, R.id.ct_upload_complete, "field 'ctUploadComplete'", ConstraintLayout.class);
    target.ctUploadHead = Utils.findRequiredViewAsType(source, R.id.ct_upload_head, "field 'ctUploadHead'", ConstraintLayout.class);
    target.rlUploadHead = Utils.findRequiredViewAsType(source, R.id.rl_upload_head, "field 'rlUploadHead'", RelativeLayout.class);
    // viewLine is declared as a plain View, so the untyped lookup needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_upload_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadHeadActivity target = this.target;
    // Clearing the target first makes a second unbind call fail with IllegalStateException instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadHead = null;
    target.tvUploadHeadDes = null;
    target.tvUploadHeadStart = null;
    target.clUploadPic = null;
    target.icUploadHeadComplete = null;
    target.ctUploadComplete = null;
    target.ctUploadHead = null;
    target.rlUploadHead = null;
    target.viewLine = null;
  }
}
