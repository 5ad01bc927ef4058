// Stand-in for the Quantum Metric Android SDK (com.quantummetric.instrument), not served by the registry.
package com.quantummetric.instrument;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

/**
 * Session capture needs Quantum Metric's servers, which are not here: no session is ever opened, so
 * no cookie exists and the listeners kept here are never called. Events are accepted and dropped;
 * the network interceptor passes every request through unchanged.
 */
public final class QuantumMetric {
    private static final List<SessionCookieOnChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private QuantumMetric() {
    }

    /** Set-up step returned by initialize; start() ends it. */
    public static final class Builder {
        private Builder() {
        }

        public void start() {
        }
    }

    public static Builder initialize(String subscription, String uid, Context context) {
        return new Builder();
    }

    public static void stop() {
    }

    public static void addSessionCookieOnChangeListener(SessionCookieOnChangeListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static void removeSessionCookieOnChangeListener(SessionCookieOnChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void sendEvent(int eventId, String value) {
    }

    public static Interceptor getOkHttp3Interceptor() {
        return chain -> chain.proceed(chain.request());
    }
}
