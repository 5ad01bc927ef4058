/*
 * Sends the device status payload: reportDevicePowerCycle builds the JSON with PowerCycleOperation
 * and passes it to a new ReportSender together with the caller's success and error callbacks.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.content.Context;

import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportSender;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This Class is Used To Do Network Operation Needed For Device Power Cycle.
 */

public class DevicePowerCycleReporter {

    @Inject
    public Context context;

    @Inject
    public PowerCycleOperation powerCycleOperation;

    @Inject
    public DevicePowerCycleReporter() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * The payload is built synchronously on the caller's thread before the send starts. An
     * exception thrown inside genratePayLoad therefore propagates from this method instead of
     * reaching onError.
     */
    public void reportDevicePowerCycle(Consumer<NetworkResponse<String>> onNext, Consumer<Throwable> onError) {
        String report = powerCycleOperation.genratePayLoad();

        Timber.d("Report: %s", report);

        // A new sender and a new logger are created for each report.
        new ReportSender(new ReportLogger("DEVICE_INFO")).sendToNetwork(ReportSender.DeviceInfo_ModuleName, report, onNext, onError, Boolean.FALSE, DiagnosticsConnectionEventType.DIAGNOSTICS_DEFAULT);

    }

}
