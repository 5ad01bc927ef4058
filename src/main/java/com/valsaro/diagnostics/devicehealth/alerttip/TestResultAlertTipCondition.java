/*
 * Base for tips shown when one test failed. It looks up the first test returned by neededTests and
 * reports true when that result exists with status FAILURE. Subclasses normally only supply
 * neededTests.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.Map;

/**
 * Helper base condition class, which checks test result with status FAILURE.
 */

public abstract class TestResultAlertTipCondition implements AlertTipCondition {

    @Override
    public boolean checkDisplayCondition(Context currentContext, Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration config) {
        // neededTests must be non-empty, or next() throws NoSuchElementException. When several
        // tests are listed, only the first in iteration order is examined; for an EnumSet that is
        // declaration order.
        final TestResult usedTestResult = testResultMap.get(neededTests().iterator().next());

        return checkDisplayCondition(usedTestResult);
    }

    /**
     * A null result, meaning the test did not run, returns false; any status other than FAILURE
     * also returns false.
     */
    public boolean checkDisplayCondition(@Nullable TestResult usedTestResult) {
        return (usedTestResult != null && usedTestResult.getStatus() == TestStatus.FAILURE);
    }
}
