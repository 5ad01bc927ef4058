package com.valsaro.diagnostics.frameworks.tmocommons.time;

import android.os.SystemClock;

import javax.inject.Inject;

/**
 * Measures the time elapsed since it was created, on the monotonic clock.
 */
public class SystemClockPeriod {

    private final long start;

    @Inject
    public SystemClockPeriod() {
        start = SystemClock.elapsedRealtime();
    }

    /**
     * @return milliseconds elapsed since this period was created
     */
    public long getDuration() {
        return SystemClock.elapsedRealtime() - start;
    }
}
