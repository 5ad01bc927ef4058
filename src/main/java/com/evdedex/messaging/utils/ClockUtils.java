/*
 * Keeps one process-wide clock offset and adds it to millisecond timestamps. A null offset counts
 * as zero.
 */
package com.evdedex.messaging.utils;

public class ClockUtils {

    public static Long clockDiff;

    public static long getSyncedTimestamp() {
        long rc = System.currentTimeMillis();
        return addDiffToTimestamp(rc);
    }

    public static long addDiffToTimestamp(long timeStamp) {
        // With clockDiff 500, a timestamp of 1000 becomes 1500. Before any set, it stays 1000.
        return timeStamp + (clockDiff == null ? 0 : clockDiff);
    }

    public static void setClockDiff(long clockDiff) {
        ClockUtils.clockDiff = clockDiff;
    }

}
