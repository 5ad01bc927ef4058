/*
 * Shows a TalkBack alert tip when the DEVICE_SETTINGS test report says TalkBack mode is on. Unlike
 * the car mode and developer mode conditions, it implements AlertTipCondition directly and reads
 * the DEVICE_SETTINGS entry itself instead of going through a shared helper.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceSettingsTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class TurnOffTalkBackModeCondition implements AlertTipCondition {
    @Override
    public boolean checkDisplayCondition(
            @NonNull Context context,
            Map<DiagnosticTest, TestResult> results,
            ApplicationCardsConfiguration config
    ) {
        TestResult result = results.get(DiagnosticTest.DEVICE_SETTINGS);
        // No result for DEVICE_SETTINGS means no tip.
        if (result == null) {
            return false;
        }
        DeviceSettingsTest.Result deviceSettingsTestReport = result.getTestReportData(DeviceSettingsTest.Result.class);
        // A null report also gives false, so only a present report with TalkBack on shows the tip.
        return deviceSettingsTestReport != null && deviceSettingsTestReport.isTalkBackModeEnabled();

    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        // DEVICE_SETTINGS is the only test this check depends on.
        return EnumSet.of(DiagnosticTest.DEVICE_SETTINGS);
    }
}
