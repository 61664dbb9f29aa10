/*
 * One shared holder: the app sets its listeners and the HTTP code reads them back when it needs
 * them. Both fields start null and are replaced on every set call, so callers such as
 * ExceptionUtils check for null before use.
 */
package com.torletor.hiyo.library.http;

import java.util.Map;

/**
 * Holds the listeners the app hands to the HTTP layer: the common parameters sent with every
 * request, and the handler of the service's error codes.
 */
public class LibraryListenerProvider {

    private static final LibraryListenerProvider INSTANCE = new LibraryListenerProvider();

    private OnParamsListener onParamsListener;
    private OnServiceResponseErrorCodeListener onServiceResponseErrorCodeListener;

    public static LibraryListenerProvider getInstance() {
        return INSTANCE;
    }

    public OnParamsListener getOnParamsListener() {
        return onParamsListener;
    }

    public void setOnParamsListener(OnParamsListener onParamsListener) {
        this.onParamsListener = onParamsListener;
    }

    public OnServiceResponseErrorCodeListener getOnServiceResponseErrorCodeListener() {
        return onServiceResponseErrorCodeListener;
    }

    public void setOnServiceResponseErrorCodeListener(OnServiceResponseErrorCodeListener listener) {
        this.onServiceResponseErrorCodeListener = listener;
    }

    public interface OnParamsListener {
        /**
         * Returns parameter names mapped to their values.
         */
        Map<String, String> getCommentParams();
    }

    public interface OnServiceResponseErrorCodeListener {
        /**
         * ExceptionUtils calls it with the service's failure code and message, before any toast is
         * shown.
         */
        void onResponseErrorCode(int code, String msg);
    }
}
