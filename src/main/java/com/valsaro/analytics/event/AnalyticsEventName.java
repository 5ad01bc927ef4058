package com.valsaro.analytics.event;

import java.util.Locale;

/**
 * Names of the analytics events the diagnostics SDK submits; each is sent as its constant name in
 * lower case.
 */
public enum AnalyticsEventName {
    APPLICATION_STOPPED,
    BACKGROUND_DIAGNOSTICS_PERFORMED,
    CUSTOMER_CARE_CALL,
    EXTENDED_TESTS_TIME,
    GET_CONFIGURATION_FAILED,
    ISSUE_ASSIST_ISSUE_DETECTED,
    ISSUE_ASSIST_REPORT_DELETED,
    ISSUE_ASSIST_REPORT_SENT,
    SINGLE_TEST_PERFORMED_FAILED,
    SINGLE_TEST_RESULT;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
