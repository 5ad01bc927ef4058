/*
 * Measures how long successive steps take and reports the slowest ones when a whole run overruns a
 * timeout. Each instance times the gaps between its own recordTiming calls, starting from its
 * construction. All instances write into one static table, so entries from different timers mix
 * and stay until clearTimings is called. slowestReport reads that shared table together with the
 * static timeout set through setTimeoutSeconds.
 */
package com.dalsalio.TrustDefender.RL;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CallTimer {
    private static final boolean debugEnabled = false;
    private static final String logTag;

    static {
        logTag = Log2.getTag(CallTimer.class);
    }

    /**
     * Shared by every instance, so clearing it or reporting on it covers all timers at once.
     */
    private static final Hashtable<String, Long> timings = new Hashtable<>();

    /**
     * Volatile so a timeout set on one thread is seen by threads calling slowestReport; zero keeps
     * reports turned off.
     */
    private static volatile int timeoutSeconds = 0;

    private static final int millisPerSecond = 1000;

    /**
     * Start of the interval that the next recordTiming call will measure.
     */
    private long lastRecordTime;

    public CallTimer() {
        lastRecordTime = Platform.Clock.nowMillis();
    }

    /**
     * Non-positive values are ignored, so a timeout that has been set cannot be switched back off
     * through this method.
     */
    public static void setTimeoutSeconds(int timeout) {
        if (timeout > 0) {
            timeoutSeconds = timeout;
        }
    }

    public static void clearTimings() {
        timings.clear();
    }

    // Reports the ten slowest recorded steps, only once the run has exceeded the timeout.
    @Nullable
    public static String slowestReport(long collectorStartTime) {
        long collectorTime = Platform.Clock.nowMillis() - collectorStartTime;

        // With a 5-second timeout the limit is 5000 ms: a run of 5000 ms returns null, and one of
        // 5001 ms produces a report.
        if ((timeoutSeconds <= 0) || (collectorTime <= TimeUnit.MILLISECONDS.convert(timeoutSeconds, TimeUnit.SECONDS))) {
            return null;
        }

        List<Map.Entry<String, Long>> timingsList = new ArrayList<>(timings.entrySet());

        // Orders entries by descending duration, so the longest steps come first.
        class DurationComparator implements Comparator<Map.Entry<String, Long>> {
            @Override
            public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
                return b.getValue().compareTo(a.getValue());
            }
        }

        Collections.sort(timingsList, new DurationComparator());

        DecimalFormat df = new DecimalFormat("#.###");
        StringBuilder outputBuilder = new StringBuilder();
        outputBuilder.append(String.format("", df.format(((double) collectorTime) / millisPerSecond)));
        int count = 0;
        for (Map.Entry<String, Long> timing : timingsList) {
            String key = timing.getKey();
            Long value = timing.getValue();
            // Keeps only the last colon-separated segment, so "a:b:c" gives "c" and a key with no
            // colon is used whole.
            String name = key.split(":")[key.split(":").length - 1];
            outputBuilder.append(String.format("", name, df.format(((double) value) / millisPerSecond)));
            count++;

            // Stops after ten entries; with fewer recorded steps, all of them are listed.
            if (count == 10) {
                break;
            }
        }

        return outputBuilder.toString();
    }

    public void recordTiming(@Nonnull String collectorName, @Nonnull String instruction) {
        long now = Platform.Clock.nowMillis() - lastRecordTime;
        String key = String.format(Locale.getDefault(), "", timings.size(), collectorName, instruction);
        timings.put(key, now);
        // Reads the clock again after the put, so the time spent building the key and storing it
        // is not counted in the next interval.
        lastRecordTime = Platform.Clock.nowMillis();
    }
}
