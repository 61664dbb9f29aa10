/*
 * Keeps one retriever from prepare to release and the saved image's uri; prepare must come before
 * capture, and release ends the retriever's use.
 */
package capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * One frame taken from a video. After capture, getUri gives the content uri of the frame, saved
 * as an image in the media store; it is null when the video gave no frame.
 */
public class CaptureResult {

    private final Context context;
    private final Uri videoUri;
    /**
     * Non-null only between prepare and release.
     */
    private MediaMetadataRetriever retriever;
    private Uri outputUri;

    public CaptureResult(Context context, Uri videoUri) {
        this.context = context;
        this.videoUri = videoUri;
    }

    public void prepare() {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, videoUri);
    }

    public void capture() {
        // With no time given the retriever picks the frame itself; a null frame leaves outputUri
        // null.
        Bitmap frame = retriever.getFrameAtTime();
        if (frame == null) {
            return;
        }
        // insertImage stores the bitmap in the media store with a cover_ title and the current
        // millis, and returns its uri as text, or null on failure.
        String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), frame,
                "cover_" + System.currentTimeMillis(), null);
        if (!TextUtils.isEmpty(saved)) {
            outputUri = Uri.parse(saved);
        }
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release only frees native resources
            }
            // Nulling it makes a second release do nothing.
            retriever = null;
        }
    }

    public Uri getUri() {
        return outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
