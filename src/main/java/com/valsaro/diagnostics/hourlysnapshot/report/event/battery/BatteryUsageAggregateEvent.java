/*
 * Aggregate event that holds per-application battery usage entries; the event type and subtype
 * strings are passed unchanged to the AggregateEventData constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.battery;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

public class BatteryUsageAggregateEvent extends AggregateEventData {

        /**
         * Starts as an empty list, so entries can be added right after construction.
         */
        public List<AppBatteryUsage> application_battery_usage = new ArrayList<AppBatteryUsage>();

        public BatteryUsageAggregateEvent(String event_type, String event_subtype) {
            super(event_type, event_subtype);
        }


}
