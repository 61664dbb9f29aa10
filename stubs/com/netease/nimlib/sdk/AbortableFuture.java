// Stand-in for the NetEase IM SDK (NIM): a pending answer of a login.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
