/*
 * Carries a numeric code and a message; getMessage and getDisplayMessage return the same text, and
 * the original error stays reachable as the cause.
 */
package com.torletor.hiyo.library.http;

/**
 * An error of a request, with a code the screens tell apart (ExceptionUtils.NETWORK_ERROR is
 * 1002) and a message fit to show.
 */
public class HttpException extends RuntimeException {

    private final int code;
    private final String displayMessage;

    public HttpException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
