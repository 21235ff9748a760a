/*
 * Holds an executor of any type and leaves execute to subclasses, which submit through mExecutor.
 */
package com.belvirex.basic.concurrent.builder;

/**
 * Remark: 线程池构建结果，持有执行器
 */
public abstract class AbstractBuilder<T> {

    protected final T mExecutor;

    protected AbstractBuilder(T executor) {
        mExecutor = executor;
    }

    public T getExecutor() {
        return mExecutor;
    }

    public abstract void execute(Runnable runnable);
}
