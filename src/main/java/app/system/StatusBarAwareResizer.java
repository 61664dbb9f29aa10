/*
 * Resizes the activity's first content child so it stays above the soft keyboard, allowing for the
 * status bar. The constructor reads the platform status_bar_height dimension, then registers a
 * global-layout listener. On the first layout that listener records the child's height. On each
 * later change of visible frame height it sets the child's layout height and requests layout.
 */
package app.system;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据软键盘显示状态动态调整内容区高度的辅助类。
 */
public class StatusBarAwareResizer {
    private int statusBarHeight ;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int normalHeight;
    private boolean firstLayout = true;
    private Activity activity;

    private StatusBarAwareResizer(final Activity activity) {

        // getIdentifier returns 0 when the dimension is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity ;

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (firstLayout) {
                    normalHeight = getContentView().getHeight();
                    firstLayout = false;
                }
                updateLayout();
            }
        });

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 为指定 Activity 绑定高度辅助器。
     *
     * @param activity 目标 Activity。
     */
    public static void assistActivity(Activity activity) {
        new StatusBarAwareResizer(activity);
    }

    private void updateLayout() {
        int currentHeight = computeVisibleHeight();
        if (currentHeight != lastVisibleHeight) {
            int heightWithoutKeyboard = this.contentView.getRootView().getHeight();
            int hiddenContentHeight = heightWithoutKeyboard - currentHeight;
            // More than a quarter of the root height hidden counts as keyboard open. Example: root
            // 2000, visible 1150 and status bar 50 hide 850, above 500, giving 1150 + 50 = 1200; a
            // visible 1950 hides 50 and restores normalHeight.
            if (hiddenContentHeight > heightWithoutKeyboard / 4) {
                contentParams.height = heightWithoutKeyboard - hiddenContentHeight + statusBarHeight;
            } else {
                contentParams.height = normalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = currentHeight;
        }
    }

    private View getContentView() {
        return contentView;
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
