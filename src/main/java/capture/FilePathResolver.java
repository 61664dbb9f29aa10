/*
 * Maps a uri to a file path: file uris give their path directly, and any other uri is asked of the
 * content resolver for the media store data column.
 */
package capture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a file or media store uri into the path of its file.
 */
public class FilePathResolver {

    private final Context context;

    public FilePathResolver(Context context) {
        this.context = context;
    }

    /**
     * The file path of the uri, or null when the media store knows no file for it.
     */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path; a null cursor or an empty result
        // gives null, and getColumnIndexOrThrow throws if the provider lacks the column.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }

    public String resolvePath(Uri uri) {
        return getPath(uri);
    }
}
