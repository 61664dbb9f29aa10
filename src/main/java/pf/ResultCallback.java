package pf;

import of.ResponseCode;

/**
 * Gets one request's answer: its data, the server's code and its message.
 */
public interface ResultCallback<T> {

    void onResult(T data, ResponseCode code, String msg);
}
