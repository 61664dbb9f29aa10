/*
 * Runs use-case work on a pool of at most four threads and posts results and errors back through a
 * Handler bound to the Looper of the thread that created the scheduler.
 */
package usecase;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultScheduler implements Scheduler {

    public static final int POOL_SIZE = 2 + 2;

    public static final int POOL_SIZE_SMALL = 2;

    public static final int POOL_SIZE_LARGE = 8;

    public static final int KEEP_ALIVE_SECONDS = 30;

    private final Handler mainHandler = new Handler();

    /**
     * Core and maximum are both 4 with an unbounded queue, so extra tasks wait instead of adding
     * threads, and the 30-second keep-alive never retires a core thread.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private static void notifyListener(final UseCase.UseCaseCallback callback, final UseCase.ResponseValues response) {
        if(callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public <V extends UseCase.ResponseValues> void postResult(
            final V response, final UseCase.UseCaseCallback<V> useCaseCallback) {
        mainHandler.post(() -> notifyListener(useCaseCallback, response));
    }

    @Override
    public <V extends UseCase.ResponseValues> void postError(
            final UseCase.UseCaseCallback<V> useCaseCallback) {
        // Binding the method reference requires a non-null callback; unlike in postResult, null
        // throws NullPointerException here.
        mainHandler.post(useCaseCallback::onError);
    }

    @Override
    public void execute(final Runnable runnable) {
        executor.execute(runnable);
    }
}
