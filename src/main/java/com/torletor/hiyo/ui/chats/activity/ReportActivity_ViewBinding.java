/*
 * Looks up the report screen's views in a root view, assigns them to the activity's fields, and
 * wires two callbacks: edits in the detail box go to onDetailChanged and taps on the report button
 * go to doReport. The watcher and both callback views are kept in fields so unbind can detach
 * them. unbind then clears every assigned field and marks the binding as used, so a second unbind
 * call throws.
 */
package com.torletor.hiyo.ui.chats.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View etDetailView;

  private TextWatcher etDetailTextWatcher;

  private View tvReportBtnView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must be present
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.llTopContainer = Utils.findRequiredView(source, R.id.ll_act_report_top_container, "field 'llTopContainer'");
    target.viewTopDivider = Utils.findRequiredView(source, R.id.view_act_report_top_divide, "field 'viewTopDivider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_act_report_detail, "field 'etDetail' and method 'onDetailChanged'");
    target.etDetail = Utils.castView(view, R.id.et_act_report_detail, "field 'etDetail'", EditText.class);
    // Kept so unbind can remove the watcher from this exact view.
    etDetailView = view;
    // Only afterTextChanged forwards to the activity, handing it the edited text once per change;
    // the other two callbacks do nothing.
    etDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onDetailChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDetailTextWatcher);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_act_report_input_number, "field 'tvInputNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_report_images, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_report_btn, "field 'tvReportBtn' and method 'doReport'");
    target.tvReportBtn = Utils.castView(view, R.id.tv_act_report_btn, "field 'tvReportBtn'", TextView.class);
    tvReportBtnView = view;
    // The debouncing listener drops a tap that closely follows another, so a quick burst of taps
    // reaches doReport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReport(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_act_report_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the teardown so that a repeat call stops at the check above.
    this.target = null;

    target.llTopContainer = null;
    target.viewTopDivider = null;
    target.tvTitle = null;
    target.etDetail = null;
    target.tvInputNumber = null;
    target.recyclerView = null;
    target.tvReportBtn = null;
    target.tvContent = null;

    ((TextView) etDetailView).removeTextChangedListener(etDetailTextWatcher);
    etDetailTextWatcher = null;
    etDetailView = null;

    // Detaching the click listener, like removing the text watcher above, stops the views from
    // calling into an activity whose fields have been nulled.
    tvReportBtnView.setOnClickListener(null);
    tvReportBtnView = null;
  }
}
