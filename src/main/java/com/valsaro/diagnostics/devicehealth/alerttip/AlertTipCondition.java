package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.Map;
import java.util.Set;

/**
 * Checks whether an alert tip is relevant.
 */
public interface AlertTipCondition {

    /**
     * Checks whether the Alert tip with specific condition, which implemented
     * will be shown to the user
     * @return true if the condition is fulfilled and the alert tip need be showned, false otherwise
     */
    boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration configuration);

    /**
     * Provides the set of tests that are necessary for resolving this alert tip.
     */
    @NonNull
    Set<DiagnosticTest> neededTests();
}
