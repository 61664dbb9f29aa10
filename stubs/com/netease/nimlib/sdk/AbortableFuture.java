// Stand-in for the NetEase IM SDK (NIM): a pending answer that can be given up.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
