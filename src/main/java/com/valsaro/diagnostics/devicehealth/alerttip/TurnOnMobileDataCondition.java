/*
 * Shows a tip to turn mobile data on when the MOBILE_DATA test report says mobile data is off. The
 * flag is negated here, unlike the turn-off conditions, so the tip fires on a false value.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.MobileDataTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class TurnOnMobileDataCondition implements AlertTipCondition {
    @Override
    public boolean checkDisplayCondition(Context context, Map<DiagnosticTest, TestResult> results, ApplicationCardsConfiguration config) {
        TestResult result = results.get(DiagnosticTest.MOBILE_DATA);
        // A missing result means no tip, so a test that produced nothing cannot trigger the
        // prompt.
        if (result == null) {
            return false;
        }
        MobileDataTest.Result apiResult = result.getTestReportData(MobileDataTest.Result.class);
        // The null check comes before the negation, so a missing report gives false, not true;
        // only a present report saying disabled shows the tip.
        return (apiResult != null && !apiResult.isMobileDataEnabled());
    }

    @NonNull
    @Override
    public Set<DiagnosticTest> neededTests() {
        return EnumSet.of(DiagnosticTest.MOBILE_DATA);
    }
}
