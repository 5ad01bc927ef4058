/*
 * Fallback link that accepts every request and reports failure. canHandle returns true for any
 * data, including null. handleData returns a FAILURE result with state NULL, an empty string, and
 * a message built from the no_wifi_calling_package text and the package name from
 * WifiCallingTestUtils.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTestUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WfcCheckStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnosticsdk.R;

import javax.inject.Inject;

import timber.log.Timber;

public class EmptyStack extends AbstractBaseStack {

    private static final long serialVersionUID = 650026794504249517L;


    /**
     * The body is empty, but the base constructor still runs and triggers context injection.
     */
    @Inject
    public EmptyStack() {
    }

    @Override
    public WifiCallingResult.WifiCallingState isWifiCallingEnabled() {
        return WifiCallingResult.WifiCallingState.OFF;
    }

    @Override
    public WifiCallingResult handleData(WiFiCallingData data) {
        Timber.i("Handling Wi-Fi Calling by Empty stack with data: " + data);

        return new WifiCallingResult(WfcCheckStatus.FAILURE, WifiCallingResult.WifiCallingState.NULL, "",
                context.getString(R.string.no_wifi_calling_package,
                        WifiCallingTestUtils.getWifiCallingPackage()));
    }

    @Override
    public boolean canHandle(WiFiCallingData state) {
        return true;
    }
}
