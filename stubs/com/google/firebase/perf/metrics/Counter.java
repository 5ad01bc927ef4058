// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), not served by the registry.
package com.google.firebase.perf.metrics;

/** A named count kept by a Trace. */
public class Counter {
    private final String name;
    private long count;

    public Counter(String name) {
        this.name = name;
    }

    void increment(long by) {
        count += by;
    }

    /** The count. */
    public long a() {
        return count;
    }

    /** The name. */
    public String b() {
        return name;
    }
}
