/*
 * Handles repeated failures for an Observable in the shape RxJava's Observable.retryWhen expects.
 * Each upstream error is passed to the provider, which returns a RetryConfig holding a maximum
 * count, a delay and an asynchronous retry condition. While the count allows, the condition
 * decides between a timer tick after the delay, which resubscribes, and the original error, which
 * terminates the sequence.
 */
package com.torletor.hiyo.library.http.golbalerror.retry;

import io.reactivex.annotations.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

public class ObservableRetryDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Shared across all errors seen by this instance and never reset, so reusing it carries the
     * count over.
     */
    private int retryCount;
    private Function<Throwable, RetryConfig> provider;

    public ObservableRetryDelay(@NonNull Function<Throwable, RetryConfig> provider) {
        Objects.requireNonNull(provider, "The parameter provider can't be null!");
        this.provider = provider;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Throwable throwable) throws Exception {
                RetryConfig retryConfig = provider.apply(throwable);

                final long delay = retryConfig.getDelay();

                // Attempt n is allowed while n is at most maxRetries. For example, with a limit of
                // 2, the third error is forwarded.
                if (++retryCount <= retryConfig.getMaxRetries()) {
                    return retryConfig.getRetryCondition().call().flatMapObservable(new Function<Boolean, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Boolean isRetry) throws Exception {
                            if (isRetry) {
                                // A single tick after delay milliseconds is the signal to
                                // resubscribe.
                                return Observable.timer(delay, TimeUnit.MILLISECONDS);
                            } else {
                                return Observable.error(throwable);
                            }
                        }
                    });
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }


}
