/*
 * Abstract base for tips that depend on the DEVICE_SETTINGS test. It fixes neededTests to that
 * single test and offers getTestResults to pull the DeviceSettingsTest.Result report out of the
 * map. The display decision itself is left to subclasses.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceSettingsTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Base class for Tip card conditions, which depends on device settings.
 */

public abstract class DeviceSettingsCondition implements AlertTipCondition {

    /**
     * Declared abstract again so that every subclass must supply its own decision.
     */
    @Override
    public abstract boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config);

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.DEVICE_SETTINGS);
    }

    /**
     * Returns null both when the map has no DEVICE_SETTINGS entry and when that entry has no
     * report, so callers must null-check the result.
     */
    @Nullable
    public DeviceSettingsTest.Result getTestResults(@NonNull Map<DiagnosticTest, TestResult> testResults) {
        final TestResult result = testResults.get(DiagnosticTest.DEVICE_SETTINGS);
        if (result == null) {
            return null;
        }
        return result.getTestReportData(DeviceSettingsTest.Result.class);
    }
}
