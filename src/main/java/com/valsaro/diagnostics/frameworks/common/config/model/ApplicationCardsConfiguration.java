/*
 * Holds the tuning values for the application-cards feature: memory, Wi-Fi calling, cell spot and
 * CSR tip thresholds, store locator radii and search URL, survey timing, refresh-gesture limits
 * and alert polling intervals. A usable copy comes from calling newInstance on any instance. That
 * method asks ConfigurationStorage for this class and, if the lookup throws
 * CombinedConfigurationException, logs it and builds a copy from the DEFAULT_ constants instead.
 * validate applies range checks through the inherited checkValid and stops at the first failing
 * value. Within this class the fields are written only by newInstanceWithDefaultValues and read
 * through getters, one of which inverts its field.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;

import timber.log.Timber;

/**
 * Binds the class to the application-cards entry of the combined configuration; the annotation is
 * kept at runtime, so it can be read by reflection.
 */
@CombinedConfigurationObject(feature = "application-cards")
@ProtocolData
public class ApplicationCardsConfiguration extends BaseConfiguration {

    /**
     * Fallbacks for every field except storeLocatorSearchUrl, which has no constant and comes from
     * the caller instead; the defaults with plain numeric checks pass validate, e.g. radii 25 and
     * 50 are above 0 and 0.5f is not below 0.
     */
    private static final int DEFAULT_MEMORY_CARD_PERCENT_USED_THRESHOLD = 90;
    private static final int DEFAULT_RADIUS_FOR_FIRST_SEARCH = 25;
    private static final int DEFAULT_RADIUS_FOR_SECOND_SEARCH = 50;
    private static final boolean DEFAULT_SHOW_SHARE_COVERAGE = true;
    private static final boolean DEFAULT_APPTENTIVE_KILL_SWITCH = false;
    private static final int DEFAULT_WIFI_CALLING_OFF_TIP_THRESHOLD = 3;
    private static final int DEFAULT_WIFI_CALLING_ON_TIP_THRESHOLD = 3;
    private static final int DEFAULT_CELL_SPOT_TIP_THRESHOLD = 70;
    private static final float DEFAULT_NETWORK_USAGE_MB_THRESHOLD = 0.5f;
    private static final int DEFAULT_CSR_TIP_THRESHOLD_FOR_PERSONAL_CELL = 70;
    private static final int DEFAULT_CSR_TIP_THRESHOLD_FOR_REMOVE_CASE = 70;
    private static final int DEFAULT_CSR_TIP_THRESHOLD_FOR_DROPPED_WIFI_CALLS = 3;
    private static final int DEFAULT_CSR_TIP_THRESHOLD_FOR_DROPPED_RADIO_CALLS = 3;
    private static final int DEFAULT_PERSONAL_CELL_SPOT_MBPS_THRESHOLD = 70;
    private static final int DEFAULT_SURVEY_DAYS_PASSED_INITIAL_LAUNCH = 5;
    private static final int DEFAULT_SURVEY_DAYS_PASSED_NEXT_LAUNCH = 45;
    private static final int DEFAULT_SURVEY_EXIT_COUNT = 3;
    private static final int DEFAULT_REFRESH_GESTURE_SPAN_SECONDS = 60;
    private static final int DEFAULT_REFRESH_GESTURE_ALLOWED_NUMBER_OF_REFRESHES = 5;
    private static final int DEFAULT_ALERTS_CHECK_LONG_POLL_HOURS = 24;
    private static final int DEFAULT_ALERTS_CHECK_POLL_DELAY_MINUTES = 30;

