/*
 * Holds a retry policy that cannot be changed after construction: a cap on retries, a wait between
 * attempts and a supplier of a Single whose boolean decides whether each retry goes ahead.
 */
package com.torletor.hiyo.library.http.golbalerror.retry;

import com.torletor.hiyo.library.http.golbalerror.func.Suppiler;

import io.reactivex.Single;

/**
 * How an error is retried: at most maxRetries times, delay milliseconds apart, each time only if
 * the Single from retryCondition emits true.
 */
public class RetryConfig {

    private final int maxRetries;
    private final long delay;
    /**
     * The supplier is stored as given and never invoked here, so when and how often the condition
     * Single is produced is left to the code that reads this config.
     */
    private final Suppiler<Single<Boolean>> retryCondition;

    public RetryConfig(int maxRetries, long delay, Suppiler<Single<Boolean>> retryCondition) {
        this.maxRetries = maxRetries;
        this.delay = delay;
        this.retryCondition = retryCondition;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getDelay() {
        return delay;
    }

    public Suppiler<Single<Boolean>> getRetryCondition() {
        return retryCondition;
    }
}
