/*
 * Checks how ObservableRetryDelay counts retries through RxJava's retryWhen: a deferred source
 * fails a set number of times, and the first RetryConfig argument decides whether the source
 * recovers or the error is passed on.
 */
package com.torletor.hiyo.library.http.golbalerror.retry;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.junit.Test;

/** Errors are retried up to the config's limit; the one past it reaches the subscriber. */
public class ObservableRetryDelayTest {
    @Test
    public void retriesUpToTheLimit() {
        AtomicInteger calls = new AtomicInteger();
        // The shared counter makes subscriptions 1 and 2 fail with IOException; subscription 3
        // succeeds and emits 3.
        Observable<Integer> source = Observable.defer(() -> calls.incrementAndGet() < 3
                ? Observable.<Integer>error(new IOException("down"))
                : Observable.just(calls.get()));
        // With a limit of 2, the two failures are retried, the third subscription succeeds, and
        // the single value is 3.
        source.retryWhen(new ObservableRetryDelay(e -> new RetryConfig(2, 1, () -> Single.just(true))))
                .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertValue(3);

        // The counter is shared by both runs, so it is reset here; otherwise the second run would
        // succeed at once.
        calls.set(0);
        // With a limit of 1, only one retry happens: subscription 2 still fails because 2 < 3, and
        // that IOException reaches the subscriber.
        source.retryWhen(new ObservableRetryDelay(e -> new RetryConfig(1, 1, () -> Single.just(true))))
                .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertError(IOException.class);
    }
}