    /**
     * No field has an initializer, so a bare new ApplicationCardsConfiguration() holds 0, 0f,
     * false and null, and would fail validate at the first radius check.
     */
    private int memoryCardPercentUsedThreshold;
    private int storeLocatorSearch1MilesRadius;
    private int storeLocatorSearch2MilesRadius;
    private boolean showShareCoverage;
    private boolean apptentiveKillSwitch;
    private int wifiCallingOffTipThreshold;
    private int wifiCallingOnTipThreshold;
    private int cellSpotTipThreshold;
    /**
     * Megabytes as a float, the only fractional threshold, so validate compares it with
     * Float.compare.
     */
    private float networkUsageMBThreshold;
    private int CSRTipThresholdForPersonalCell;
    private int CSRTipThresholdForRemoveCase;
    private int CSRTipThresholdForDroppedWifiCalls;
    private int CSRTipThresholdForDroppedRadioCalls;
    /**
     * The field name itself starts with get, hence the getter name
     * getGetPersonalCellSpotMBpsThreshold.
     */
    private int getPersonalCellSpotMBpsThreshold;
    private int surveyExitCount;
    private int surveyDaysPassedInitialLaunch;
    private int surveyDaysPassedNextLaunch;
    private int refreshGestureSpanSeconds;
    private int refreshGestureAllowedNumberOfRefreshes;
    /**
     * The only reference-typed field; validate does not check it, and the fallback path in
     * newInstance sets it to an empty string.
     */
    private String storeLocatorSearchUrl;
    private int alertsCheckLongPollHours;
    private int alertsCheckPollDelayMinutes;

    /**
     * Builds a separate object and leaves the receiver untouched; each field takes its DEFAULT_
     * constant except the search URL, which takes the argument.
     */
    @NonNull
    private ApplicationCardsConfiguration newInstanceWithDefaultValues(@NonNull String defaultGoogleStoreSearchApiUrl) {
        ApplicationCardsConfiguration configuration = new ApplicationCardsConfiguration();
        configuration.memoryCardPercentUsedThreshold = DEFAULT_MEMORY_CARD_PERCENT_USED_THRESHOLD;
        configuration.storeLocatorSearch1MilesRadius = DEFAULT_RADIUS_FOR_FIRST_SEARCH;
        configuration.storeLocatorSearch2MilesRadius = DEFAULT_RADIUS_FOR_SECOND_SEARCH;
        configuration.showShareCoverage = DEFAULT_SHOW_SHARE_COVERAGE;
        configuration.apptentiveKillSwitch = DEFAULT_APPTENTIVE_KILL_SWITCH;
        configuration.wifiCallingOffTipThreshold = DEFAULT_WIFI_CALLING_OFF_TIP_THRESHOLD;
        configuration.wifiCallingOnTipThreshold = DEFAULT_WIFI_CALLING_ON_TIP_THRESHOLD;
        configuration.cellSpotTipThreshold = DEFAULT_CELL_SPOT_TIP_THRESHOLD;
        configuration.networkUsageMBThreshold = DEFAULT_NETWORK_USAGE_MB_THRESHOLD;
        configuration.CSRTipThresholdForPersonalCell = DEFAULT_CSR_TIP_THRESHOLD_FOR_PERSONAL_CELL;
        configuration.CSRTipThresholdForRemoveCase = DEFAULT_CSR_TIP_THRESHOLD_FOR_REMOVE_CASE;
        configuration.CSRTipThresholdForDroppedWifiCalls = DEFAULT_CSR_TIP_THRESHOLD_FOR_DROPPED_WIFI_CALLS;
        configuration.CSRTipThresholdForDroppedRadioCalls = DEFAULT_CSR_TIP_THRESHOLD_FOR_DROPPED_RADIO_CALLS;
        configuration.getPersonalCellSpotMBpsThreshold = DEFAULT_PERSONAL_CELL_SPOT_MBPS_THRESHOLD;
        configuration.surveyExitCount = DEFAULT_SURVEY_EXIT_COUNT;
        configuration.surveyDaysPassedInitialLaunch = DEFAULT_SURVEY_DAYS_PASSED_INITIAL_LAUNCH;
        configuration.surveyDaysPassedNextLaunch = DEFAULT_SURVEY_DAYS_PASSED_NEXT_LAUNCH;
        configuration.refreshGestureSpanSeconds = DEFAULT_REFRESH_GESTURE_SPAN_SECONDS;
        configuration.refreshGestureAllowedNumberOfRefreshes = DEFAULT_REFRESH_GESTURE_ALLOWED_NUMBER_OF_REFRESHES;
        configuration.storeLocatorSearchUrl = defaultGoogleStoreSearchApiUrl;
        configuration.alertsCheckLongPollHours = DEFAULT_ALERTS_CHECK_LONG_POLL_HOURS;
        configuration.alertsCheckPollDelayMinutes = DEFAULT_ALERTS_CHECK_POLL_DELAY_MINUTES;
        return configuration;
    }

