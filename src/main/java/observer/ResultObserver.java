/*
 * Adds cancel as a name for DisposableObserver's dispose, which cuts the upstream subscription
 * this observer holds.
 */
package observer;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that its owner can cancel: subclasses handle each result in onNext (checking the
 * response's code themselves), errors in onError; cancel() stops a request still running.
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    public void cancel() {
        dispose();
    }
}
