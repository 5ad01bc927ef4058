package com.dorrotro.android.client.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the intent requests one after another and counts the ones under way.
 */
public class IntentQueue {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static int pending = 0;

    public static synchronized void startRequest() {
        pending++;
    }

    public static synchronized void finishRequest() {
        if (pending > 0) {
            pending--;
        }
    }

    public static Executor getExecutor() {
        return executor;
    }
}
