/*
 * Decides whether to show a Bluetooth alert tip from the BLUETOOTH entry of the test-result map,
 * overriding checkDisplayCondition inherited through TestResultAlertTipCondition. neededTests
 * names BLUETOOTH as its only needed test.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class TurnOffBluetoothCondition extends TestResultAlertTipCondition {
    @Override
    public boolean checkDisplayCondition(
            @NonNull Context context,
            Map<DiagnosticTest, TestResult> results,
            ApplicationCardsConfiguration config
    ) {
        TestResult result = results.get(DiagnosticTest.BLUETOOTH);
        // A missing result returns false before any report is looked up.
        if (result == null) {
            return false;
        }
        BluetoothTest.Result btTestReport = result.getTestReportData(BluetoothTest.Result.class);
        // All three must hold: a report exists, it says Bluetooth is on, and the overall test
        // status is FAILURE; an enabled radio whose test passed shows no tip. Putting the constant
        // first in equals means a null status gives false instead of an exception.
        return (btTestReport != null) && btTestReport.isEnabled() && TestStatus.FAILURE.equals(result.getStatus());
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.BLUETOOTH);
    }
}
