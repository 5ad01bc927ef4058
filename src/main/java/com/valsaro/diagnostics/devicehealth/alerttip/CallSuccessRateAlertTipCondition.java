/*
 * Base for alert tip conditions driven by the call success rate test. It looks up the
 * COVERAGE_CALL_SUCCESS_RATE_TEST result, turns its report data into a CallSuccessRateModel, and
 * asks a shared helper whether the card may appear at all. Only then does it defer to the
 * subclass's model-based check.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.model.CoverageCallSuccessRateHelper;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.CallSuccessRateTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public abstract class CallSuccessRateAlertTipCondition implements AlertTipCondition {

    /**
     * Final, so every subclass keeps the same gating order: the test result must exist, then the
     * report data, then the helper check, then the subclass rule.
     */
    @Override
    public final boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> testResultMap,
                                 ApplicationCardsConfiguration configuration) {
        TestResult testResult = testResultMap.get(DiagnosticTest.COVERAGE_CALL_SUCCESS_RATE_TEST);
        // A missing result means the test has not run, so no tip is shown.
        if (testResult == null) {
            return false;
        }
        CallSuccessRateTest.Result csrTestResult = testResult.getTestReportData(CallSuccessRateTest.Result.class);
        if (csrTestResult == null) {
            return false;
        }
        CallSuccessRateUtil.CallSuccessRateModel model = CallSuccessRateUtil.CallSuccessRateModel.createFromTestResult(csrTestResult);
        // The && short-circuits, so the subclass check and any injection it does run only when the
        // helper allows the card.
        return CoverageCallSuccessRateHelper.checkCardDisplayCondition(context, model) &&
                checkDisplayCondition(context, model, testResultMap, configuration);
    }

    /**
     * Subclass rule, evaluated against the already-built model and the full result map.
     */
    public abstract boolean checkDisplayCondition(Context context, CallSuccessRateUtil.CallSuccessRateModel model, Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration configuration);

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        // Tells callers which test must have run before this condition can be evaluated.
        return EnumSet.of(DiagnosticTest.COVERAGE_CALL_SUCCESS_RATE_TEST);
    }

}
