// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), not served by the registry.
package com.google.firebase.perf.v1;

/** The message form of a performance session. */
public final class PerfSession {
    private final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
