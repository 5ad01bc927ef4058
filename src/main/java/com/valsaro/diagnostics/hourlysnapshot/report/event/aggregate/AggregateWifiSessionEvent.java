/*
 * Holds Wi-Fi enable, disable and session counters for a reporting window, alongside a list of
 * sessions that callers add and remove.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

public class AggregateWifiSessionEvent extends AggregateEventData {

    public int wifi_enabled_count;
    public int wifi_disabled_count;
    public int sessions_established;
    public int sessions_terminated;
    private List<WifiSession> sessions = new ArrayList<>();

    public AggregateWifiSessionEvent(String date_start, String date_end) {
        super(date_start,date_end);
    }

    public void addWifiSession(WifiSession wifiSession){
        sessions.add(wifiSession);
    }

    /**
     * Returns the live list, so changes made through it change this event.
     */
    public List<WifiSession> getWiFiSessionsList(){
        return sessions;
    }

    public void removeWifiSession(WifiSession session) {
        if (sessions != null) {
            // WifiSession does not override equals, so only that same object is removed.
            sessions.remove(session);
        }
    }
}
