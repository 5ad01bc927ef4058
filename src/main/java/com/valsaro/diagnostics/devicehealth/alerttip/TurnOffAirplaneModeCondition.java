/*
 * Decides whether to show an alert tip about airplane mode by reading the AIRPLANE_MODE entry from
 * the map of diagnostic test results and checking whether its report says the mode is enabled.
 * neededTests names that one test as its only dependency.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.AirplaneModeTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class TurnOffAirplaneModeCondition implements AlertTipCondition {
    @Override
    public boolean checkDisplayCondition(
        @NonNull Context context,
        Map<DiagnosticTest, TestResult> results,
        ApplicationCardsConfiguration config
    ) {
        TestResult result = results.get(DiagnosticTest.AIRPLANE_MODE);
        // When the map has no result for the test, no tip is shown.
        if (result == null) {
            return false;
        }
        // A null report also gives false, so the tip appears only when a report is present and
        // says airplane mode is on.
        AirplaneModeTest.Result apiResult = result.getTestReportData(AirplaneModeTest.Result.class);
        return apiResult != null && apiResult.isEnabled();
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.AIRPLANE_MODE);
    }
}
