package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.torletor.hiyo.model.AppUpdateBean;

import java.io.File;

/**
 * Decides from the server's update answer whether the app is out of date, and opens the system
 * installer on a downloaded APK.
 */
public class ApkInstaller {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Whether the server offers a version newer than the installed one.
     */
    public static boolean hasNewVersion(AppUpdateBean update) {
        return update != null && toLong(update.getVersionCode()) > AppUtils.getAppVersionCode();
    }

    public static boolean needsUpdate(AppUpdateBean update) {
        return hasNewVersion(update);
    }

    /**
     * Whether the installed version is below the lowest one the server still accepts.
     */
    public static boolean isForceUpdate(AppUpdateBean update) {
        return update != null && toLong(update.getMinVersionCode()) > AppUtils.getAppVersionCode();
    }

    /**
     * Opens the system installer on the APK, shared through the FileProvider of the given
     * authority.
     */
    public static void install(Context context, File apkFile, String authority, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static long toLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
