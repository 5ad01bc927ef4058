// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), not served by the registry.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The message form of a finished trace. */
public final class TraceMetric {
    private final String name;
    private final long clientStartTimeUs;
    private final long durationUs;
    private final Map<String, Long> counters;
    private final Map<String, String> customAttributes;
    private final List<TraceMetric> subtraces;
    private final List<PerfSession> perfSessions;

    private TraceMetric(Builder builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        durationUs = builder.durationUs;
        counters = Collections.unmodifiableMap(new LinkedHashMap<>(builder.counters));
        customAttributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customAttributes));
        subtraces = Collections.unmodifiableList(new ArrayList<>(builder.subtraces));
        perfSessions = Collections.unmodifiableList(new ArrayList<>(builder.perfSessions));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private long clientStartTimeUs;
        private long durationUs;
        private final Map<String, Long> counters = new LinkedHashMap<>();
        private final Map<String, String> customAttributes = new LinkedHashMap<>();
        private final List<TraceMetric> subtraces = new ArrayList<>();
        private final List<PerfSession> perfSessions = new ArrayList<>();

        private Builder() {
        }

        /**
         * This stub keeps a null name, unlike the generated protobuf builder, which throws
         * NullPointerException on a null value.
         */
        public Builder setName(String value) {
            name = value;
            return this;
        }

        public Builder setClientStartTimeUs(long value) {
            clientStartTimeUs = value;
            return this;
        }

        public Builder setDurationUs(long value) {
            durationUs = value;
            return this;
        }

        /**
         * A null key is stored here, while the generated protobuf builder throws
         * NullPointerException for a null map key.
         */
        public Builder putCounters(String key, long value) {
            counters.put(key, value);
            return this;
        }

        public Builder putAllCustomAttributes(Map<String, String> values) {
            customAttributes.putAll(values);
            return this;
        }

        public Builder addSubtraces(TraceMetric value) {
            subtraces.add(value);
            return this;
        }

        public Builder addAllPerfSessions(Iterable<? extends PerfSession> values) {
            for (PerfSession value : values) {
                perfSessions.add(value);
            }
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(this);
        }
    }
}
