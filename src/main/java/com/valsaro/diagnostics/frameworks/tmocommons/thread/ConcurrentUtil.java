package com.valsaro.diagnostics.frameworks.tmocommons.thread;

import timber.log.Timber;

/**
 * Checks on which thread work runs.
 */
public final class ConcurrentUtil {

    private ConcurrentUtil() {
    }

    /**
     * Logs, with the caller's stack, blocking work that runs on the main thread.
     */
    public static void reportIfMainThreadAbused() {
        if (ThreadUtils.inMainThread()) {
            Timber.w(new IllegalStateException("blocking work on the main thread"), "main thread abused");
        }
    }
}
