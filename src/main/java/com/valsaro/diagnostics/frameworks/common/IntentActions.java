/*
 * Groups public string constants used as action names or identifiers. The class holds only
 * constants, and its private constructor keeps it from being instantiated.
 */
package com.valsaro.diagnostics.frameworks.common;

public class IntentActions {
    /**
     * These values are namespaced dotted strings and must match exactly whatever sends or receives
     * them.
     */
    public static final String ACTION_IQTOGGLE_SERVER_POST =
            "com.carrieriq.tmobile.IQToggle.action.SERVER_POST";
    public static final String CALL_STATE_CHANGED = "diagandroid.phone.detailedCallState";
    public static final String PDP_CONTEXT_STATE_CHANGED = "diagandroid.data.PDPContextState";
    public static final String APP_STATE_CHANGED = "diagandroid.app.ApplicationState";

    /**
     * These are short single-word identifiers rather than dotted names, so lookups compare against
     * these exact words.
     */
    public static final String PERFORM_DIAGNOSTIC = "performDiagnostic";
    public static final String GENERATE_MEDIA_SESSION_REPORT = "startMediaSessionReport";
    public static final String STOP_MEDIA_SESSION_REPORT = "stopMediaSessionReport";
    public static final String TEST_COVERAGE_ON_DIAGNOSTIC = "testCoverageOnDiagnostic";
    public static final String FORCE_UPLOAD_POSTDATA_REPORTS = "forceUploadPostdataReports";

    /**
     * These are the page and option actions; a change here needs the matching change in every
     * sender and receiver.
     */
    public static final String ISSUE_ASSIST_AND_OFFERS =
            "com.carrieriq.tmobile.ISSUE_ASSIST_AND_OFFERS";
    public static final String ISSUE_ASSIST_SINGLE_PAGE =
            "com.carrieriq.tmobile.ISSUE_ASSIST";
    public static final String SPECIAL_OFFERS_SINGLE_PAGE =
            "com.carrieriq.tmobile.SPECIAL_OFFERS";
    public static final String ONLY_OPTED_OUT_OPTIONS =
            "com.carrieriq.tmobile.ONLY_OPTED_OUT_OPTIONS";
    public static final String SETTINGS_ONLY_OPTED_OUT_OPTIONS =
            "com.carrieriq.tmobile.SETTINGS_ONLY_OPTED_OUT_OPTIONS";
    public static final String OOBE = "com.metrics.tmobile.OOBE";
    public static final String GRANT_PERMISSION_PAGE =
            "com.carrieriq.tmobile.GRANT_PERMISSIONS";

    private IntentActions() {
    }
}
