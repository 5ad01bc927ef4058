/*
 * Builds the JSON body for one device status event: genratePayLoad gathers device and telephony
 * values into a DeviceEventData, wraps it in a single ClientEvent, places that event in a
 * RequestBundleEnvelope and serializes the envelope with the injected GsonUtils. The six
 * dependency fields are filled by component injection inside the constructor. When the class is
 * built through its factory, those fields are then assigned again right after construction.
 */
package com.valsaro.diagnostics.devicehealth.network;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.report.event.ClientEvent;
import com.valsaro.diagnostics.frameworks.report.event.ClientEventBase;
import com.valsaro.diagnostics.frameworks.report.event.RequestBundleEnvelope;
import com.valsaro.diagnostics.frameworks.tmocommons.CommonConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.device.DeviceEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * This Class is Used to Build The JSON Payload Of The Device Status Event.
 */
public class PowerCycleOperation {

    /**
     * Event type string written into every ClientEvent that genratePayLoad builds.
     */
    private static final String EVENT_TYPE_NAME = "device_event.status";

    @Inject
    public Context context;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public FileUtils fileUtils;

    @Inject
    public GsonUtils gsonUtils;

    @Inject
    public SoftwareVersionUtil softwareVersionUtil;

    @Inject
    public DeviceInfo deviceInfo;

    /**
     * Pulls its dependencies from the app-wide component, so the fields are set even when the
     * class is created with a plain new.
     */
    @Inject
    public PowerCycleOperation() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns a fresh formatted current time on each call. genratePayLoad calls it twice, once for
     * the event and once for the envelope, so the two stamps can differ by the time that passes
     * between the calls.
     */
    private String getTimestamp() {
        return new TMobileDateFormat().format(new Date());
    }

    /**
     * Returns the JSON string. Every value is read at call time, so a later call reflects the
     * current device state.
     */
    public String genratePayLoad() {

        DeviceEventData deviceEventData = new DeviceEventData()
                .withAndroidId(deviceInfo.getAndroidId())
                .withAndroidVersion(deviceInfo.getAndroidBuildVersionCodename())
                .withCodename(deviceInfo.getAndroidBuildVersionCodename())
                .withRelease(deviceInfo.getAndroidBuildVersionRelease())
                .withSdk(String.valueOf(deviceInfo.getAndroidBuildVersionSdkInt()))
                .withImei(sharedTelephonyManager.getNormalizedImei())
                .withImsi(sharedTelephonyManager.getNormalizedImsi())
                .withRooted(fileUtils.hasSUAccess());

        // Initialize runs on every call, before getStorage is read for the software version string
        // on the next line.
        softwareVersionUtil.initialize(SystemTimeProvider.instance, new CommonConfiguration.ConfigurationBuilder().build());

        ClientEventBase event = new ClientEvent(getTimestamp(), EVENT_TYPE_NAME, softwareVersionUtil.getStorage().getSoftwareVersionString(), deviceEventData);
        event.client_version = deviceInfo.getClientVersion();

        // The envelope carries a list, and here that list always holds exactly one event.
        List<ClientEventBase> events = new ArrayList<>();
        events.add(event);

        RequestBundleEnvelope requestBundleEnvelope = new RequestBundleEnvelope();
        requestBundleEnvelope.device_id = sharedTelephonyManager.getImei();
        requestBundleEnvelope.client_version = deviceInfo.getClientVersion();
        requestBundleEnvelope.timestamp = getTimestamp();
        requestBundleEnvelope.events = events;

        String payload = gsonUtils.toJson(requestBundleEnvelope);

        return payload;
    }
}