    /**
     * Ignores this object's own fields and returns a different instance: the stored configuration
     * for this class when the lookup succeeds, otherwise a default-filled one. Only
     * CombinedConfigurationException is caught, so any other exception from the storage reaches
     * the caller.
     */
    @NonNull
    public ApplicationCardsConfiguration newInstance() {
        // A fresh storage object per call; nothing from this instance is passed to it.
        ConfigurationStorage storage = new ConfigurationStorage();
        try {
            return storage.getConfiguration(ApplicationCardsConfiguration.class);
        } catch (CombinedConfigurationException e) {
            // The failure is logged and swallowed, so the caller gets an object either way and
            // cannot tell from the return which path produced it.
            Timber.e(e);
            // On this path getStoreLocatorSearchUrl returns an empty string.
            return newInstanceWithDefaultValues("");
        }
    }

    /**
     * Checks run in the order written and checkValid throws on the first false condition, so the
     * message names only the first bad value; e.g. radius 0 together with alert hours 0 reports
     * the radius. Survey values, the search URL and both booleans are not checked.
     */
    @Override
    public void validate() throws InvalidConfigurationException {
        // Radii must be strictly positive, so 0 is rejected.
        checkValid(storeLocatorSearch1MilesRadius > 0, "storeLocatorSearch1MilesRadius must be greater than 0, got %d", storeLocatorSearch1MilesRadius);
        checkValid(storeLocatorSearch2MilesRadius > 0, "storeLocatorSearch2MilesRadius must be greater than 0, got %d", storeLocatorSearch2MilesRadius);
        // Percent-style thresholds are judged by PercentageUtils.isValidPercentValue rather than
        // by an inline comparison.
        checkValid(PercentageUtils.isValidPercentValue(memoryCardPercentUsedThreshold), "Memory card percent used threshold must be in <0, 100> range, got %d", memoryCardPercentUsedThreshold);
        checkValid(PercentageUtils.isValidPercentValue(cellSpotTipThreshold), "Cell spot tip threshold must be in <0, 100> range, got %d", cellSpotTipThreshold);
        // Tip counts and dropped-call thresholds accept 0, unlike the radii and the refresh and
        // alert values.
        checkValid(wifiCallingOffTipThreshold >= 0, "Wifi calling off tip threshold must be greater or equal 0, got %d", wifiCallingOffTipThreshold);
        checkValid(wifiCallingOnTipThreshold >= 0, "Wifi calling on tip threshold must be greater or equal 0, got %d", wifiCallingOnTipThreshold);
        // Float.compare orders -0.0f below 0f, so -0.0f fails while 0f and the 0.5f default pass;
        // the message uses %f because the value is a float.
        checkValid(Float.compare(networkUsageMBThreshold, 0f) >= 0, "Network usage MB threshold must be greater or equal 0, got %f", networkUsageMBThreshold);
        checkValid(PercentageUtils.isValidPercentValue(CSRTipThresholdForPersonalCell), "CSR tip threshold for personal cell must be in <0, 100> range, got %d", CSRTipThresholdForPersonalCell);
        checkValid(PercentageUtils.isValidPercentValue(CSRTipThresholdForRemoveCase), "CSR tip threshold for remove case must be in <0, 100> range, got %d", CSRTipThresholdForRemoveCase);
        checkValid(CSRTipThresholdForDroppedWifiCalls >= 0, "CSR tip threshold for dropped wifi calls must be greater or equal 0, got %d", CSRTipThresholdForDroppedWifiCalls);
        checkValid(CSRTipThresholdForDroppedRadioCalls >= 0, "CSR tip threshold for dropped radio calls must be greater or equal 0, got %d", CSRTipThresholdForDroppedRadioCalls);
        checkValid(getPersonalCellSpotMBpsThreshold >= 0, "Personal cell spot mbps threshold must be greater or equal 0, got %d", getPersonalCellSpotMBpsThreshold);
        // Both refresh-gesture values must be at least 1; the defaults, 60 seconds and 5
        // refreshes, pass.
        checkValid(refreshGestureSpanSeconds > 0, "refreshGestureSpanSeconds value must be greater than 0, got %d", refreshGestureSpanSeconds);
        checkValid(refreshGestureAllowedNumberOfRefreshes > 0, "refreshGestureAllowedNumberOfRefreshes value must be greater than 0, got %d", refreshGestureAllowedNumberOfRefreshes);
        // Poll intervals must be at least 1 hour and 1 minute; the defaults 24 and 30 pass.
        checkValid(alertsCheckLongPollHours > 0, "alertsCheckLongPollHours value must be grater than 0, got %d", alertsCheckLongPollHours);
        checkValid(alertsCheckPollDelayMinutes > 0, "alertsCheckPollDelayMinutes value must be grater than 0, got %d", alertsCheckPollDelayMinutes);
    }

