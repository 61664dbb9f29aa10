package task;

/**
 * A running job of the photo preview (saving a photo) that its screen can cancel on leaving; a
 * cancelled job reports nothing.
 */
public class PhotoPreviewController {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
