/*
 * Resizes the activity's first content child so it fits above the soft keyboard. assistActivity
 * builds an instance whose global-layout listener records the child's height on the first layout.
 * On every layout after that it measures the window's visible frame height and, when that height
 * changed, sets the child's layout height and requests a new layout. The registered listener holds
 * the instance, so callers need not keep a reference.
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
public class KeyboardResizeHelper {
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int normalHeight;
    private boolean firstLayout = true;
    private int extraHeight;

    private KeyboardResizeHelper(final Activity activity) {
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
     * 为指定 Activity 绑定键盘高度辅助器。
     *
     * @param activity 目标 Activity。
     */
    public static void assistActivity(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private void updateLayout() {
        int currentHeight = computeVisibleHeight();
        if (currentHeight != lastVisibleHeight) {
            int heightWithoutKeyboard = this.contentView.getRootView().getHeight();
            int hiddenContentHeight = heightWithoutKeyboard - currentHeight;
            // More than a quarter of the root height hidden counts as keyboard open. Example: root
            // 2000 and visible 1100 hide 900, above 500, so the height becomes 1100 plus
            // extraHeight; a visible 1900 hides only 100 and restores normalHeight.
            if (hiddenContentHeight > heightWithoutKeyboard / 4) {
                contentParams.height = heightWithoutKeyboard - hiddenContentHeight + extraHeight;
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
