/*
 * Template for tips driven by the messaging success-rate test. The map-based checkDisplayCondition
 * looks up the COVERAGE_MESSAGING_SUCCESS_RATE_TEST report and converts it into a
 * MessagingSuccessRateModel. It then applies the shared CoverageMessagingSuccessRateHelper gate.
 * Only after that does it call the abstract overload with the model, where subclasses apply their
 * own thresholds. As a result, subclasses never receive a null model and never run when the shared
 * gate rejects the data.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.model.CoverageMessagingSuccessRateHelper;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.MessagingSuccessRateTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.MessagingSuccessRateUtil;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public abstract class MessagingSuccessRateAlertTipCondition implements AlertTipCondition {

    @Override
    @NonNull
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.COVERAGE_MESSAGING_SUCCESS_RATE_TEST);
    }

    @Override
    public boolean checkDisplayCondition(@NonNull Context context, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config) {
        // Null here means either the test entry or its report is missing; both cases hide the tip.
        MessagingSuccessRateTest.Result msgSuccessRateTestResult = getTestResults(testResults);
        if (msgSuccessRateTestResult == null) {
            return false;
        }
        MessagingSuccessRateUtil.MessagingSuccessRateModel msgSuccessRateModel = MessagingSuccessRateUtil.MessagingSuccessRateModel.createFromTestResult(msgSuccessRateTestResult);
        // The shared gate runs before any subclass logic, so no subclass can show a card that this
        // check rejects.
        if (!CoverageMessagingSuccessRateHelper.checkCardDisplayCondition(msgSuccessRateModel)) {
            return false;
        }
        return  checkDisplayCondition(context, msgSuccessRateModel, testResults, config);
    }

    /**
     * Public so subclasses can reuse the lookup. It returns null at either missing level: the
     * entry or its report.
     */
    public MessagingSuccessRateTest.Result getTestResults(Map<DiagnosticTest, TestResult> testResults) {
        TestResult testResult = testResults.get(DiagnosticTest.COVERAGE_MESSAGING_SUCCESS_RATE_TEST);
        if (testResult == null) {
            return null;
        }
        return testResult.getTestReportData(MessagingSuccessRateTest.Result.class);
    }

    /**
     * Called only after the gate passes. It also receives the full map, so subclasses can read
     * other tests' results, such as WIFI_CALLING.
     */
    public abstract boolean checkDisplayCondition(Context context, MessagingSuccessRateUtil.MessagingSuccessRateModel msgSuccessRateModel, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config);
}
