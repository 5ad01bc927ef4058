/*
 * Keeps the diagnostics core settings and timestamps in the CORE preferences store, using the
 * getLong, putLong, getBoolean and remove helpers of DiagnosticPreferences. Unset timestamps read
 * as 0, the validity period defaults to ten minutes, and the feature flag defaults to enabled.
 * Report-sent times are stored per action by appending the action string to a key prefix.
 * ensureSavedTimestampsAreValid drops stored times that lie in the future, and
 * setDiagnosticsEnabled publishes a FeatureToggledEvent only when the value actually changes.
 */
package com.valsaro.diagnostics.devicehealth.app;

import com.valsaro.diagnostics.devicehealth.event.FeatureToggledEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A single shared instance is built by the injectable no-argument constructor.
 */
@Singleton
public final class CorePreferences extends DiagnosticPreferences {
    /**
     * This is 10 × 60 × 1000 = 600000 ms, returned by getDiagnosticsValidityPeriod until a value
     * is stored.
     */
    private static final long DEFAULT_DIAGNOSTICS_VALIDITY_PERIOD = TimeUnit.MINUTES.toMillis(10);
    private static final String CONFIGURATION_TIMESTAMP_KEY = "configuration_timestamp";
    private static final String DIAGNOSTICS_FEATURE_ENABLED = "diagnostics_enabled";
    private static final String DIAGNOSTICS_VALIDITY_PERIOD = "diagnostics_validity_period";
    /**
     * The action string is appended to this prefix; for example, action "sync" gives the key
     * last_background_diagnostic_report_sent_time_sync.
     */
    private static final String LAST_BACKGROUND_DIAGNOSTIC_REPORT_SENT_TIME_PREFIX = "last_background_diagnostic_report_sent_time_";
    private static final String LAST_BACKGROUND_DIAGNOSTIC_TIME = "last_background_diagnostic_time";
    private static final String LAST_DIAGNOSTIC_REPORT_SENT_TIME_PREFIX = "last_diagnostic_report_sent_time_";
    private static final String LAST_DIAGNOSTIC_TIME = "last_diagnostic_time";
    private static final String LAST_SUGGESTION_TIME = "last_suggestion";

    @Inject
    public CorePreferences() {
        super(PreferencesType.CORE);
    }

    /**
     * Removes the last suggestion, last diagnostic and configuration timestamps when they are
     * later than now, for example after the clock was set back. Removed keys read as 0 again. The
     * background and per-action report times are not checked here.
     */
    public void ensureSavedTimestampsAreValid() {
        // One clock reading is used for all three comparisons.
        long currentTime = System.currentTimeMillis();
        if (getLastSuggestionTime() > currentTime) {
            Timber.i("clear last suggestion time");
            remove(LAST_SUGGESTION_TIME);
        }
        if (getLastDiagnosticTime() > currentTime) {
            Timber.i("clear last diagnostics time");
            remove(LAST_DIAGNOSTIC_TIME);
        }
        if (getConfigurationTimestamp() > currentTime) {
            Timber.i("clear last configuration download time");
            remove(CONFIGURATION_TIMESTAMP_KEY);
        }
    }

    public long getConfigurationTimestamp() {
        // Reads 0 until a timestamp has been stored.
        return getLong(CONFIGURATION_TIMESTAMP_KEY, 0);
    }

    public long getDiagnosticsValidityPeriod() {
        return getLong(DIAGNOSTICS_VALIDITY_PERIOD, DEFAULT_DIAGNOSTICS_VALIDITY_PERIOD);
    }

    /**
     * The key is the prefix plus the action, so each action keeps its own time, and an unknown
     * action reads 0.
     */
    public long getLastBackgroundDiagnosticReportSentTime(String action) {
        return getLong(LAST_BACKGROUND_DIAGNOSTIC_REPORT_SENT_TIME_PREFIX + action, 0);
    }

    public long getLastBackgroundDiagnosticTime() {
        return getLong(LAST_BACKGROUND_DIAGNOSTIC_TIME, 0);
    }

    public long getLastDiagnosticReportSentTime(String action) {
        return getLong(LAST_DIAGNOSTIC_REPORT_SENT_TIME_PREFIX + action, 0);
    }

    public long getLastDiagnosticTime() {
        return getLong(LAST_DIAGNOSTIC_TIME, 0);
    }

    public long getLastSuggestionTime() {
        return getLong(LAST_SUGGESTION_TIME, 0);
    }

    public boolean isDiagnosticsEnabled() {
        // Defaults to true, so the feature counts as enabled until false is stored.
        return getBoolean(DIAGNOSTICS_FEATURE_ENABLED, true);
    }

    public void setConfigurationTimestamp(long timestamp) {
        putLong(CONFIGURATION_TIMESTAMP_KEY, timestamp);
    }

    public void setDiagnosticsEnabled(boolean enabled) {
        // The write and the event happen only when the value differs. For example, with nothing
        // stored, calling with true does nothing, while calling with false stores false and posts
        // FeatureToggledEvent(false).
        if (isDiagnosticsEnabled() != enabled) {
            putBoolean(DIAGNOSTICS_FEATURE_ENABLED, enabled);
            new FeatureToggledEvent(enabled).submit();
        }
    }

    /**
     * No range check is made; any long is stored as given.
     */
    public void setDiagnosticsValidityPeriod(long value) {
        putLong(DIAGNOSTICS_VALIDITY_PERIOD, value);
    }

    public void setLastBackgroundDiagnosticReportSentTime(String action, long lastDiagnosticReportSentTime) {
        putLong(LAST_BACKGROUND_DIAGNOSTIC_REPORT_SENT_TIME_PREFIX + action, lastDiagnosticReportSentTime);
    }

    public void setLastBackgroundDiagnosticTime(long time) {
        putLong(LAST_BACKGROUND_DIAGNOSTIC_TIME, time);
    }

    public void setLastDiagnosticReportSentTime(String action, long lastDiagnosticReportSentTime) {
        putLong(LAST_DIAGNOSTIC_REPORT_SENT_TIME_PREFIX + action, lastDiagnosticReportSentTime);
    }

    public void setLastDiagnosticTime(long time) {
        putLong(LAST_DIAGNOSTIC_TIME, time);
    }

    public void setLastSuggestionTime(long time) {
        putLong(LAST_SUGGESTION_TIME, time);
    }
}
