// Stand-in for the NetEase IM SDK (NIM): a request answered at once, whose callback runs on the
// main looper as the SDK's do.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class ResultFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;

    private ResultFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> ResultFuture<T> success(T result) {
        return new ResultFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    public static <T> ResultFuture<T> failed(int code) {
        return new ResultFuture<>(code, null);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    /** Runs at once on the main thread, else posts to the main looper. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
