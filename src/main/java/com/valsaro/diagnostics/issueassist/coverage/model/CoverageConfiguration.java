/*
 * Holds the switches for the "ia-coverage" feature: six flags, each stored as "disabled", plus a
 * nested CoverageTriggers object mapped to the JSON key "triggers". Each public is...Enabled
 * getter returns the negation of its stored flag, so a flag left false reads as enabled. Code
 * creates instances only through the private constructors. The shared EMPTY_CONFIGURATION is built
 * with every flag false and the default triggers.
 */
package com.valsaro.diagnostics.issueassist.coverage.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

@CombinedConfigurationObject(feature = "ia-coverage")
@ProtocolData
public final class CoverageConfiguration extends BaseConfiguration {

    /**
     * Built by the no-argument constructor, so every is...Enabled getter returns true and
     * getCoverageTriggers returns CoverageTriggers.DEFAULT_CONFIGURATION.
     */
    public static final CoverageConfiguration EMPTY_CONFIGURATION = new CoverageConfiguration();

    /**
     * Are voice calls disabled?
     */
    private final boolean voiceCallsDisabled;

    /**
     * Are data sessions disabled?
     */
    private final boolean dataSessionsDisabled;

    /**
     * Are screen events disabled?
     */
    private final boolean screenEventsDisabled;

    /**
     * Is the diagnostic disabled?
     */
    private final boolean diagnosticDisabled;

    /**
     * Is WebView loading of account information disabled?
     */
    private final boolean webViewLoadingAccountInfoDisabled;

    /**
     * Is WebView loading of notifications disabled?
     */
    private final boolean webViewLoadingNotificationsDisabled;

    /**
     * Only this field carries a Gson name; unlike the six flags it is not final.
     */
    @SerializedName("triggers")
    private CoverageTriggers coverageTriggers;

    /**
     * Passes false for all six flags, which the getters read as "enabled", along with the shared
     * default triggers.
     */
    private CoverageConfiguration() {
        this(/*voiceCallsDisabled=*/ false,
            /*dataSessionsDisabled=*/ false,
            /*screenEventsDisabled=*/ false,
            /*diagnosticDisabled=*/ false,
            /*webViewLoadingAccountInfoDisabled*/ false,
            /*webViewLoadingNotificationsDisabled*/ false,
            CoverageTriggers.DEFAULT_CONFIGURATION);
    }

    public CoverageTriggers getCoverageTriggers() {
        return coverageTriggers;
    }

    /**
     * Each getter like this one negates its stored flag: dataSessionsDisabled = false gives true
     * here.
     */
    public boolean isDataSessionTriggerEnabled() {
        return !dataSessionsDisabled;
    }

    public boolean isDiagnosticEnabled() {
        return !diagnosticDisabled;
    }

    public boolean isScreenEventTriggerEnabled() {
        return !screenEventsDisabled;
    }

    public boolean isVoiceCallTriggerEnabled() {
        return !voiceCallsDisabled;
    }

    public boolean isWebViewLoadingAccountInfoEnabled() {
        return !webViewLoadingAccountInfoDisabled;
    }

    public boolean isWebViewLoadingNotificationsEnabled() {
        return !webViewLoadingNotificationsDisabled;
    }

    /**
     * Stores every argument as given; coverageTriggers is not checked for null.
     */
    private CoverageConfiguration(boolean voiceCallsDisabled,
                                  boolean dataSessionsDisabled,
                                  boolean screenEventsDisabled,
                                  boolean diagnosticDisabled,
                                  boolean webViewLoadingAccountInfoDisabled,
                                  boolean webViewLoadingNotificationsDisabled,
                                  CoverageTriggers coverageTriggers) {
        this.voiceCallsDisabled = voiceCallsDisabled;
        this.dataSessionsDisabled = dataSessionsDisabled;
        this.screenEventsDisabled = screenEventsDisabled;
        this.diagnosticDisabled = diagnosticDisabled;
        this.webViewLoadingAccountInfoDisabled = webViewLoadingAccountInfoDisabled;
        this.webViewLoadingNotificationsDisabled = webViewLoadingNotificationsDisabled;
        this.coverageTriggers = coverageTriggers;
    }

}
