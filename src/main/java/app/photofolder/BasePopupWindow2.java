/*
 * Base class for popups built from a layout. The constructor inflates the layout into a focusable
 * PopupWindow, adds a back-key dismiss and a transparent background, and records the activity,
 * anchor and decor view. It then calls the subclass hooks initViews, initListeners and
 * initRecyclerView in that order. Because these hooks run inside the super constructor, a
 * subclass's own field initializers and constructor body run after them.
 */
package app.photofolder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * @描述 自定义PopupWindow的基类
 */
public abstract class BasePopupWindow2 extends PopupWindow implements View.OnClickListener {
    public Activity activity;
    public View decorView;
    public View anchorView;

    public BasePopupWindow2(Activity activity, @LayoutRes int layoutResID, View anchorView, int width, int height) {
        // Passing true makes the popup focusable, so key events reach the content view and the
        // back-key listener below.
        super(View.inflate(activity, layoutResID, null), width, height, true);
        init(activity, anchorView);
        initViews();
        initListeners();
        initRecyclerView();
    }

    private void init(Activity activity, View anchorView) {
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.anchorView = anchorView;
        this.activity = activity;
        // peekDecorView returns null when the window has no decor view yet, so subclasses that use
        // decorView need the activity's window to be set up first.
        this.decorView = activity.getWindow().peekDecorView();
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a wrong view type fails
     * with ClassCastException at that assignment.
     */
    public <VT extends View> VT findView(@IdRes int resid) {
        return getContentView().findViewById(resid);
    }

    public abstract void initViews();

    public abstract void initRecyclerView();

    public abstract void initListeners();

    public abstract void show();

    @Override
    public void onClick(View v) {

    }
}
