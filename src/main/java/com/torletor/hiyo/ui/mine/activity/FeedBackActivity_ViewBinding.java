/*
 * Wires FeedBackActivity to its layout: stores four views in the activity's fields, adds text
 * watchers that send each change in the feedback and contact boxes to onFeedbackChanged and
 * onContactChanged, and routes submit clicks to doFeedback. Each listened view and its watcher are
 * kept in their own fields, so unbind can detach exactly those listeners before nulling
 * everything. Calling unbind twice throws.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove feedbackWatcher from the same view.
   */
  private View feedbackView;

  private TextWatcher feedbackWatcher;

  private View contactView;

  private TextWatcher contactWatcher;

  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_act_feedback, "field 'flowLayout'", CustomTagFlowLayout.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener;
    // the message names both, so a missing view reports what depended on it.
    view = Utils.findRequiredView(source, R.id.et_act_feedback_input, "field 'etFeedBack' and method 'onFeedbackChanged'");
    target.etFeedBack = Utils.castView(view, R.id.et_act_feedback_input, "field 'etFeedBack'", EditText.class);
    feedbackView = view;
    // Only afterTextChanged forwards the change; the other two callbacks do nothing.
    feedbackWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFeedbackChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(feedbackWatcher);
    view = Utils.findRequiredView(source, R.id.et_act_feedback_phone, "field 'etContact' and method 'onContactChanged'");
    target.etContact = Utils.castView(view, R.id.et_act_feedback_phone, "field 'etContact'", EditText.class);
    contactView = view;
    contactWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onContactChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(contactWatcher);
    view = Utils.findRequiredView(source, R.id.tv_act_feedback_btn, "field 'tvBtn' and method 'doFeedback'");
    target.tvBtn = Utils.castView(view, R.id.tv_act_feedback_btn, "field 'tvBtn'", TextView.class);
    submitView = view;
    // Clicks go through DebouncingOnClickListener.doClick rather than a plain onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on as doFeedback's argument.
        target.doFeedback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.etFeedBack = null;
    target.etContact = null;
    target.tvBtn = null;

    ((TextView) feedbackView).removeTextChangedListener(feedbackWatcher);
    // The watcher is removed from its view before being nulled, so later edits no longer call into
    // the activity.
    feedbackWatcher = null;
    feedbackView = null;
    ((TextView) contactView).removeTextChangedListener(contactWatcher);
    contactWatcher = null;
    contactView = null;
    // Clearing the click listener drops its captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
