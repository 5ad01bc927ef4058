/*
 * Suggests turning Wi-Fi calling off after enough dropped Wi-Fi calls in succession, counted
 * overall or within the last 20 calls. It applies only when Wi-Fi calling can currently be
 * switched off. That is judged by the stored test state, or by live settings from
 * WfcMetricEventHandler when the stored state is neither on nor off.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import javax.inject.Inject;

public class CallSuccessRateWifiCallingOffCondition extends CallSuccessRateWifiCallingBaseCondition {
    @Inject
    public WfcMetricEventHandler wfcMetricEventHandler;

    /**
     * Injects in the constructor, so wfcMetricEventHandler is set before any evaluation can fall
     * back to it.
     */
    public CallSuccessRateWifiCallingOffCondition() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns true only for a stored state of "on". Any other stored state falls through to the
     * live check, which requires Wi-Fi calling to be both enabled and supported.
     */
    private boolean canBeWifiCallingTurnOff(WifiCallingTest.Result wfcTestResult) {
        if (wfcTestResult != null && hasWfcStackResult(wfcTestResult)) {
            return wfcTestResult.getState().equals(WifiCallingResult.WifiCallingState.ON.name().toLowerCase());
        }
        return wfcMetricEventHandler.isWifiCallingEnabled() && wfcMetricEventHandler.isWifiCallingSupported();
    }

    @Override
    public boolean checkDisplayCondition(WifiCallingTest.Result wfcTestResult,
            CallSuccessRateUtil.CallSuccessRateModel model,
            ApplicationCardsConfiguration config) {
        //1.there are at least x drop WiFi calls
        int threshold = config.getCsrTipThresholdForDroppedWifiCalls();
        // The comparisons use >=. With a threshold of 3, a succession count of 2 and a last-20
        // count of 4, the flag is true. For example, a stored state of "off" then makes the whole
        // condition false.
        boolean numberDroppedWifiCallsOk =
                (model.getNumOfDroppedWifiCallsInSuccession() >= threshold
                || model.getNumOfDroppedWifiCallsInSuccessionLast20() >= threshold) ;
        //2.Wi-Fi calling can be turned off, judged by the ON/OFF state from the previous test,
        // or by the current Wi-Fi calling settings if that result is inconclusive.
        return numberDroppedWifiCallsOk && canBeWifiCallingTurnOff(wfcTestResult);
    }
}
