package com.valsaro.analytics.event;

import java.util.Locale;

/**
 * Parameter keys of the analytics events; each key is its constant name in lower case.
 */
public enum AnalyticsEventParameter {
    COUNTER,
    DURATION_MS,
    FAIL_STACKTRACE,
    ISSUE_TYPE,
    PACKAGE,
    REASON,
    TEST_NAME,
    TEST_RESULT,
    UUID;

    public String getParameter() {
        return name().toLowerCase(Locale.US);
    }
}