    public int getMemoryCardPercentUsedThreshold() {
        return memoryCardPercentUsedThreshold;
    }

    public int getStoreLocatorSearch1MilesRadius() {
        return storeLocatorSearch1MilesRadius;
    }

    public int getStoreLocatorSearch2MilesRadius() {
        return storeLocatorSearch2MilesRadius;
    }

    public boolean isShareCoverageEnabled() {
        return showShareCoverage;
    }

    /**
     * Inverts the stored kill switch, so a true switch makes this return false and the default
     * false makes it return true.
     */
    public boolean isApptentiveEnabled() {
        return !apptentiveKillSwitch;
    }

    public int getWifiCallingOffTipThreshold() {
        return wifiCallingOffTipThreshold;
    }

    public int getWifiCallingOnTipThreshold() {
        return wifiCallingOnTipThreshold;
    }

    public int getCellSpotTipThreshold() {
        return cellSpotTipThreshold;
    }

    public float getNetworkUsageMBThreshold() {
        return networkUsageMBThreshold;
    }

    public int getCsrTipThresholdForPersonalCell() {
        return CSRTipThresholdForPersonalCell;
    }

    public int getCsrTipThresholdForRemoveCase() {
        return CSRTipThresholdForRemoveCase;
    }

    public int getCsrTipThresholdForDroppedWifiCalls() {
        return CSRTipThresholdForDroppedWifiCalls;
    }

    public int getCsrTipThresholdForDroppedRadioCalls() {
        return CSRTipThresholdForDroppedRadioCalls;
    }

    public int getGetPersonalCellSpotMBpsThreshold() {
        return getPersonalCellSpotMBpsThreshold;
    }

    public int getSurveyExitCount() {
        return surveyExitCount;
    }

    /**
     * Each survey getter returns its own field unchanged; none of the three survey values is
     * range-checked by validate.
     */
    public int getSurveyDaysPassedNextLaunch() {
        return surveyDaysPassedNextLaunch;
    }

    public int getSurveyDaysPassedInitialLaunch() {
        return surveyDaysPassedInitialLaunch;
    }

    public int getRefreshGestureSpanSeconds() {
        return refreshGestureSpanSeconds;
    }

    public int getRefreshGestureAllowedNumberOfRefreshes() {
        return refreshGestureAllowedNumberOfRefreshes;
    }

    public String getStoreLocatorSearchUrl() {
        return storeLocatorSearchUrl;
    }

    public int getAlertsCheckLongPollHours() {
        return alertsCheckLongPollHours;
    }

    public int getAlertsCheckPollDelayMinutes() {
        return alertsCheckPollDelayMinutes;
    }
}
