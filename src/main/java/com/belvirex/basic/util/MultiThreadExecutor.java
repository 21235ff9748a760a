/*
 * Collects startup tasks with addTask and starts them all with executeAll on a cached thread pool,
 * which creates a thread for a task whenever none is idle. Both methods lock the instance, so a
 * task added during executeAll waits and runs on the next call.
 */
package com.belvirex.basic.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remark: 启动时的异步任务，addTask 收集，executeAll 并行执行
 */
public class MultiThreadExecutor {

    public interface Task {
        void execute();
    }

    private static final MultiThreadExecutor INSTANCE = new MultiThreadExecutor();

    private final List<Task> mTasks = new ArrayList<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static MultiThreadExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(Task task) {
        mTasks.add(task);
    }

    public synchronized void executeAll() {
        for (final Task task : mTasks) {
            mExecutor.execute(task::execute);
        }
        // Clearing the list keeps each task from running twice if executeAll is called again.
        mTasks.clear();
    }
}
