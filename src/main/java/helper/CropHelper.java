/*
 * Posts a clipboard read to the activity's decor view and hands the callback the first clip item's
 * text. Every branch that finds no text ends in null.
 */
package helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text on the clipboard (the "cut" content) for the screen, once its window can read
 * it. The callback always runs, with null when the clipboard holds no text.
 */
public class CropHelper {

    public interface CropCallback {
        void onCropped(String cutContent);
    }

    public static void crop(Activity activity, CropCallback callback) {
        // The clipboard is readable only while the window has focus, so the read waits for the
        // window's next frame.
        activity.getWindow().getDecorView().post(() -> callback.onCropped(readClipboard(activity)));
    }

    private static String readClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service and an empty clipboard both give null before getPrimaryClip
        // is ever called.
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read, and coerceToText also turns a URI or intent item into text,
        // so the callback can get text from clips that hold no plain text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
