/*
 * Adds a cell-spot tip on top of the success-rate gate. The tip is shown when the computed
 * messaging success rate is below the configured cell-spot threshold and the injected OptInStatus
 * allows special offers.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.MessagingSuccessRateUtil;

import java.util.Map;

import javax.inject.Inject;

public class MessagingSuccessRateGetPersonalCellSpotCondition extends MessagingSuccessRateAlertTipCondition {

    @Inject
    public OptInStatus optInStatus;

    @Override
    public boolean checkDisplayCondition(Context context, MessagingSuccessRateUtil.MessagingSuccessRateModel msgSuccessRateModel, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config) {
        // Injection runs on every call using the given context, so optInStatus is filled before it
        // is read; the field stays null until the first call.
        Injection.create(context).getComponent().inject(this);
        // The comparison is strict less-than. Because of short-circuiting, the opt-in status is
        // consulted only when the rate is already below the threshold.
        return msgSuccessRateModel.calculateMessagingSuccessRate() < config.getCellSpotTipThreshold() && optInStatus.isSpecialOffersAllowed();
    }
}
