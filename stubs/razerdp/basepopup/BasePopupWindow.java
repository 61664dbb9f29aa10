/*
 * Stand-in for BasePopup (razerdp.basepopup.BasePopupWindow): the view that a subclass makes in
 * onCreateContentView() is shown in an android.widget.PopupWindow that covers the activity's
 * window with a background mask; the content sits by its gravity (centred, or at an anchor view
 * or a point). Outside taps and the back key dismiss it when allowed; show/dismiss animations
 * play on the content view; dismiss listeners and onDismiss() are called once it is gone.
 * Only the members the app calls.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {

    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context context;
    private final PopupDecorView decorView;
    private final PopupWindow popupWindow;
    private View contentView;

    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean backPressEnable = true;
    private boolean alignBackground;
    private boolean anchored;
    private boolean dismissing;
    /** Shown before the activity's window was attached: it shows once the window is. */
    private boolean showPending;

    private EditText autoShowInputView;
    private boolean autoShowInputMethod;
    private int showKeyboardDelay;

    private OnDismissListener onDismissListener;
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss(false);
                source.getLifecycle().removeObserver(this);
                onDestroy();
            }
        }
    };

    public BasePopupWindow(Context context) {
        this.context = context;
        decorView = new PopupDecorView(context);
        decorView.setMask(new ColorDrawable(DEFAULT_BACKGROUND_COLOR));
        popupWindow = new PopupWindow(decorView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                dismissed();
            }
        });
        setContentView(onCreateContentView());
    }

    public abstract View onCreateContentView();

    /** Called once the lifecycle owner the popup is bound to is destroyed. */
    public void onDestroy() {
    }

    /**
     * Inflates a layout for the content view, with the popup's container as the parent of its
     * layout parameters.
     */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, decorView, false);
    }

    private void setContentView(View view) {
        contentView = view;
        if (view == null) {
            return;
        }
        FrameLayout.LayoutParams lp;
        ViewGroup.LayoutParams given = view.getLayoutParams();
        if (given instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams) given;
        } else if (given instanceof ViewGroup.MarginLayoutParams) {
            lp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) given);
        } else if (given != null) {
            lp = new FrameLayout.LayoutParams(given);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        decorView.addView(view, lp);
    }

    public View getContentView() {
        return contentView;
    }

    /** The activity the popup belongs to. */
    public Activity getContext() {
        return findActivity(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (contentView == null || id == 0) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    /** Showing from showPopupWindow() on, also while it waits for the activity's window. */
    public boolean isShowing() {
        return showPending || popupWindow.isShowing();
    }

    // ---- showing ----

    public void showPopupWindow() {
        anchored = false;
        FrameLayout.LayoutParams lp = contentLayoutParams();
        if (lp != null) {
            lp.leftMargin = 0;
            lp.topMargin = 0;
        }
        show();
    }

    /** Shows the content just below the anchor view, aligned to its left edge. */
    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            showPopupWindow();
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        placeAt(location[0], location[1] + anchorView.getHeight());
    }

    /** Shows the content with its top left corner at the given point of the window. */
    public void showPopupWindow(int x, int y) {
        placeAt(x, y);
    }

    private void placeAt(int x, int y) {
        anchored = true;
        FrameLayout.LayoutParams lp = contentLayoutParams();
        if (lp != null) {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = x;
            lp.topMargin = y;
        }
        show();
    }

    private FrameLayout.LayoutParams contentLayoutParams() {
        return contentView == null ? null : (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void show() {
        if (popupWindow.isShowing() || showPending || contentView == null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View parent = activity.getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            // Shown before the activity's window is up (from onCreate): wait until it is attached.
            showPending = true;
            parent.post(new Runnable() {
                @Override
                public void run() {
                    if (showPending) {
                        showPending = false;
                        show();
                    }
                }
            });
            return;
        }
        decorView.requestLayout();
        popupWindow.setOutsideTouchable(outSideDismiss);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
        if (autoShowInputMethod && autoShowInputView != null) {
            final EditText input = autoShowInputView;
            input.postDelayed(new Runnable() {
                @Override
                public void run() {
                    input.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }, Math.max(0, showKeyboardDelay));
        }
        onShowing();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Lays the popup out again, after its content changed size. */
    public void update() {
        if (isShowing()) {
            decorView.requestLayout();
            popupWindow.update();
        }
    }

    // ---- dismissing ----

    public void dismiss() {
        dismiss(true);
    }

    /** Dismisses the popup, playing the dismiss animation first when asked to. */
    public void dismiss(boolean animate) {
        if (!isShowing() || dismissing) {
            return;
        }
        if (!onBeforeDismiss()) {
            return;
        }
        if (showPending) {
            // Dismissed before its window came up: it is not shown then.
            showPending = false;
            dismissed();
            return;
        }
        Animation animation = animate ? onCreateDismissAnimation() : null;
        if (!animate || contentView == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        if (animation == null) {
            // Without an animation the window still goes on the next turn of the loop, as it
            // would at the end of one, so the caller's code after dismiss() sees it showing.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    dismissing = false;
                }
            });
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        dismissing = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.clearAnimation();
        contentView.startAnimation(animation);
    }

    private void dismissed() {
        onDismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /** Whether the popup may be dismissed now; a subclass can refuse by returning false. */
    public boolean onBeforeDismiss() {
        return onDismissListener == null || onDismissListener.onBeforeDismiss();
    }

    /** Called once the popup has been dismissed. */
    public void onDismiss() {
    }

    /** Called right after the popup is shown. */
    public void onShowing() {
    }

    /** The back key: dismisses the popup when back press is enabled. */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Key events of the popup go here first; true consumes the event. */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void onWindowFocusChanged(View popupDecorView, boolean hasWindowFocus) {
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** Dismisses the popup when the owner is destroyed. */
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
        return this;
    }

    // ---- settings ----

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        popupWindow.setOutsideTouchable(outSideDismiss);
        return this;
    }

    /** When set, touches outside the content go on to the activity below. */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        this.outSideTouchable = outSideTouchable;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        decorView.setMask(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setBackground(Drawable background) {
        decorView.setMask(background);
        return this;
    }

    /** When set and the popup is shown at an anchor, the mask starts at the content's top. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        decorView.invalidate();
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        decorView.setClipChildren(clipChildren);
        decorView.setClipToPadding(clipChildren);
        return this;
    }

    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        this.autoShowInputView = editText;
        this.autoShowInputMethod = autoShow;
        return this;
    }

    public BasePopupWindow setShowKeybaordDelay(int delayMillis) {
        this.showKeyboardDelay = delayMillis;
        return this;
    }

    /** The show animation set on the popup; the app sets none, so there is none. */
    public Animation getShowAnimation() {
        return null;
    }

    /** The dismiss animation set on the popup; the app sets none, so there is none. */
    public Animation getDismissAnimation() {
        return null;
    }

    /** The animation played on the content when shown; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation played on the content before dismissing; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Listener told before and after the popup is dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /** The full-window container: draws the mask and handles outside taps and keys. */
    private final class PopupDecorView extends FrameLayout {
        private Drawable mask;
        private final Rect contentRect = new Rect();

        PopupDecorView(Context context) {
            super(context);
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        void setMask(Drawable drawable) {
            mask = drawable;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mask == null) {
                return;
            }
            int top = 0;
            if (alignBackground && anchored && contentView != null) {
                top = contentView.getTop();
            }
            mask.setBounds(0, top, getWidth(), getHeight());
            mask.draw(canvas);
        }

        private boolean isOutsideContent(MotionEvent event) {
            if (contentView == null) {
                return true;
            }
            contentView.getHitRect(contentRect);
            return !contentRect.contains((int) event.getX(), (int) event.getY());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (isOutsideContent(event)) {
                if (outSideTouchable) {
                    Activity activity = findActivity(context);
                    if (activity != null) {
                        activity.dispatchTouchEvent(event);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                    dismiss();
                }
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (onDispatchKeyEvent(event)) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    onBackPressed();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            BasePopupWindow.this.onWindowFocusChanged(this, hasWindowFocus);
        }
    }
}
