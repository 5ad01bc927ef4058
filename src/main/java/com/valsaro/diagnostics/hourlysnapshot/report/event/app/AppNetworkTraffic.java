/*
 * Holds the network byte counters for one uId, split by receive and transmit and by mobile and
 * wifi, together with the application identifiers listed under that uId and a separately set count
 * of them.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.List;

public class AppNetworkTraffic {

    public int uId;

    @SerializedName("applications_by_uId_count")
    public int applicationCount;

    @SerializedName("applications_by_uId")
    public List<ApplicationIdentifier> applications;

    public long rx_mobile_bytes;
    public long rx_wifi_bytes;
    public long tx_mobile_bytes;
    public long tx_wifi_bytes;

}
