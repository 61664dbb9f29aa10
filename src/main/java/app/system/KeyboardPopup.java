/*
 * Measures soft keyboard height with an invisible popup: a zero-width, full-height window set to
 * resize for the input method, whose content view reports each global layout. onGlobalLayout
 * compares the visible frame's bottom with the largest bottom seen so far and passes the
 * difference to the listener, which may be set before or after showing. showOnDecorView posts the
 * show call to the activity's decor view so it runs once that view is ready, and does nothing if
 * the popup is already showing.
 */
package app.system;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 使用悬浮窗探测软键盘高度的辅助弹窗。
 */
public class KeyboardPopup extends PopupWindow
        implements ViewTreeObserver.OnGlobalLayoutListener {

    private KeyboardHeightListener listener;
    private View anchorView;
    private Activity hostActivity;
    private int baseBottom;

    public KeyboardPopup(Activity activity) {
        super(activity);

        this.hostActivity = activity;
        anchorView = new View(activity);
        setContentView(anchorView);

        // Layout passes of this empty view drive all height reports.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // INPUT_METHOD_NEEDED keeps the popup interacting with the input method, so with
        // ADJUST_RESIZE its visible frame shrinks when the keyboard opens.
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    /**
     * 在 DecorView 上延迟展示弹窗。
     *
     * @return 当前弹窗实例。
     */
    public KeyboardPopup showOnDecorView() {
        if (!isShowing()) {

            View decorView = hostActivity.getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    // NO_GRAVITY with offsets 0,0 places the popup at the window's top-left
                    // corner.
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    /**
     * 设置键盘高度监听器。
     *
     * @param listener 键盘高度监听器。
     * @return 当前弹窗实例。
     */
    public KeyboardPopup setListener(KeyboardHeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        anchorView.getWindowVisibleDisplayFrame(r);

        int currentBottom = r.bottom;
        // baseBottom only ever rises, set to any larger bottom seen. Example: a bottom
        // of 2000 gives base 2000 and reports 0, and a later bottom of 1100 reports 900.
        if (currentBottom > baseBottom) {
            baseBottom = currentBottom;
        }

        int keyboardHeight = baseBottom - currentBottom;

        if (listener != null) {
            listener.onKeyboardHeightChanged(keyboardHeight);
        }

    }

    /**
     * 键盘高度变化监听器。
     */
    public interface KeyboardHeightListener {
        /**
         * 回调键盘高度变化。
         */
        void onKeyboardHeightChanged(int keyboardHeight);
    }
}
