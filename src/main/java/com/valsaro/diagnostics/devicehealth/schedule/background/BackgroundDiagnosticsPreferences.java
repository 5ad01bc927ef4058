package com.valsaro.diagnostics.devicehealth.schedule.background;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.PreferencesType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BackgroundDiagnosticsPreferences extends DiagnosticPreferences {

    /**
     * The same key backs both getNextDiagnosticsTime and setNextDiagnosticsTime.
     */
    private static final String LAST_DIAGNOSTICS_TIME_IN_MILLIS = "last_diagnostics_time";
    /**
     * Returned when nothing has been stored, including after clear().
     */
    public static final long DEFAULT_NEXT_DIAGNOSTICS_TIME = 0L;

    @Inject
    public BackgroundDiagnosticsPreferences() {
        super(PreferencesType.BACKGROUND_SCHEDULER);
    }

    /**
     * Clearing up the timestamp for LAST_DIAGNOSTICS_TIME_IN_MILLIS.
     */
    @Override
    public void clear() {
        // Only this key is removed; anything else stored under this preferences type stays in
        // place.
        remove(LAST_DIAGNOSTICS_TIME_IN_MILLIS);
    }

    /**
     * Returns the timestamp of the next Background Diagnostics.
     *
     * @return the timestamp of the next Background Diagnostics
     */
    public long getNextDiagnosticsTime() {
        return getLong(LAST_DIAGNOSTICS_TIME_IN_MILLIS, DEFAULT_NEXT_DIAGNOSTICS_TIME);
    }

    /**
     * Sets the timestamp of the next Background Diagnostics.
     *
     * @param timeInMillis the given timestamp for storage
     */
    public void setNextDiagnosticsTime(long timeInMillis) {
        putLong(LAST_DIAGNOSTICS_TIME_IN_MILLIS, timeInMillis);
    }
}
