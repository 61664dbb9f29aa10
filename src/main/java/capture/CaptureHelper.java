/*
 * Factory for CaptureResult: create returns an unstarted capture, while capture, createCapture and
 * resolve run the whole sequence on the caller's thread and return the finished result.
 */
package capture;

import android.content.Context;
import android.net.Uri;

/**
 * Takes a cover frame from a video: each call gives a {@link CaptureResult} whose frame is saved
 * as an image in the media store.
 */
public class CaptureHelper {

    /**
     * A capture of the given video that has not run yet: call prepare, capture and release.
     */
    public CaptureResult create(Context context, Uri videoUri) {
        return new CaptureResult(context, videoUri);
    }

    /**
     * Captures the video's frame at once and returns the result.
     */
    public CaptureResult capture(Context context, Uri videoUri) {
        CaptureResult result = create(context, videoUri);
        // Order matters: prepare opens the video, capture needs its retriever, and release frees
        // it, so the caller reads getUri from an already released result.
        result.prepare();
        result.capture();
        result.release();
        return result;
    }

    public CaptureResult createCapture(Context context, Uri videoUri) {
        return capture(context, videoUri);
    }

    public CaptureResult resolve(Context context, Uri videoUri) {
        return capture(context, videoUri);
    }
}
