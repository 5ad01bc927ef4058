/*
 * Base for report producers. Subclasses build a RequestBundleEnvelope for each MODE.
 * initializeReport gives them a starting envelope stamped with the device's IMEI, the current time
 * and the client version, with an empty event list. The deviceInfo dependency is filled in by the
 * injection component during construction.
 */
package com.valsaro.diagnostics.frameworks.report;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.report.event.RequestBundleEnvelope;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public abstract class ReportBuilder {

    @Inject
    public DeviceInfo deviceInfo;

    /**
     * Injection runs in this constructor, so deviceInfo is set before the body of any subclass
     * constructor runs.
     */
    public ReportBuilder() {
        Injection.instance().getComponent().inject(this);
    }

    public enum MODE {
        SINGLE,
        DISCARD,
        BULK
    }

    public abstract RequestBundleEnvelope getReport(MODE mode);

    public RequestBundleEnvelope initializeReport(SharedTelephonyManager mTelephonyManager) {
        RequestBundleEnvelope requestBundleEnvelope = new RequestBundleEnvelope();

        requestBundleEnvelope.device_id = mTelephonyManager.getImei();
        requestBundleEnvelope.timestamp = new TMobileDateFormat().format(new Date());
        requestBundleEnvelope.client_version = deviceInfo.getClientVersion();
        requestBundleEnvelope.events = new ArrayList<>();

        return requestBundleEnvelope;
    }
}
