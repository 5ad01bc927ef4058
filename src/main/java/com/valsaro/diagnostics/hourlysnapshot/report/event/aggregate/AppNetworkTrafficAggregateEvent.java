/*
 * Carries per-app traffic entries for one reporting window. The list starts empty and is public,
 * so callers append to it directly.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.AppNetworkTraffic;

import java.util.ArrayList;
import java.util.List;

public class AppNetworkTrafficAggregateEvent extends AggregateEventData {

    public List<AppNetworkTraffic> application_network_traffic = new ArrayList<>();


    public AppNetworkTrafficAggregateEvent(String date_start, String date_end) {
        super(date_start,date_end);
    }
}
