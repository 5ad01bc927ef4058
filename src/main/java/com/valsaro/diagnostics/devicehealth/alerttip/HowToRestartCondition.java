package com.valsaro.diagnostics.devicehealth.alerttip;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;

import java.util.EnumSet;
import java.util.Set;

/**
 * Condition that shows alert tip card, when a phone was running for too long.
 */

public class HowToRestartCondition extends TestResultAlertTipCondition {

    /**
     * The base class reads only this first needed test, so the tip shows when the UPTIME result
     * has status FAILURE.
     */
    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.UPTIME);
    }
}
