/*
 * Keeps at most one loading dialog in a static field. show unwraps the context to its activity,
 * dismisses any dialog already up, builds a spinner layout with an optional white message and
 * shows it. dismiss clears the field before closing the dialog. The many show and dismiss variants
 * only fill in message and cancelable defaults, while hideKeyboard and findActivity stand apart
 * from the dialog.
 */
package loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The app's one loading dialog: a spinner with an optional message, shown over the given
 * activity until dismissed. Only one is shown at a time.
 */
public class LoadingHelper {

    /**
     * Holds the dialog last shown. It becomes null after dismiss, even when the dialog itself
     * could not be closed.
     */
    private static Dialog dialog;
    private static WeakReference<Context> registered;

    /**
     * Remembers the screen that the loading dialog belongs to.
     */
    public static void register(Context context) {
        registered = new WeakReference<>(context);
    }

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void showLoading(Context context) {
        show(context, null, true);
    }

    public static void showLoading(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    public static void showWithMessage(Context context, String message) {
        show(context, message, true);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, true);
    }

    public static void showLoadingWithText(Context context, String message) {
        show(context, message, true);
    }

    public static void show(Context context, String message, boolean cancelable) {
        Activity activity = findActivity(context);
        // A context with no activity behind it, such as the application, shows nothing, and so
        // does a finishing activity, because a dialog needs a live activity window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closing the previous dialog first keeps the one-dialog rule when show is called twice.
        dismiss();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            content.addView(text);
        }
        Dialog loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(content);
        Window window = loading.getWindow();
        if (window != null) {
            // The transparent window background leaves only the spinner and the white message over
            // the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loading.setCancelable(cancelable);
        // Touches outside never close the dialog; back closes it only when cancelable is true.
        loading.setCanceledOnTouchOutside(false);
        dialog = loading;
        loading.show();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        Dialog loading = dialog;
        // Cleared before the checks, so a dismiss that returns early still forgets the dialog.
        dialog = null;
        if (loading == null || !loading.isShowing()) {
            return;
        }
        Activity activity = findActivity(loading.getContext());
        // Closing a dialog whose activity is finishing or destroyed is skipped, and the field is
        // already null by then.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        loading.dismiss();
    }

    public static void hide() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used instead, since it still
        // belongs to the activity's window.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. A chain that ends in a base
        // context that is not a wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
