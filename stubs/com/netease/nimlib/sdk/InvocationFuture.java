// Stand-in for the NetEase IM SDK (NIM): the pending answer of a request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
