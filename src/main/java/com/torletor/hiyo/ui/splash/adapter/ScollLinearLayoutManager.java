/*
 * Lays items out horizontally and replaces the default smooth scroller with one whose time per
 * pixel is fixed, so smoothScrollToPosition covers a long distance at a steady slow pace. The
 * context is kept only to build that scroller.
 */
package com.torletor.hiyo.ui.splash.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal layout whose smooth scrolls crawl, so that a smoothScrollToPosition far away keeps
 * the splash pictures drifting by slowly.
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds a smooth scroll takes per pixel.
     */
    private static final float MILLISECONDS_PER_PX = 20f;

    private final Context context;

    public ScollLinearLayoutManager(Context context) {
        // false keeps the usual start-to-end item order.
        super(context, HORIZONTAL, false);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller per call; startSmoothScroll stops one that is still running before
        // starting this one.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by density fixes the speed in dp rather than pixels: at density 2.0 a
                // pixel takes 10 ms, so 1 dp (2 px) still takes 20 ms.
                return MILLISECONDS_PER_PX / displayMetrics.density;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
