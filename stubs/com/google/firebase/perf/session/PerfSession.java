// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), not served by the registry.
package com.google.firebase.perf.session;

import java.util.List;

/** A local performance session, identified by an id. */
public class PerfSession {
    private final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The sessions as messages, in the given order; null when there are none. */
    public static com.google.firebase.perf.v1.PerfSession[] buildAndSort(List<PerfSession> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        com.google.firebase.perf.v1.PerfSession[] built = new com.google.firebase.perf.v1.PerfSession[sessions.size()];
        for (int i = 0; i < built.length; i++) {
            built[i] = new com.google.firebase.perf.v1.PerfSession(sessions.get(i).sessionId);
        }
        return built;
    }
}
