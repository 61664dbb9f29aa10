package task;

/**
 * A background job of the photo preview, which tells its owner when it is done.
 */
public interface PreviewSubscription {

    interface ResultCallback<T> {

        void onResult(T result);

        /** The job was cancelled before it finished. */
        void onDismiss();
    }
}
