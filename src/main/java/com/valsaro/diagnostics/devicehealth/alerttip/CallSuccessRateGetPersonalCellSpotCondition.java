/*
 * Shows the personal-cell tip when either the overall or the last-20-calls success rate falls
 * below the configured threshold and the user allows special offers.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;

import java.util.Map;

import javax.inject.Inject;

public class CallSuccessRateGetPersonalCellSpotCondition extends CallSuccessRateAlertTipCondition {

    @Inject
    public OptInStatus optInStatus;

    @Override
    public boolean checkDisplayCondition(Context context, CallSuccessRateUtil.CallSuccessRateModel model, Map<DiagnosticTest, TestResult> testResultMap, ApplicationCardsConfiguration configuration) {
        // Injects the component on every evaluation, before optInStatus is read. The field is set
        // only by injection, so it would be null without this call.
        Injection.create(context).getComponent().inject(CallSuccessRateGetPersonalCellSpotCondition.this);
        int threshold = configuration.getCsrTipThresholdForPersonalCell();
  // For example, with a threshold of 80, an overall rate of 85 and a last-20 rate of 75, the
  // condition is true because 75 < 80, provided offers are allowed.
  return (model.calculateCallSuccessRate() < threshold || model.calculateCallSuccessRateForLast20Calls() < threshold) &&
    optInStatus.isSpecialOffersAllowed();

    }
}
