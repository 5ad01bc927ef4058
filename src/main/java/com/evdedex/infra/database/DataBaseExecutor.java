package com.evdedex.infra.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one thread the SDK's stored data is read and written on, in the order the work was handed in.
 */
public final class DataBaseExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LPDataBaseThread");
        thread.setDaemon(true);
        return thread;
    });

    private DataBaseExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
