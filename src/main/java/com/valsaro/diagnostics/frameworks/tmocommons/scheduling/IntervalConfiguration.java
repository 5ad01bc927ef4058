package com.valsaro.diagnostics.frameworks.tmocommons.scheduling;

import android.text.format.DateUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;

import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Multipurpose class that can be used for taking care of what interval should be used for services to run.
 * <p>
 * It also handles the case where the maximum interval has been changed: when a new value is provided,
 * it is stored and the invoked state of the feature is reset.
 * </p>
 * Ability of forcefully marking a feature that uses an IntervalConfig as invoked is also available.
 */
public class IntervalConfiguration {

    /**
     * Every key is prefixed with featureName, so each feature keeps its own entries, e.g. "Sync"
     * uses "SyncInvoked", "SyncInterval" and "SyncMAX_INTERVAL_KEY".
     */
    private static final String INVOKED_KEY = "Invoked";
    private static final String INTERVAL_KEY = "Interval";
    private static final String MAX_INTERVAL_KEY = "MAX_INTERVAL_KEY";

    private final String featureName;
    private long defaultMaxInterval;

    /**
     * Sentinel meaning no random interval has been stored yet for this feature.
     */
    private static final long NOT_EXIST = -1;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    private IntervalConfiguration(String featureName, long defaultConfigInterval) {
        // Injection runs first so diagnosticPreferences is set before any method reads or writes
        // preferences.
        Injection.instance().getComponent().inject(this);

        this.featureName = featureName;
        this.defaultMaxInterval = defaultConfigInterval;
    }

    /**
     * Creator of how the Interval will be calculated
     *
     * @param featureName              actual feature or service that uses the IntervalConfig
     * @param defaultConfigMaxInterval maximum time frame to base the random interval on
     * @return the newly created IntervalConfig
     */
    public static IntervalConfiguration create(String featureName, long defaultConfigMaxInterval) {
        return new IntervalConfiguration(featureName, defaultConfigMaxInterval);
    }

    private long generateRandomIntervalTime(long maxInterval) {
        // nextDouble is in [0, 1), so the result lies in [0, maxInterval) and is truncated, e.g.
        // 0.25 * 3600000 = 900000 ms.
        long generatedTime = (long) (new Random().nextDouble() * maxInterval);
        diagnosticPreferences.store(featureName + INTERVAL_KEY, generatedTime);
        return generatedTime;
    }

    private long getFeatureIntervalTime() {
        return diagnosticPreferences.fetch(featureName + INTERVAL_KEY, NOT_EXIST);
    }

    private long getFeatureMaxInterval() {
        return diagnosticPreferences.fetch(featureName + MAX_INTERVAL_KEY, defaultMaxInterval);
    }

    /**
     * Marks the given feature as invoked.
     *
     * @param featureName the name of the feature to forcefully invoke
     */
    public static void invokeFeature(String featureName) {
        // A max interval of 0 is enough here, because marking as invoked reads only stored values.
        create(featureName, 0).invokeFeature();
    }

    /**
     * If the feature was not invoked yet, a new random interval up to the maximum interval is generated
     * and stored; otherwise the maximum interval is returned.
     *
     * @return the time frame that the feature will wake up
     */
    public long getInterval() {
        // The stored max interval falls back to defaultMaxInterval when none was saved; only a
        // negative value throws.
        long lastInterval = getFeatureMaxInterval();

        if (lastInterval < 0) {
            throw new IllegalStateException("defaultMaxInterval must be greater than 0");
        }

        Timber.i("Saved interval    : " + DateTimeUtils.getHumanReadableTime(lastInterval) + ", for " + featureName);
        Timber.i("New interval      : " + DateTimeUtils.getHumanReadableTime(defaultMaxInterval) + ", for " + featureName);
        long combinedInterval;
        // Until the feature is invoked, every call draws and stores a new random interval; once
        // invoked, the full max interval is returned.
        if (!wasFeatureInvoked()) {
            Timber.i("Max interval changed. New random interval is generated, for " + featureName);
            combinedInterval = generateRandomIntervalTime(defaultMaxInterval);
        } else {
            Timber.i("Max interval is the same. Random interval is not changed, for " + featureName);
            combinedInterval = defaultMaxInterval;
        }
        Timber.i("Combined config random interval: ~" + DateUtils.formatElapsedTime(combinedInterval / 1000) + " (" + combinedInterval + "ms), for " + featureName);

        return combinedInterval;
    }

    public boolean isNewMaxInterval(long defaultConfigMaxInterval) {
        return getFeatureMaxInterval() != defaultConfigMaxInterval;
    }

    /**
     * The provided value is compared to the currently stored value; if they don't match, the new value is saved
     * and the invoked state of the feature is cleared.
     *
     * @param defaultConfigMaxInterval the time provided from a config that is used in the getInterval method
     * @return true if defaultMaxInterval was changed otherwise false
     */
    public boolean onNewIntervalProvided(long defaultConfigMaxInterval) {
        Timber.i("---> is there a Time Change in Config ???? " + isNewMaxInterval(defaultConfigMaxInterval));
        if (isNewMaxInterval(defaultConfigMaxInterval)) {
            defaultMaxInterval = defaultConfigMaxInterval;
            diagnosticPreferences.store(featureName + MAX_INTERVAL_KEY, defaultConfigMaxInterval);
            // Clearing the invoked flag makes the next getInterval draw a fresh random interval
            // for the new maximum.
            diagnosticPreferences.remove(featureName + INVOKED_KEY);

            return true;
        }

        return false;
    }

    public boolean wasFeatureInvoked() {
        return diagnosticPreferences.fetch(featureName + INVOKED_KEY, false);
    }

    public void invokeFeature() {
        String invokedKey = featureName + INVOKED_KEY;
        // The feature can be marked invoked only after getInterval has stored a random interval at
        // least once. Once set, the flag is not written again.
        if (!wasFeatureInvoked() && getFeatureIntervalTime() != NOT_EXIST) {
            Timber.i(String.format("--->Feature %s was marked as invoked", featureName));
            diagnosticPreferences.store(invokedKey, true);
        }
    }
}
