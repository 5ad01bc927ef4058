/*
 * Decides whether the WiFi calling preference tip is shown. It reads the WIFI_CALLING entry from
 * the result map and takes its WifiCallingTest.Result report. It returns true only when the
 * reported state is ON or OFF and the preference is "WiFi Only", both compared ignoring case.
 * neededTests names WIFI_CALLING as the single input.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Shows alert tip if Wifi Calling has a known state and its preference is set to WiFi Only.
 */

public class ChangeWifiCallingPrefsCondition implements AlertTipCondition {
    public static final String PREFERENCE_WIFI_ONLY = "WiFi Only";

    /**
     * Both arguments must be non-null because equalsIgnoreCase is called on each. For example,
     * state "on" with pref "wifi only" gives true, while any state other than ON or OFF gives
     * false whatever the preference.
     */
    private boolean hasWifiCallingKnownStateAndPreference(String state, String pref) {
        final boolean isWifiCallingHasKnownState = state.equalsIgnoreCase(WifiCallingResult.WifiCallingState.ON.name())
                || state.equalsIgnoreCase(WifiCallingResult.WifiCallingState.OFF.name());
        final boolean isWifiOnlyPreference = pref.equalsIgnoreCase(PREFERENCE_WIFI_ONLY);

        return isWifiCallingHasKnownState && isWifiOnlyPreference;
    }
    @Override
    public boolean checkDisplayCondition(Context currentContext, Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration config) {
        // A missing entry, meaning the test produced no result, hides the tip.
        final TestResult result = testResultMap.get(DiagnosticTest.WIFI_CALLING);
        if (result == null) {
            return false;
        }
        final WifiCallingTest.Result wifiCallingTestResult = result.getTestReportData(WifiCallingTest.Result.class);
        // A null report also hides the tip; the state and preference are read only after that
        // check.
        return ((wifiCallingTestResult != null) && hasWifiCallingKnownStateAndPreference(wifiCallingTestResult.getState(), wifiCallingTestResult.getPreference()));
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.WIFI_CALLING);
    }
}
