/*
 * Declares OS_VERSION as the only test this condition needs, leaving the display decision to what
 * it inherits from TestResultAlertTipCondition.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;

import java.util.EnumSet;
import java.util.Set;

public class UpdateSoftwareCondition extends TestResultAlertTipCondition {
    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.OS_VERSION);
    }
}
