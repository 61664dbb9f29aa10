/*
 * Shows each toast through show with LENGTH_SHORT, on the Application stored by init, and falls
 * back to utilcode's Utils.getApp() until one is stored; showShort and showToast just forward to
 * show.
 */
package toast;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts on the application context given to init (the utilcode app before that).
 */
public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Context context = application != null ? application : Utils.getApp();
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
