/*
 * Suggests turning Wi-Fi calling on after enough dropped network calls in succession, counted
 * overall or within the last 20 calls. It applies only when Wi-Fi calling can currently be
 * switched on. That is judged by the stored test state, or by live settings from
 * WfcMetricEventHandler when the stored state is neither on nor off. This mirrors the Off
 * condition, but with network drops and the opposite state.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import javax.inject.Inject;

public class CallSuccessRateWifiCallingOnCondition extends CallSuccessRateWifiCallingBaseCondition {
    @Inject
    public WfcMetricEventHandler wfcMetricEventHandler;

    /**
     * Injects in the constructor so the handler is available for the fallback in
     * canBeWifiCallingTurnOn.
     */
    public CallSuccessRateWifiCallingOnCondition() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns true only for a stored state of "off". Any other stored state falls through to the
     * live check, which requires Wi-Fi calling to be supported but not enabled.
     */
    private boolean canBeWifiCallingTurnOn(WifiCallingTest.Result wfcTestResult) {

        if (wfcTestResult != null && hasWfcStackResult(wfcTestResult)) {
            return wfcTestResult.getState().equals(WifiCallingResult.WifiCallingState.OFF.name().toLowerCase());
        }
        return !wfcMetricEventHandler.isWifiCallingEnabled() && wfcMetricEventHandler.isWifiCallingSupported();
    }

    @Override
    public boolean checkDisplayCondition(WifiCallingTest.Result wfcTestResult,
            CallSuccessRateUtil.CallSuccessRateModel model,
            ApplicationCardsConfiguration config) {

        //1.there are at least x drop calls via Radio
        int threshold = config.getCsrTipThresholdForDroppedRadioCalls();
        boolean numberDroppedRadioCallsOk =
                (model.getNumOfDroppedNetworkCallsInSuccession() >= threshold
                        || model.getNumOfDroppedNetworkCallsInSuccessionLast20() >= threshold);
        // Returns early, so the Wi-Fi calling state is not checked when the drop counts fall
        // short. For example, with a threshold of 3 and counts of 1 and 2, the result is false.
        if (!numberDroppedRadioCallsOk) {
            return false;
        }
        //2.Wi-Fi calling can be turned on, judged by the ON/OFF state from the previous test,
        // or by the current Wi-Fi calling settings if that result is inconclusive.
        return canBeWifiCallingTurnOn(wfcTestResult);
    }
}
