/*
 * Base for success-rate tips that also consult the WiFi calling test. It adds WIFI_CALLING to the
 * needed tests and supplies a lookup for the WifiCallingTest.Result report. hasWfcStackResult
 * tells whether that report carries a known ON or OFF state, so subclasses can decide whether to
 * trust it or fall back to another source.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public abstract class MessagingSuccessRateWifiCallingBaseCondition extends MessagingSuccessRateAlertTipCondition {

    /**
     * Returns null when the WIFI_CALLING entry or its report is missing.
     */
    public WifiCallingTest.Result getTestWifiCallingTestResults(Map<DiagnosticTest, TestResult> testResults) {
        TestResult wifiCallingTestResult = testResults.get(DiagnosticTest.WIFI_CALLING);
        if (wifiCallingTestResult == null) {
            return null;
        }
        return wifiCallingTestResult.getTestReportData(WifiCallingTest.Result.class);
    }

    /**
     * Requires a non-null result with a non-null state; callers check for null first. For example,
     * "off" gives true, while any state other than ON or OFF gives false.
     */
    public boolean hasWfcStackResult(WifiCallingTest.Result wfcTestResult) {
        return wfcTestResult.getState().equalsIgnoreCase(WifiCallingResult.WifiCallingState.ON.name())
                || wfcTestResult.getState().equalsIgnoreCase(WifiCallingResult.WifiCallingState.OFF.name());
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.COVERAGE_MESSAGING_SUCCESS_RATE_TEST, DiagnosticTest.WIFI_CALLING);
    }

}
