/*
 * Shows a car mode alert tip when the device settings report, fetched through the inherited
 * getTestResults helper, has its Samsung car mode flag set.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceSettingsTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.Map;

public class TurnOffCarModeCondition extends DeviceSettingsCondition {
    @Override
    public boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> results, ApplicationCardsConfiguration config) {
        DeviceSettingsTest.Result testReport = getTestResults(results);
        // If getTestResults returns null, the condition is simply false instead of throwing.
        return (testReport != null) && testReport.isSamsungCarModeEnabled();
    }
}
