/*
 * Logs UAF requests and responses through Logger.d only when init found the app's debuggable flag
 * set. logUafRequest always returns a tag built from the operation and a process-wide counter. The
 * caller hands that tag to logResponse so that request and response lines pair up.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Logs UAF requests and responses for conformance testing; only in debuggable builds.
 */
public class ConformanceTest {
    private static final String TAG = "ConformanceTest";
    private static final AtomicInteger counter = new AtomicInteger();
    /**
     * False until init runs, so calls made before init log nothing.
     */
    private static volatile boolean enabled = false;

    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String logUafRequest(String operation, String message) {
        // The counter advances even while logging is off; for example, the third request of the
        // process, with operation Reg, gets Reg#3.
        String tag = operation + "#" + counter.incrementAndGet();
        if (enabled) {
            Logger.d(TAG, tag + " request: " + message);
        }
        return tag;
    }

    public static void logResponse(String tag, String message) {
        if (enabled) {
            Logger.d(TAG, tag + " response: " + message);
        }
    }
}
