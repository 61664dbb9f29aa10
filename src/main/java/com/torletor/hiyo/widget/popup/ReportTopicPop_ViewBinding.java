/*
 * Binds the ReportTopicPop layout. For delete, report and block, it finds each view by id, stores
 * it in the popup's field and routes its clicks to the matching handler. The cancel view gets only
 * a click route. unbind undoes all of this and may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportTopicPop_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ReportTopicPop target;

  /**
   * The views are kept so that unbind can remove their click listeners.
   */
  private View viewDeleteBtn;

  private View viewReportBtn;

  private View viewBlockBtn;

  private View viewCancel;

  @UiThread
  public ReportTopicPop_ViewBinding(final ReportTopicPop target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting the description when the id is missing from
    // source, so the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_delete, "field 'tvDeleteBtn' and method 'doDeleteTopic'");
    target.tvDeleteBtn = Utils.castView(view, R.id.tv_pop_report_topic_delete, "field 'tvDeleteBtn'", TextView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.doDeleteTopic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_report, "field 'tvReportBtn' and method 'doReportTopic'");
    target.tvReportBtn = Utils.castView(view, R.id.tv_pop_report_topic_report, "field 'tvReportBtn'", TextView.class);
    viewReportBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.doReportTopic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_block, "field 'tvBlockBtn' and method 'doBlockTopic'");
    target.tvBlockBtn = Utils.castView(view, R.id.tv_pop_report_topic_block, "field 'tvBlockBtn'", TextView.class);
    viewBlockBtn = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap runs doBlockTopic
    // once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.doBlockTopic(p0);
      }
    });
    // Cancel has no field in the popup and is only wired to doDismiss.
    view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_cancel, "method 'doDismiss'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.doDismiss(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ReportTopicPop target = this.target;
    // A second unbind throws here instead of touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteBtn = null;
    target.tvReportBtn = null;
    target.tvBlockBtn = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the popup.
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewReportBtn.setOnClickListener(null);
    viewReportBtn = null;
    viewBlockBtn.setOnClickListener(null);
    viewBlockBtn = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
