/*
 * Lazily created singleton holding one cached thread pool for background work.
 */
package com.garlatro.shows.ypylibs.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool of background threads.
 */
public class YPYExecutorSupplier {

    private static YPYExecutorSupplier instance;

    private final ExecutorService mBackgroundTasks = Executors.newCachedThreadPool();

    /**
     * synchronized, so concurrent first calls still create one instance and one pool.
     */
    public static synchronized YPYExecutorSupplier getInstance() {
        if (instance == null) {
            instance = new YPYExecutorSupplier();
        }
        return instance;
    }

    public ExecutorService forBackgroundTasks() {
        return mBackgroundTasks;
    }
}
