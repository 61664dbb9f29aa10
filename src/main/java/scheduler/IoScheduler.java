/*
 * A ThreadPoolExecutor configured only through Builder: the static corePoolSize starts a builder,
 * the optional setters refine it, and build creates the pool. The work queue is an unbounded
 * LinkedBlockingQueue, so once the core threads are busy, tasks wait in the queue instead of
 * adding threads up to maxPoolSize. Threads beyond the core count would time out after 60 idle
 * seconds.
 */
package scheduler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's own thread pool, built through {@link Builder}.
 */
public class IoScheduler extends ThreadPoolExecutor {

    private IoScheduler(int corePoolSize, int maxPoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    public static class Builder {
        private int corePoolSize;
        private int maxPoolSize;
        private ThreadFactory threadFactory;

        public static Builder corePoolSize(int corePoolSize) {
            Builder builder = new Builder();
            builder.corePoolSize = corePoolSize;
            // The maximum starts equal to the core size, so a builder with no maxPoolSize call
            // makes a fixed-size pool.
            builder.maxPoolSize = corePoolSize;
            return builder;
        }

        public Builder maxPoolSize(int maxPoolSize) {
            this.maxPoolSize = maxPoolSize;
            return this;
        }

        public Builder threadFactory(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            return this;
        }

        public IoScheduler build() {
            ThreadFactory factory = threadFactory;
            if (factory == null) {
                factory = java.util.concurrent.Executors.defaultThreadFactory();
            }
            // The maximum is raised to the core size when lower, because ThreadPoolExecutor throws
            // if the maximum is below the core size; core 4 with max 2 builds a 4/4 pool.
            return new IoScheduler(corePoolSize, Math.max(corePoolSize, maxPoolSize), factory);
        }
    }
}
