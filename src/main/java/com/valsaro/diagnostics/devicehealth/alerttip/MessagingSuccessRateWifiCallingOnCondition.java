/*
 * Shows a tip to turn WiFi calling on, mirroring the off condition. It counts successive dropped
 * regular messages against the configured on threshold. The state comes from the WIFI_CALLING
 * report when that report holds ON or OFF. Otherwise it falls back to the injected
 * WfcMetricEventHandler, requiring WiFi calling to be disabled but supported. The handler is
 * injected in the constructor, so the global Injection instance must exist before this object is
 * created.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.MessagingSuccessRateUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import java.util.Map;

import javax.inject.Inject;

public class MessagingSuccessRateWifiCallingOnCondition extends MessagingSuccessRateWifiCallingBaseCondition {

    @Inject
    public WfcMetricEventHandler wfcMetricEventHandler;

    public MessagingSuccessRateWifiCallingOnCondition() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Cases: a report state of "OFF" gives true; "ON" gives false with no fallback; a null report
     * or an unknown state defers to the handler.
     */
    private boolean canBeWifiCallingTurnOn(WifiCallingTest.Result wfcTestResult) {
        if (wfcTestResult != null && hasWfcStackResult(wfcTestResult)) {
            return wfcTestResult.getState().equalsIgnoreCase(WifiCallingResult.WifiCallingState.OFF.name());
        }
        return wifiCallingIsOffAndBtmSupported();
    }

    private boolean wifiCallingIsOffAndBtmSupported() {
        // The negation of enabled is what makes this the reverse of the off condition's fallback;
        // both still require support.
        return !wfcMetricEventHandler.isWifiCallingEnabled() && wfcMetricEventHandler.isWifiCallingSupported();
    }

    @Override
    public boolean checkDisplayCondition(Context context, MessagingSuccessRateUtil.MessagingSuccessRateModel msgSuccessRateModel, Map<DiagnosticTest, TestResult> testResults, ApplicationCardsConfiguration config) {
        int threshold = config.getWifiCallingOnTipThreshold();
        WifiCallingTest.Result wfcTestResult = getTestWifiCallingTestResults(testResults);
        // Example: with a threshold of 2, two successive dropped regular messages pass the >=
        // check. When the count is lower, short-circuiting means the WiFi calling state is never
        // examined.
        return msgSuccessRateModel.getNumOfDroppedRegularMessagesInSuccession() >= threshold
                && canBeWifiCallingTurnOn(wfcTestResult);
    }
}
