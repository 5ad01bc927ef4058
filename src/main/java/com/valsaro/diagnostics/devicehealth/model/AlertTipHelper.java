/*
 * Thin static entry points for alert and tip evaluation. shouldDisplay delegates to the
 * definition's condition. updateAlertTipsCounters forwards to AlertTipCategoryCounter.update,
 * which in turn calls shouldDisplay for every definition.
 */
package com.valsaro.diagnostics.devicehealth.model;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.Map;

public class AlertTipHelper {

    /**
     * A private constructor keeps this class static-only.
     */
    private AlertTipHelper() {
    }

    public static boolean shouldDisplay(AlertTipDefinition alertTipDefinition, Context context,
            Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration config) {
        return alertTipDefinition.getCondition()
                .checkDisplayCondition(context, testResultMap, config);
    }

    public static void updateAlertTipsCounters(Context context,
            Map<DiagnosticTest, TestResult> testResultsMap, ApplicationCardsConfiguration configModel) {
        AlertTipCategoryCounter.update(context, testResultsMap, configModel);
    }
}
