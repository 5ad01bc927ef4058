/*
 * Shows the remove-case tip when either success rate is strictly below the remove-case threshold
 * from the configuration.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;

import java.util.Map;

public class CallSuccessRateRemoveCaseCondition extends CallSuccessRateAlertTipCondition {

    @Override
    public boolean checkDisplayCondition(Context context, CallSuccessRateUtil.CallSuccessRateModel model, Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration configuration) {
        int threshold = configuration.getCsrTipThresholdForRemoveCase();

        // For example, with a threshold of 90, an overall rate of 92 and a last-20 rate of 88, the
        // condition is true because 88 < 90. If both rates are 90, it is false.
        return (model.calculateCallSuccessRate() < threshold || model.calculateCallSuccessRateForLast20Calls() < threshold);

    }
}
