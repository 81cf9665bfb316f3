/*
 * Holds one eagerly created single-thread executor, so tasks passed to execute run one at a time
 * in the order they were submitted.
 */
package com.privevan.mycamera.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread shared by the app. */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
