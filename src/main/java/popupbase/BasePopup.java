package popupbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * A popup window over an activity, built from the layout that getLayoutId names, with its views
 * bound. Subclasses set themselves up in the hooks, which run in this order at the end of the
 * constructor: onCreate, initView, initData, initWindow, initPopup. While it shows, the activity
 * behind is faded to getBackgroundAlpha and dimmed by getDimAmount.
 */
public abstract class BasePopup extends PopupWindow {

    protected Activity activity;

    public BasePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        float heightRatio = getPopupHeightRatio();
        if (heightRatio > 0) {
            setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * heightRatio));
        }
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        onCreate();
        initView();
        initData();
        initWindow();
        initPopup();
    }

    public abstract int getLayoutId();

    public void onCreate() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initWindow() {
    }

    public void initPopup() {
    }

    /**
     * The alpha of the activity behind while the popup shows; 1 leaves it as it is.
     */
    public float getBackgroundAlpha() {
        return 1.0f;
    }

    /**
     * How much the popup dims what is behind it; 0 dims nothing.
     */
    public float getDimAmount() {
        return 0f;
    }

    /**
     * The popup's height as a share of the screen height; 0 keeps the height as set.
     */
    public float getPopupHeightRatio() {
        return 0f;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        onShown();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        onShown();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setActivityAlpha(1.0f);
    }

    private void onShown() {
        setActivityAlpha(getBackgroundAlpha());
        float dimAmount = getDimAmount();
        if (dimAmount > 0 && isShowing()) {
            View root = getContentView().getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = dimAmount;
                WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                manager.updateViewLayout(root, params);
            }
        }
    }

    private void setActivityAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params.alpha != alpha) {
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
