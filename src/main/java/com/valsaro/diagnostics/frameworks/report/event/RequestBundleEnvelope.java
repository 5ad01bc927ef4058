package com.valsaro.diagnostics.frameworks.report.event;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class RequestBundleEnvelope {
    /**
     * device IMEI
     */
    public String device_id;

    /**
     * System time stamp of the report
     */
    public String timestamp;

    /**
     * Client version
     */
    public String client_version;

    /**
     * Events contained in this report
     */
    public List<ClientEventBase> events;

    /**
     Hourly SnapShot :: Last Hour interval end timestamp
     */
    public transient long lastHsEndTimestamp;

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public boolean isEmpty() {
        return events == null || events.isEmpty();
    }
}
