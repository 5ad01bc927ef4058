package com.valsaro.analytics.event.model;

/**
 * A data-collector monitor record: its type and timestamp come from the base event, and it adds
 * the id of the process that recorded it.
 */
public class DSDKDcMonitorModel extends DSDKAnalyticsBaseEvent {

    private int pid;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
