package com.valsaro.diagnostics.frameworks.tmocommons.time;

/**
 * Source of the current wall-clock time for the diagnostics components; one shared instance.
 */
public class SystemTimeProvider {

    public static final SystemTimeProvider instance = new SystemTimeProvider();

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
