/*
 * Adds a second gate on top of the call success rate checks: a WIFI_CALLING test result with
 * report data must exist. That result is passed to a three-argument check that subclasses
 * implement. hasWfcStackResult tells subclasses whether the stored state is a plain on or off, so
 * they can decide whether to trust it or fall back to live settings. neededTests grows the
 * parent's set to include WIFI_CALLING.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The base class for call success rate conditions that also depend on the Wi-Fi calling test result.
 */
public abstract class CallSuccessRateWifiCallingBaseCondition extends CallSuccessRateAlertTipCondition {

    /**
     * Final, so the Wi-Fi calling subclasses only implement the narrower overload below and cannot
     * skip the WIFI_CALLING lookup.
     */
    @Override
    public final boolean checkDisplayCondition(Context context, CallSuccessRateUtil.CallSuccessRateModel model,
            Map<DiagnosticTest, TestResult> testResultMap,
            ApplicationCardsConfiguration configuration) {

        // Without a stored Wi-Fi calling result the tip is suppressed, even if the success rate
        // figures would qualify.
        TestResult testResult = testResultMap.get(DiagnosticTest.WIFI_CALLING);
        if (testResult == null) {
            return false;
        }

        WifiCallingTest.Result wfcTestResult = testResult.getTestReportData(WifiCallingTest.Result.class);
        return wfcTestResult != null &&
                checkDisplayCondition(wfcTestResult, model, configuration);
    }

    /**
     * True only when the state string equals the lower-cased ON or OFF name, that is "on" or
     * "off". Any other state string, or a null result, gives false.
     */
    public boolean hasWfcStackResult(WifiCallingTest.Result wfcTestResult) {
        return (wfcTestResult != null &&
                (wfcTestResult.getState().equals(
                        WifiCallingResult.WifiCallingState.ON.name().toLowerCase()) ||
                        wfcTestResult.getState().equals(
                                WifiCallingResult.WifiCallingState.OFF.name().toLowerCase())
                ));
    }

    /**
     * Receives non-null Wi-Fi calling report data, because the caller checks it before calling.
     */
    public abstract boolean checkDisplayCondition(WifiCallingTest.Result wfcTestResult,
            CallSuccessRateUtil.CallSuccessRateModel model,
            ApplicationCardsConfiguration config);

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        // Copies the parent's tests into a new EnumSet and then adds WIFI_CALLING, so whatever the
        // parent declares is kept and not replaced.
        Set<DiagnosticTest> tests = super.neededTests();
        EnumSet<DiagnosticTest> enumSet = EnumSet.noneOf(DiagnosticTest.class);
        enumSet.addAll(tests);
        enumSet.add(DiagnosticTest.WIFI_CALLING);
        return enumSet;
    }
}
