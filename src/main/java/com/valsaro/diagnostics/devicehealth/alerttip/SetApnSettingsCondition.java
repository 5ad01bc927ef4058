/*
 * Shows a tip driven by the APN_SETTINGS test. It returns true only when the test status is
 * FAILURE, the current settings do not match the recommended ones, and at least one setting does
 * match. A missing entry or a missing report returns false.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.ApnSettingsTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Condition, which depends on {@link ApnSettingsTest}.
 */

public class SetApnSettingsCondition implements AlertTipCondition {
    @Override
    public boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config) {
        final TestResult apnSettingsTestResult = testResults.get(DiagnosticTest.APN_SETTINGS);
        // Without an APN_SETTINGS entry, the tip stays hidden.
        if (apnSettingsTestResult == null) {
            return false;
        }

        final ApnSettingsTest.Result apnSettingsResult = apnSettingsTestResult.getTestReportData(ApnSettingsTest.Result.class);
        // The report must exist before its match flags are read.
        if (apnSettingsResult == null) {
            return false;
        }

        // Example: FAILURE, not matching recommended, at least one matching gives true. If nothing
        // matches at all, or the status is not FAILURE, the result is false.
        return (apnSettingsTestResult.getStatus() == TestStatus.FAILURE &&
                !apnSettingsResult.isMatchesRecommended() &&
                apnSettingsResult.isAtLeastOneMatching());
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.APN_SETTINGS);
    }
}
