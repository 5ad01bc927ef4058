package com.valsaro.diagnostics.frameworks.tmocommons.debug;

import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Measures nested, per-thread intervals between {@link #startInterval(String)} and {@link #endInterval()}
 * calls and logs their durations.
 */
public final class DebugTimer
{
    /**
     * Per-thread stack of open intervals. An interval must be ended on the thread that started it,
     * and each thread keeps its own list.
     */
    private static final ThreadLocal<List<TimeInterval>> EVENTS = new ThreadLocal<List<TimeInterval>>()
    {
        @Override
        public List<TimeInterval> initialValue()
        {
            return new ArrayList<>();
        }
    };

    private DebugTimer()
    {
    }

    /**
     * Ends the most recently started interval on the current thread and logs its duration.
     *
     * @throws IllegalStateException if there is no matching {@link #startInterval(String)} call on the
     *                               current thread.
     */
    public static void endInterval()
    {
        List<TimeInterval> intervals = EVENTS.get();
        // An unbalanced end is logged and then thrown rather than ignored, so mismatched start/end
        // pairs show up.
        if (intervals.isEmpty())
        {
            final IllegalStateException ex = new IllegalStateException("endInterval() called without startInterval()");
            Timber.e(ex);
            throw ex;
        }

        // Last in, first out: after startInterval("A") and startInterval("B"), the first
        // endInterval() closes "B" and the second closes "A".
        TimeInterval interval = intervals.remove(intervals.size() - 1);
        Timber.d("ended " + interval.event + ", " + interval.systemClockPeriod.getDuration() + " ms");
    }

    /**
     * Starts a new interval on the current thread, to be ended by {@link #endInterval()}.
     *
     * @param event Generally, a class::method identifier (e.g., "Foo::bar" would represent
     *              something in the {@code bar} method of class {@code Foo}).
     */
    public static void startInterval(String event)
    {
        Timber.d("started %s", event);
        EVENTS.get().add(new TimeInterval(event));
    }

    public static final class TimeInterval
    {
        public final String event;
        /**
         * Created with the interval, so the measured period begins when startInterval adds it.
         */
        public final SystemClockPeriod systemClockPeriod = new SystemClockPeriod();

        public TimeInterval(String event)
        {
            this.event = event;
        }
    }
}
