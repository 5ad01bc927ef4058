/*
 * Dispatches lifecycle events to one AnalyticsAppLifeCycle. ON_CREATE runs onCreate, ON_START runs
 * onEnterForeground and ON_STOP runs onEnterBackground. ON_ANY dispatches and every other event do
 * nothing. The observer is fixed at construction and is shared by all calls.
 */
package com.valsaro.tmoid;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AnalyticsAppLifeCycle_LifecycleAdapter implements GeneratedAdapter {
    public final AnalyticsAppLifeCycle lifeCycle;

    public AnalyticsAppLifeCycle_LifecycleAdapter(AnalyticsAppLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handler, so the any-event pass returns before the event
        // checks.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is supplied, approveCall decides whether the handler runs, keyed by
            // method name and call type 1; with no logger the handler always runs. The same guard
            // is repeated in each branch below.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                lifeCycle.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                lifeCycle.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                lifeCycle.onEnterBackground();
            }
            return;
        }
    }
}
