/*
 * Turns a stream of upstream errors into a stream of retry signals, matching the handler shape
 * RxJava's Flowable.retryWhen takes. For each error it asks the provider for a RetryConfig and
 * counts the attempt. While attempts remain, it waits for the config's asynchronous retry
 * condition, then either emits a timer tick after the delay, which requests a retry, or re-emits
 * the error, which ends the sequence.
 */
package com.torletor.hiyo.library.http.golbalerror.retry;

import io.reactivex.annotations.NonNull;

import io.reactivex.Flowable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class FlowableRetryDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    /**
     * Counts attempts across every error this instance handles, and nothing resets it.
     */
    private int retryCount;
    private Function<Throwable, RetryConfig> provider;

    public FlowableRetryDelay(Function<Throwable, RetryConfig> provider) {
        Objects.requireNonNull(provider, "The parameter provider can't be null!");
        this.provider = provider;
    }

    @Override
    public Publisher<?> apply(@NonNull Flowable<Throwable> throwableFlowable) throws Exception {

        return throwableFlowable.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(final Throwable throwable) throws Exception {

                RetryConfig retryConfig = provider.apply(throwable);

                final long delay = retryConfig.getDelay();

                // Pre-increment makes the current attempt count. With maxRetries 3, errors one to
                // three pass and the fourth is re-emitted; with 0, no retry happens.
                if (++retryCount <= retryConfig.getMaxRetries()) {
                    return retryConfig.getRetryCondition().call().flatMapPublisher(new Function<Boolean, Publisher<?>>() {
                        @Override
                        public Publisher<?> apply(Boolean isRetry) throws Exception {
                            if (isRetry) {
                                return Flowable.timer(delay, TimeUnit.MILLISECONDS);
                            } else {
                                return Flowable.error(throwable);
                            }
                        }
                    });
                } else {
                    //超过设置的重试次数，直接分发错误
                    return Flowable.error(throwable);
                }
            }
        });
    }
}
