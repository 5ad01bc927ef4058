package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

/**
 * Represents aggregated battery reporting event with `charge_at_start` and `charge_at_end`
 */
public class BatteryPerformanceAggregateEvent extends AggregateEventData {

    /**
     * Charge at the start and end of the period; both are 0 if never set.
     */
    public float charge_at_start;
    public float charge_at_end;

    public BatteryPerformanceAggregateEvent(String start, String end) {
        super(start, end);
    }
}
