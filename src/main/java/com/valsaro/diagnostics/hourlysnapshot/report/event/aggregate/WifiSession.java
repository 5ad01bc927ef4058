/*
 * One Wi-Fi session: boxed start and end values, ssid, bssid and two access point counts.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class WifiSession {

    public Long session_start;
    public Long session_end;
    public String ssid;
    public String bssid;
    public int available_access_points;
    public int stored_access_points;
}
