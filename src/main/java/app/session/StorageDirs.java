/*
 * Picks one base folder for the app's files and builds the IM SDK options around it, so both live
 * in the same app-specific tree.
 */
package app.session;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Where the app and the IM SDK keep their files: the app's external files folder, or its internal
 * one when there is no external storage.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static String getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not mounted, hence the internal
        // fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The IM SDK's options, with its storage under the base folder.
     */
    public static SDKOptions getSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // The SDK's files go in a nim subfolder of the base.
        options.sdkStorageRootPath = getBaseDir(context) + "/nim";
        return options;
    }
}
