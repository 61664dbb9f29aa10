/*
 * A generic callback that produces a value of type T each time it is called.
 */
package com.torletor.hiyo.library.http.golbalerror.func;

public interface Suppiler<T> {

    T call();
}
