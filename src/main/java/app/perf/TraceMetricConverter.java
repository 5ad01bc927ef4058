/*
 * Converts a Trace, and recursively its subtraces, into a TraceMetric protobuf. Name, client start
 * time, duration, counters, custom attributes and perf sessions are all copied into one builder.
 */
package app.perf;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class TraceMetricConverter {
    public final Trace trace;

    public TraceMetricConverter(Trace trace2) {
        this.trace = trace2;
    }

    public TraceMetric toTraceMetric() {
        TraceMetric.Builder newBuilder = TraceMetric.newBuilder().setName(this.trace.d()).setClientStartTimeUs(this.trace.f().getMicros())
                .setDurationUs(this.trace.f().getDurationMicros(this.trace.c()));
        // Each counter becomes one map entry; a protobuf map keeps the last value put for a
        // repeated key.
        for (Counter counter : this.trace.b().values()) {
            newBuilder.putCounters(counter.b(), counter.a());
        }
        List subtraces = this.trace.g();
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (List<Trace>) subtraces) {
                // Each subtrace gets its own converter, so nested traces become nested TraceMetric
                // messages at any depth.
                newBuilder.addSubtraces(new TraceMetricConverter(subtrace).toTraceMetric());
            }
        }
        newBuilder.putAllCustomAttributes(this.trace.getAttributes());
        PerfSession[] sessions = com.google.firebase.perf.session.PerfSession.buildAndSort(this.trace.e());
        // Sessions are added only when buildAndSort returns a non-null array.
        if (sessions != null) {
            newBuilder.addAllPerfSessions(Arrays.asList(sessions));
        }
        return newBuilder.build();
    }
}
