/*
 * Each call returns a new single-thread executor, which runs its tasks one at a time, in order.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorServiceFactory {
    public ExecutorService makeExecutorService() {
        return Executors.newSingleThreadExecutor();
    }
}
