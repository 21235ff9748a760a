/*
 * Builds executors: single() or fixed(n) picks the thread count, and builder() makes the
 * ExecutorService and wraps it in an AbstractBuilder whose execute submits tasks. With
 * setImmediatelyShutdown(true), execute shuts the executor down right after the first task is
 * submitted, so later execute calls are rejected with RejectedExecutionException.
 */
package com.belvirex.basic.concurrent;

import com.belvirex.basic.concurrent.builder.AbstractBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remark: 线程池。setImmediatelyShutdown(true) 的池执行完已提交的任务后关闭
 */
public class ThreadPool {

    public static class Builder {
        private final int mThreads;
        private boolean mImmediatelyShutdown;

        private Builder(int threads) {
            mThreads = threads;
        }

        public static Builder single() {
            return new Builder(1);
        }

        /**
         * fixed(1) also gives a single-thread executor; a count below 1 makes newFixedThreadPool
         * throw IllegalArgumentException.
         */
        public static Builder fixed(int threads) {
            return new Builder(threads);
        }

        public Builder setImmediatelyShutdown(boolean immediatelyShutdown) {
            mImmediatelyShutdown = immediatelyShutdown;
            return this;
        }

        public AbstractBuilder<ExecutorService> builder() {
            final ExecutorService executor = mThreads == 1
                    ? Executors.newSingleThreadExecutor() : Executors.newFixedThreadPool(mThreads);
            // Copied at build time, so changing the Builder afterwards does not affect an executor
            // already built.
            final boolean shutdown = mImmediatelyShutdown;
            return new AbstractBuilder<ExecutorService>(executor) {
                @Override
                public void execute(Runnable runnable) {
                    mExecutor.execute(runnable);
                    if (shutdown) {
                        mExecutor.shutdown();
                    }
                }
            };
        }
    }
}
