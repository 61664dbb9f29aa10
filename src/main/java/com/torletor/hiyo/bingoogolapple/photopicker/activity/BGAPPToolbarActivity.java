/*
 * Fixes the order in which a photo screen is built and leaves each step to the subclass. onCreate
 * calls the abstract hooks in sequence, so the layout must be set during initWidgets before
 * initView looks up any views. The toolbar field stays null until setContentLayout runs, which
 * means subclasses must not touch it earlier.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the photo screens: the page's layout sits under a toolbar that serves as the action
 * bar. onCreate builds the page (initWidgets, which sets the layout), then the status bar, title
 * bar and views, the listeners, and last the data.
 */
public abstract class BGAPPToolbarActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs right after super.onCreate so the content view exists before the later hooks
        // touch it.
        initWidgets(savedInstanceState);
        initStatusBar();
        initTitleBar();
        initView();
        setListener();
        initData(savedInstanceState);
    }

    /**
     * Shows the layout below the toolbar, which becomes the action bar unless the window's theme
     * already supplies one.
     */
    public void setContentLayout(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        // A height of 0 with a weight of 1 lets the content take all the height the toolbar
        // leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // If the theme already supplies an action bar, the toolbar is still drawn but does not act
        // as the action bar.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
    }

    public abstract void initWidgets(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void initData(Bundle savedInstanceState);

    public abstract View getRootView();

    public abstract int getLayoutId();

    public abstract void initStatusBar();

    public abstract void initTitleBar();

    public abstract boolean isSwipeBackEnabled();

    public abstract void initView();

    public abstract void onError(Throwable e);
}
