// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), not served by the registry.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named timed section with counters and attributes, kept locally (there is no performance
 * server here). The one-letter accessors are the names the project's converter reads.
 */
public class Trace {
    private final String name;
    private final Map<String, Counter> counters = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private final List<Trace> subtraces = new ArrayList<>();
    private final List<PerfSession> sessions = new ArrayList<>();
    private Timer startTime;
    private Timer endTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = new Timer();
        sessions.add(new PerfSession(Long.toHexString(startTime.getMicros())));
    }

    public void stop() {
        endTime = new Timer();
    }

    public void incrementMetric(String metricName, long by) {
        Counter counter = counters.get(metricName);
        if (counter == null) {
            counter = new Counter(metricName);
            counters.put(metricName, counter);
        }
        counter.increment(by);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    /** Counters by name. */
    public Map<String, Counter> b() {
        return counters;
    }

    /** End time. */
    public Timer c() {
        return endTime;
    }

    /** Name. */
    public String d() {
        return name;
    }

    /** Sessions the trace ran in. */
    public List<PerfSession> e() {
        return sessions;
    }

    /** Start time. */
    public Timer f() {
        return startTime;
    }

    /** Nested traces. */
    public List<Trace> g() {
        return subtraces;
    }
}
