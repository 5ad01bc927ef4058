package com.dalsalio.TrustDefender.RL;

import android.os.SystemClock;

/**
 * Access to the platform for the profiling library: its clock.
 */
final class Platform {

    private Platform() {
    }

    static final class Clock {

        private Clock() {
        }

        /** Milliseconds since boot, unaffected by changes of the wall clock. */
        static long nowMillis() {
            return SystemClock.elapsedRealtime();
        }
    }
}
