/*
 * Binds the dropdown's two buttons by id, assigning each to its field and wiring a debouncing
 * click listener that calls doReport or doBlock. The clicked views are kept so unbind can remove
 * those listeners and null the fields. The binder supports only a single unbind.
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

public class ReportDropPop_ViewBinding implements Unbinder {
    private ReportDropPop target;

    private View viewReport;
    private View viewBlock;

    @UiThread
    public ReportDropPop_ViewBinding(ReportDropPop target, View source) {
        this.target = target;

        View view;
        // Finds the view once and casts it to TextView for the field; if the id or type is wrong,
        // it fails with the field name in the message.
        view = Utils.findRequiredView(source, R.id.tv_pop_report_drop_report, "field 'tvReportBtn' and method 'doReport'");
        target.tvReportBtn = Utils.castView(view, R.id.tv_pop_report_drop_report, "field 'tvReportBtn'", TextView.class);
        viewReport = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not run the
        // action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doReport(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn' and method 'doBlock'");
        target.tvBlockBtn = Utils.castView(view, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn'", TextView.class);
        viewBlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doBlock(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDropPop target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReportBtn = null;
        target.tvBlockBtn = null;

        // Removing the listeners stops clicks from reaching a popup whose fields are already null.
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewBlock.setOnClickListener(null);
        viewBlock = null;
    }
}
