/*
 * Two entry points: serviceException for replies whose code reports a failure, and handleException
 * for thrown errors. serviceException notifies the listener held by LibraryListenerProvider first,
 * then toasts the message if asked to and it is non-empty. handleException maps a Throwable onto
 * an HttpException with one of the codes below and a message to show. It prints the stack trace,
 * optionally toasts, and returns the result to the caller.
 */
package com.torletor.hiyo.library.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns request errors and the service's error codes into what the user sees.
 */
public class ExceptionUtils {

    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    /**
     * A reply whose code is not 100: the app's error-code handler is told first, then msg is shown.
     */
    public static void serviceException(int code, String msg) {
        serviceException(code, msg, true);
    }

    /**
     * The listener is read on every call, so one set later during startup still takes effect; with
     * no listener only the toast happens.
     */
    public static void serviceException(int code, String msg, boolean showToast) {
        LibraryListenerProvider.OnServiceResponseErrorCodeListener listener =
                LibraryListenerProvider.getInstance().getOnServiceResponseErrorCodeListener();
        if (listener != null) {
            listener.onResponseErrorCode(code, msg);
        }
        if (showToast && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    public static HttpException handleException(Throwable e) {
        return handleException(e, true);
    }

    public static HttpException handleException(Throwable e, boolean showToast) {
        HttpException ex;
        // Errors that are already mapped pass through unchanged, so running handleException twice
        // neither wraps nor renames them.
        if (e instanceof HttpException) {
            ex = (HttpException) e;
        } else if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException he = (retrofit2.HttpException) e;
            // Covers Retrofit's non-2xx replies: a 500 reply becomes HTTP_ERROR with the message
            // "Server error (500)".
            ex = new HttpException(e, HTTP_ERROR, "Server error (" + he.code() + ")");
        } else if (e instanceof JsonParseException) {
            ex = new HttpException(e, PARSE_ERROR, "Could not read the server's reply");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException || e instanceof IOException) {
            // ConnectException, UnknownHostException and SocketTimeoutException are all
            // IOExceptions, so the IOException test alone would cover them; JsonParseException was
            // already tested above.
            ex = new HttpException(e, NETWORK_ERROR, "Network error, please try again");
        } else {
            // Everything else ends up here, null included, in which case the wrapped cause is
            // null.
            ex = new HttpException(e, UNKNOWN_ERROR, "Unknown error");
        }
        // Skips printing for the null case that reached UNKNOWN_ERROR.
        if (e != null) {
            e.printStackTrace();
        }
        if (showToast) {
            ToastUtils.showShort(ex.getDisplayMessage());
        }
        return ex;
    }
}
