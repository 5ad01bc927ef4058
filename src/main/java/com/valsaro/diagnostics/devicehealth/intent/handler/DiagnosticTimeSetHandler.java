/*
 * Runs a fixed reset sequence on each handled intent. It clears Bluetooth tracker data, calls
 * onTimeSet on the background diagnostics manager, resets WifiSettings and asks CorePreferences to
 * make saved timestamps valid. The action type and intent are not read.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.common.system.setting.WifiSettings;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

public class DiagnosticTimeSetHandler implements IServiceIntentHandler<ServiceAction> {

    @Inject
    public DiagnosticsCore diagnosticsCore;
    @Inject
    public BluetoothTracker bluetoothTracker;
    @Inject
    public CorePreferences corePreferences;

    public DiagnosticTimeSetHandler() {
        Injection.instance().getComponent().inject(this);
    }

    public void dispose() {
    }

    /**
     * Resets the tracker data unconditionally; no build check is made here.
     */
    private void resetBluetoothTracerIfNoTestingBuild() {
        bluetoothTracker.resetData();
    }

    /**
     * The steps run in this order on the calling thread, and an exception in one step stops the
     * steps after it.
     */
    public void handleIntent(ServiceAction actionType, Intent intent) {
        resetBluetoothTracerIfNoTestingBuild();
        diagnosticsCore.getBackgroundDiagnosticsManager().onTimeSet();
        WifiSettings.reset();
        corePreferences.ensureSavedTimestampsAreValid();
    }
}
