/*
 * Binds VideoVerifyActivity's views for ButterKnife: the constructor finds each view by id in the
 * given root and writes it into the activity's fields, and unbind clears them again. The normal,
 * women and goddess verify buttons each get a debounced click listener, and all three call
 * doVedioVerify with the clicked view, so that method tells the buttons apart by the view it
 * receives. The button views are also kept here so unbind can detach their listeners. Binding must
 * happen after the layout is set, and unbind may run only once.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private VideoVerifyActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View verifyBtnView;
  private View womenVerifyBtnView;
  private View goddessVerifyBtnView;

  @UiThread
  public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoVerifyActivity_ViewBinding(final VideoVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the id is
    // not in source; every lookup here is required, so a layout missing any of these ids fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn' and method 'doVedioVerify'");
    target.tvVerifyBtn = Utils.castView(view, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn'", TextView.class);
    verifyBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVedioVerify(v);
      }
    });
    target.tvShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_noverify_shade,  "field 'tvShadeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_women_act_video_verify_verify_btn, "field 'tvWoMenVerifyBtn' and method 'doVedioVerify'");
    target.tvWoMenVerifyBtn = Utils.castView(view, R.id.tv_women_act_video_verify_verify_btn, "field 'tvWoMenVerifyBtn'", TextView.class);
    womenVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVedioVerify(v);
      }
    });
    target.tvWoMenShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_women_noverify_shade,  "field 'tvWoMenShadeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goddess_act_video_verify_verify_btn, "field 'tvGoddessVerifyBtn' and method 'doVedioVerify'");
    target.tvGoddessVerifyBtn = Utils.castView(view, R.id.tv_goddess_act_video_verify_verify_btn, "field 'tvGoddessVerifyBtn'", TextView.class);
    goddessVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVedioVerify(v);
      }
    });
    target.tvGoddessShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_goddess_noverify_shade,  "field 'tvGoddessShadeBtn'", TextView.class);
    target.tvGoddessTitle = Utils.findRequiredViewAsType(source, R.id.tv_goddess_act_video_verify_result,  "field 'tvGoddessTitle'", TextView.class);
    target.cv_women_bg = Utils.findRequiredViewAsType(source, R.id.cv_women_bg,  "field 'cv_women_bg'", CardView.class);
    target.cv_men_bg = Utils.findRequiredViewAsType(source, R.id.cv_men_bg,  "field 'cv_men_bg'", CardView.class);
    target.cv_goddess_bg = Utils.findRequiredViewAsType(source, R.id.cv_goddess_bg,  "field 'cv_goddess_bg'", CardView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVerifyActivity target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyBtn = null;
    target.tvShadeBtn = null;
    target.tvWoMenVerifyBtn = null;
    target.tvWoMenShadeBtn = null;
    target.tvGoddessVerifyBtn = null;
    target.tvGoddessShadeBtn = null;
    target.tvGoddessTitle = null;
    target.cv_women_bg = null;
    target.cv_men_bg = null;
    target.cv_goddess_bg = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the activity.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    womenVerifyBtnView.setOnClickListener(null);
    womenVerifyBtnView = null;
    goddessVerifyBtnView.setOnClickListener(null);
    goddessVerifyBtnView = null;
  }
}
